package com.google.mlkit.vision.digitalink;

import java.util.List;

/**
 * Stand-in for ML Kit's RecognitionResult (ML Kit is not served): the candidates of one
 * recognition, best first.
 */
public final class RecognitionResult {

    private final List<RecognitionCandidate> candidates;

    public RecognitionResult(List<RecognitionCandidate> candidates) {
        this.candidates = candidates;
    }

    public List<RecognitionCandidate> getCandidates() {
        return candidates;
    }
}
