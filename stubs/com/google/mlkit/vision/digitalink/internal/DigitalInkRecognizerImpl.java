package com.google.mlkit.vision.digitalink.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.RecognitionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ink.recognition.InkContent;
import ink.recognition.RecognitionConfig;

/**
 * Stand-in for ML Kit's digital-ink recognizer (ML Kit and its trained models are not served).
 * Its "model" of a language is that language's letters, and it reads the ink in the plainest way:
 * the number of strokes and the direction of the last stroke (from its first point to its last:
 * right, down, left or up) pick the letter at index (strokes - 1) * 4 + direction, counted round
 * the letters. So one stroke to the right writes the first letter (a, က, ก, 가), one stroke down
 * the second, two strokes ending to the right the fifth. The next letters follow as the other
 * candidates, up to the options' maximum.
 */
public final class DigitalInkRecognizerImpl implements DigitalInkRecognizer {

    /** The letters of each language the stand-in has a model for, by language subtag. */
    public static final Map<String, String> CHARACTERS = new HashMap<>();

    static {
        CHARACTERS.put("en", "abcdefghijklmnopqrstuvwxyz");
        // Myanmar consonants, U+1000 to U+1021.
        CHARACTERS.put("my", letters(0x1000, 0x1021));
        // Thai consonants, U+0E01 to U+0E2E.
        CHARACTERS.put("th", letters(0x0E01, 0x0E2E));
        CHARACTERS.put("ko", "\uAC00\uB098\uB2E4\uB77C\uB9C8\uBC14\uC0AC\uC544\uC790\uCC28\uCE74\uD0C0\uD30C\uD558");
    }

    private final RecognitionConfig options;

    public DigitalInkRecognizerImpl(RecognitionConfig options) {
        this.options = options;
    }

    @Override
    public Task<RecognitionResult> recognize(InkContent ink) {
        String language = options.getModel().getModelIdentifier().getLanguageSubtag();
        int[] letters = CHARACTERS.get(language).codePoints().toArray();
        List<InkContent.InkStroke> strokes = ink.getStrokes();
        int index = 0;
        if (!strokes.isEmpty()) {
            List<InkContent.InkPoint> points = strokes.get(strokes.size() - 1).getPoints();
            InkContent.InkPoint first = points.get(0);
            InkContent.InkPoint last = points.get(points.size() - 1);
            float dx = last.getXCoordinate() - first.getXCoordinate();
            float dy = last.getYCoordinate() - first.getYCoordinate();
            int direction = Math.abs(dx) >= Math.abs(dy) ? (dx >= 0 ? 0 : 2) : (dy >= 0 ? 1 : 3);
            index = (strokes.size() - 1) * 4 + direction;
        }
        List<RecognitionCandidate> candidates = new ArrayList<>();
        for (int i = 0; i < Math.min(options.getMaxResultCount(), letters.length); i++) {
            candidates.add(new RecognitionCandidate(new String(Character.toChars(letters[(index + i) % letters.length])), (float) i));
        }
        return Tasks.forResult(new RecognitionResult(candidates));
    }

    @Override
    public void close() {
    }

    private static String letters(int from, int to) {
        StringBuilder builder = new StringBuilder();
        for (int c = from; c <= to; c++) {
            builder.appendCodePoint(c);
        }
        return builder.toString();
    }
}
