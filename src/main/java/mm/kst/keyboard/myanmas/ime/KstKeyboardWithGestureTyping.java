/*
 * Feeds touch moves to a GestureRecognizer and, when a gesture ends, scores the recognizer's word
 * paths against the traced points and inserts the best word. onStartInputView creates the
 * recognizer lazily and hands it the current keyboard's keys and size, and onGestureMove appends
 * points. commitGestureSuggestion resamples the points and finds the key under the first one. It
 * then scores only the words starting with that key's code, keeps the five nearest, writes the
 * best into the word composer and offers the rest as candidates. Points are cleared at the end of
 * every commit that passes the early checks.
 */
package mm.kst.keyboard.myanmas.ime;

import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;

import keyboard.engine.core.base.gesture.GestureRecognizer;
import keyboard.engine.core.base.input.InsertionTracker;
import keyboard.engine.core.base.layout.Keyboard;
import keyboard.engine.core.base.layout.KeyboardLayout;
import keyboard.engine.core.base.text.composer.WordComposer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * KstKeyboard with its default gesture typing implementation.
 *
 * Main component that sends touch events to the gesture recognizer and scores suggestions from it.
 */
public abstract class KstKeyboardWithGestureTyping extends KstKeyboardCore {

    public boolean gestureEnabled;

    public GestureRecognizer gestureRecognizer;

    /**
     * onGestureMove and commitGestureSuggestion both return early unless the user flag and
     * gestureAllowedForInput both hold.
     */
    public final boolean isGestureTypingActive() { return gestureEnabled && gestureAllowedForInput; }

    @Override
    public void onStartInputView(@NonNull KeyboardLayout info) {
        super.onStartInputView(info);

        // Create if not already;
        if (gestureRecognizer == null && gestureEnabled) {
            gestureRecognizer = new GestureRecognizer();
            gestureRecognizer.initialize(this);
        }

        if (gestureEnabled)
            gestureRecognizer.setKeyboard(currentKeyboard.keys, currentKeyboard.getWidth(), currentKeyboard.getHeight());
    }

    @Override
    public void onGestureMove(final int x, final int y, final long eventTime) {
        if (!isGestureTypingActive()) return;
        gestureRecognizer.addPoint(x, y);
    }

