package com.google.mlkit.vision.digitalink;

import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;

import ink.recognition.RecognitionConfig;

/**
 * Stand-in for ML Kit's DigitalInkRecognition entry point (ML Kit is not served): hands out the
 * stand-in recognizer for the options, which are the app's own copy of ML Kit's
 * DigitalInkRecognizerOptions (ink.recognition.RecognitionOptions).
 */
public final class DigitalInkRecognition {

    private DigitalInkRecognition() {
    }

    public static DigitalInkRecognizer getClient(RecognitionConfig options) {
        return new DigitalInkRecognizerImpl(options);
    }
}
