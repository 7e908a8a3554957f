package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;

import ink.recognition.InkContent;

/**
 * Stand-in for ML Kit's DigitalInkRecognizer (ML Kit is not served): recognizes an ink, given as
 * the app's own copy of ML Kit's Ink (ink.recognition), and is closed when it is replaced.
 */
public interface DigitalInkRecognizer {

    Task<RecognitionResult> recognize(InkContent ink);

    void close();
}