    @Override
    public void commitGestureSuggestion() {
        final InsertionTracker.Action defaultLastInsertionAction = InsertionTracker.Action.PERFORMED_GESTURE;
        if (!isGestureTypingActive())
            return;

        InputConnection ic = getCurrentInputConnection();
        // Returning here leaves the recorded points in place, because they are cleared only at the
        // end of the method.
        if (!isGestureTypingActive() || ic == null)
            return;

        List<String> candidates = new ArrayList<>();
        // Scoring runs only when each word has a path; otherwise candidates stays empty and only
        // the views and points are cleared.
        if (gestureRecognizer.wordPaths.size() == gestureRecognizer.words.size()) {
            // The result holds interleaved x,y pairs, so path[0] and path[1] are the first point.
            int[] path = gestureRecognizer.resample(gestureRecognizer.xPoints, gestureRecognizer.yPoints, 5);
            List<Double> distances = new ArrayList<>();

            // Candidates must start with the key under the first gesture point
            int firstLetter = 45;
            for (Keyboard.Key key : gestureRecognizer.keys) {
                // A key matches when the point lies strictly inside its box. Example: x=100 and
                // width=40 give a centre of 120; a point at 130 is 10 away, which is under the
                // half-width of 20, so the x test passes.
                if (Math.abs(key.width / 2 + key.x - path[0]) < key.width / 2
                        && Math.abs(key.height / 2 + key.y - path[1]) < key.height / 2) {
                    firstLetter = key.getPrimaryCode();
                    break;
                }
            }

            // Words are sorted, so only the run starting with firstLetter is scored
            for (int i = 0; i < gestureRecognizer.words.size(); i++) {
                // The first character is compared as a number with the key code, and the early
                // break is correct only if the words are sorted by that character.
                char first = gestureRecognizer.words.get(i).charAt(0);
                if (first < firstLetter)
                    continue;
                if (first > firstLetter)
                    break;

                int[] wordPath = gestureRecognizer.wordPaths.get(i);
                double distance;
                // A word with more path values than the gesture gets Float.MAX_VALUE, so it can
                // only take a free slot.
                if (wordPath.length <= path.length) {
                    distance = 0.0;
                    int wordPoint = 0;
                    // Greedy alignment charges each gesture point its distance to the current word
                    // point, or moves one word point ahead when the next is nearer; p > 0 pins the
                    // first gesture point to the first word point. Example: distances of 3 to the
                    // current point and 1 to the next add 1 and advance.
                    for (int p = 0; p < path.length / 2; p++) {
                        double x = path[p * 2];
                        double y = path[p * 2 + 1];
                        int index = wordPoint * 2;
                        double current = gestureRecognizer.distance(x, y, wordPath[index], wordPath[index + 1]);
                        if (wordPoint + 1 < wordPath.length / 2 && p > 0) {
                            double next = gestureRecognizer.distance(x, y, wordPath[index + 2], wordPath[index + 3]);
                            if (next < current) {
                                wordPoint++;
                                current = next;
                            }
                        }
                        distance += current;
                    }
                    // Word points the gesture never reached weigh ten times
                    while (++wordPoint < wordPath.length / 2) {
                        distance += gestureRecognizer.distance(path[path.length - 2], path[path.length - 1],
                                wordPath[wordPoint * 2], wordPath[wordPoint * 2 + 1]) * 10.0;
                    }
                } else {
                    distance = Float.MAX_VALUE;
                }

                // Keep the five closest words, sorted by distance
                if (distances.size() == 5 && distance >= distances.get(distances.size() - 1))
                    continue;
                int position = 0;
                while (position < distances.size() && distances.get(position) <= distance)
                    position++;
                distances.add(position, distance);
                candidates.add(position, gestureRecognizer.words.get(i));
                if (distances.size() > 5) {
                    distances.remove(distances.size() - 1);
                    candidates.remove(candidates.size() - 1);
                }
            }
        }

        inputView.clearGesture();
        inputView.clearPreview();
        if (candidates.size() > 0) {
            ic.beginBatchEdit();
            // Read before lastAction is overwritten below: a space is committed first only when
            // the previous insertion was also a gesture, which separates consecutive gesture
            // words.
            boolean needsToInsertAutoSpace = InsertionTracker.lastAction == defaultLastInsertionAction;
            removeAutoInsertedCharacter(false); // We remove automatically inserted character
            if (needsToInsertAutoSpace)
                ic.commitText(" ", 1);
            CharSequence finalCandidate = candidates.get(0);
            wordComposer.prepare();

            // Replace the typed word with the candidate
            wordComposer.cursorPosition -= wordComposer.typedWord.length();
            wordComposer.typedWord.setLength(0);
            wordComposer.typedWord.insert(wordComposer.cursorPosition, finalCandidate);
            for (int i = 0; i < finalCandidate.length(); i++) {
                wordComposer.codes.add(wordComposer.cursorPosition, WordComposer.EMPTY_CODES);
                if (Character.isUpperCase(finalCandidate.charAt(i)))
                    wordComposer.capsCount++;
            }
            wordComposer.cursorPosition += finalCandidate.length();

            showPopTextOnInput(wordComposer.getTypedWord(), false);
            // Marks this insertion so that the next gesture commit prepends a space.
            InsertionTracker.lastAction = defaultLastInsertionAction;

            // Show the rest of the candidates
            if (candidates.size() > 1) {
                setCandidatesViewShown(true); // Ensure we can show the candidates
                showCandidates(candidates, false, true, true);
            } else { // Remove candidates
                showCandidates(Collections.<CharSequence>emptyList(), false, false, false);

            }
            ic.endBatchEdit();
        }

        gestureRecognizer.xPoints.clear();
        gestureRecognizer.yPoints.clear();
    }

    public abstract void showCandidates(List<? extends CharSequence> candidates, boolean typedWordValid, boolean haveMinimalSuggestion, boolean showToolbarDelete);

}
