/*
 * Turns a path traced over the keys into a word. setCurrentKey clears the recorded points when a
 * touch starts, and onGesturePoint appends points. onGestureEnd reduces the trace to corners,
 * scores the words that begin with the key under the first corner, and keeps the five closest. The
 * best word replaces the composing text in textBuffer, and the rest are offered as candidates.
 * Gesture handling runs only while gestureEnabled and predictionOn are both true. onStartInput
 * creates the recognizer and hands it the current keys.
 */
package mm.kst.keyboard.myanmar.ime;

import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;

import gesture.GestureRecognizer;

import keyboards.KeyboardLayout;
import keyboards.KeyboardTheme;

import state.InputStateUtils;

import ink.text.TextBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class KstKeyboardWithGestureTyping extends PanelKeyboardIme {

	public boolean gestureEnabled;
	public GestureRecognizer gestureRecognizer;

	public final boolean isGestureTypingActive() {
		return gestureEnabled && predictionOn;
	}

	/**
	 * A touch starts on a key: its gesture starts with no points.
	 */
	@Override
	public void setCurrentKey(int keyCode) {
		super.setCurrentKey(keyCode);
		if (gestureRecognizer != null) {
			gestureRecognizer.xPoints.clear();
			gestureRecognizer.yPoints.clear();
		}
	}

	@Override
	public void onGesturePoint(int x, int y, long time) {
		if (!isGestureTypingActive())
			return;
		gestureRecognizer.addPoint(x, y);
	}

	@Override
	public void onGestureEnd() {
		if (!isGestureTypingActive())
			return;

		InputConnection ic = getCurrentInputConnection();
		ArrayList<String> candidates = new ArrayList<>();
		if (isGestureTypingActive() && ic != null) {

			// Scoring runs only when every word has a path, since path i is looked up by the index
			// of word i.
			if (gestureRecognizer.wordPaths.size() == gestureRecognizer.words.size()) {
				// corner points of the gesture as x/y pairs
				int[] corners = gestureRecognizer.getPathCorners(gestureRecognizer.xPoints, gestureRecognizer.yPoints, 5);
				ArrayList<Double> distances = new ArrayList<>();
				// only words starting with the key under the first corner are matched, '-' when there is no key
				int firstCode = '-';
				// A key matches when the first corner lies strictly inside its box: a key at x 0
				// with width 40 covers corner x 1..39. The first match wins.
				for (KeyboardLayout.Key key : gestureRecognizer.keys) {
					if (Math.abs(key.x + key.width / 2 - corners[0]) < key.width / 2
							&& Math.abs(key.y + key.height / 2 - corners[1]) < key.height / 2) {
						firstCode = key.getPrimaryCode();
						break;
					}
				}
				// The loop relies on words being sorted by first character. Earlier words are
				// skipped, and the loop stops at the first word past firstCode.
				for (int i = 0; i < gestureRecognizer.words.size(); i++) {
					char first = gestureRecognizer.words.get(i).charAt(0);
					if (first < firstCode)
						continue;
					if (first > firstCode)
						break;
					int[] path = gestureRecognizer.wordPaths.get(i);
					double distance;
					// A path with more values than the corner array gets Float.MAX_VALUE, so it
					// ranks behind any word that was measured.
					if (path.length <= corners.length) {
						distance = 0.0;
						// walk along the word's path, moving on when its next point is closer to the corner
						int p = 0;
						for (int c = 0; c < corners.length / 2; c++) {
							double cx = corners[c * 2];
							double cy = corners[c * 2 + 1];
							double best = gestureRecognizer.distance(cx, cy, path[p * 2], path[p * 2 + 1]);
							// The first corner is always paired with the path's first point. Each
							// later corner can advance p by at most one point.
							if (p + 1 < path.length / 2 && c > 0) {
								double next = gestureRecognizer.distance(cx, cy, path[p * 2 + 2], path[p * 2 + 3]);
								if (next < best) {
									best = next;
									p++;
								}
							}
							distance += best;
						}
						// path points the gesture never reached weigh ten times
						for (p++; p < path.length / 2; p++) {
							distance += gestureRecognizer.distance(corners[corners.length - 2], corners[corners.length - 1],
									path[p * 2], path[p * 2 + 1]) * 10.0;
						}
					} else {
						distance = Float.MAX_VALUE;
					}
					// Once five words are held, a word no closer than the fifth is dropped.
					// Insertion goes after equal distances, so ties keep the earlier word.
					if (distances.size() == 5 && distance >= distances.get(distances.size() - 1))
						continue;
					// keep the five closest words, sorted by distance
					int pos = 0;
					while (pos < distances.size() && distances.get(pos) <= distance)
						pos++;
					distances.add(pos, distance);
					candidates.add(pos, gestureRecognizer.words.get(i));
					if (distances.size() > 5) {
						distances.remove(distances.size() - 1);
						candidates.remove(candidates.size() - 1);
					}
				}
			}

			if (candidates.size() > 0) {
				// The batch groups the commit, the optional space and the buffer change into one
				// edit for the editor.
				ic.beginBatchEdit();
				// Read before commitTyped. Since 13 is the state set below, two gesture words in a
				// row get a space between them.
				boolean isSentence = InputStateUtils.lastInputState == 13;
				commitTyped(false);
				if (isSentence)
					ic.commitText(" ", 1);
				CharSequence s = candidates.get(0);
				textBuffer.reset();
				// replace the word being composed with the best candidate
				textBuffer.cursor -= textBuffer.buffer.length();
				textBuffer.buffer.setLength(0);
				textBuffer.buffer.insert(textBuffer.cursor, s);
				// Adds one empty history entry per character and counts the capitals into
				// upperCaseCount.
				for (int i = 0; i < s.length(); i++) {
					textBuffer.history.add(textBuffer.cursor, TextBuffer.EMPTY);
					if (Character.isUpperCase(s.charAt(i)))
						textBuffer.upperCaseCount++;
				}
				textBuffer.cursor += s.length();
				onTextCommitted(textBuffer.getText(), false);
				InputStateUtils.lastInputState = 13;
				// Alternatives are shown only when more than one word was found, and a single word
				// clears the strip.
				if (candidates.size() > 1) {
					setCandidatesViewShown(true);
					showCandidates(candidates, false, true, true);
				} else {
					showCandidates(Collections.emptyList(), false, false, false);
				}
				ic.endBatchEdit();
			}
			// The points are cleared whenever a connection was present, whether or not a word was
			// chosen.
			gestureRecognizer.xPoints.clear();
			gestureRecognizer.yPoints.clear();
		}
	}
	public abstract void showCandidates(List<? extends CharSequence> suggestions,
										   boolean typedWordValid, boolean autoAccept, boolean fromGesture);
	@Override
	public void onStartInput(@NonNull KeyboardTheme theme) {

		super.onStartInput(theme);
		// The recognizer is built once, on the first start with gestures on. Its keys are reset on
		// every start, so a new layout reaches it.
		if (gestureRecognizer == null && gestureEnabled) {
			gestureRecognizer = new GestureRecognizer();
			gestureRecognizer.init(this);
		}
		if (gestureEnabled)
			gestureRecognizer.setKeys(keyboardTheme.keys, keyboardTheme.getWidth(), keyboardTheme.getHeight());
	}
}
