package com.google.mlkit.common.model;

/**
 * Stand-in for ML Kit's DownloadConditions (ML Kit is not served): the conditions a model download
 * waits for. The stand-in's downloads wait for none.
 */
public class DownloadConditions {

    DownloadConditions() {
    }

    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
