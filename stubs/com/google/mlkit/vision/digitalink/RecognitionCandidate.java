package com.google.mlkit.vision.digitalink;

/**
 * Stand-in for ML Kit's RecognitionCandidate (ML Kit is not served): one recognized text and its
 * score, where lower is better.
 */
public final class RecognitionCandidate {

    private final String text;
    private final Float score;

    public RecognitionCandidate(String text, Float score) {
        this.text = text;
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public Float getScore() {
        return score;
    }
}
