package gesture;

import android.content.Context;

import com.JKeyBoard.kurdish.languge.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import keyboards.KeyboardLayout;

/**
 * Gesture typing's data: the word list, each word's path over the current keys (the centres of
 * its letters' keys as x/y pairs), and the points of the gesture being drawn.
 */
public class GestureRecognizer {

    /**
     * Sorted, so words with the same first letter stand together.
     */
    public final List<String> words = new ArrayList<>();
    public final List<int[]> wordPaths = new ArrayList<>();
    public final List<Integer> xPoints = new ArrayList<>();
    public final List<Integer> yPoints = new ArrayList<>();
    public List<KeyboardLayout.Key> keys = Collections.emptyList();
    public final List<String> dictionary = new ArrayList<>();

    /**
     * Reads the word list (res/raw/words, one lower-case word a line).
     */
    public void init(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.words), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) dictionary.add(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(dictionary);
    }

    /**
     * Takes the keys of the keyboard on screen and works out the path of each word whose letters
     * all have a key.
     */
    public void setKeys(List<KeyboardLayout.Key> keys, int width, int height) {
        this.keys = keys;
        words.clear();
        wordPaths.clear();
        for (String word : dictionary) {
            int[] path = new int[word.length() * 2];
            int n = 0;
            for (int i = 0; i < word.length() && path != null; i++) {
                KeyboardLayout.Key key = findKey(word.charAt(i));
                if (key == null) {
                    path = null;
                } else if (n == 0 || path[n - 2] != key.x + key.width / 2 || path[n - 1] != key.y + key.height / 2) {
                    // A doubled letter is one point of the path.
                    path[n++] = key.x + key.width / 2;
                    path[n++] = key.y + key.height / 2;
                }
            }
            if (path != null) {
                int[] trimmed = new int[n];
                System.arraycopy(path, 0, trimmed, 0, n);
                words.add(word);
                wordPaths.add(trimmed);
            }
        }
    }

    public KeyboardLayout.Key findKey(char c) {
        for (KeyboardLayout.Key key : keys) {
            if (key.getPrimaryCode() == c) return key;
        }
        return null;
    }

    public void addPoint(int x, int y) {
        xPoints.add(x);
        yPoints.add(y);
    }

    /**
     * The gesture's first point, the points where it turns, and its last point, as x/y pairs. A
     * point turns when the directions to the points step points before and after it differ by
     * more than 45 degrees.
     */
    public int[] getPathCorners(List<Integer> xs, List<Integer> ys, int step) {
        List<Integer> corners = new ArrayList<>();
        int size = xs.size();
        if (size == 0) return new int[]{0, 0};
        corners.add(xs.get(0));
        corners.add(ys.get(0));
        double lastTurn = -1;
        for (int i = step; i < size - step; i++) {
            double in = Math.atan2(ys.get(i) - ys.get(i - step), xs.get(i) - xs.get(i - step));
            double out = Math.atan2(ys.get(i + step) - ys.get(i), xs.get(i + step) - xs.get(i));
            double turn = Math.abs(Math.IEEEremainder(out - in, 2 * Math.PI));
            if (turn > Math.PI / 4 && (lastTurn < 0 || i - lastTurn > step)) {
                corners.add(xs.get(i));
                corners.add(ys.get(i));
                lastTurn = i;
            }
        }
        corners.add(xs.get(size - 1));
        corners.add(ys.get(size - 1));
        int[] result = new int[corners.size()];
        for (int i = 0; i < result.length; i++) result[i] = corners.get(i);
        return result;
    }

    public double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x1 - x2, y1 - y2);
    }
}
