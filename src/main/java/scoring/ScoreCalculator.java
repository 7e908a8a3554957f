package scoring;

import com.google.myanmartools.ZawgyiDetector;

/**
 * Zawgyi scoring: the probability that a text is Zawgyi rather than Unicode (myanmar-tools).
 */
public class ScoreCalculator {

    public final ZawgyiDetector detector = new ZawgyiDetector();

    /**
     * 1 for Zawgyi, 0 for Unicode; callers take above 0.999 as Zawgyi.
     */
    public double score(String text) {
        return detector.getZawgyiProbability(text);
    }
}
