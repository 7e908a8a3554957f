/*
 * Abstract ink: a list of strokes, each a list of points with float x and y coordinates and a Long
 * timestamp.
 */
package ink.recognition;

import java.util.List;

public abstract class InkContent {
    public abstract List<InkStroke> getStrokes();

    public abstract static class InkStroke {
        public abstract List<InkPoint> getPoints();
    }

    public abstract static class InkPoint {
        public abstract float getXCoordinate();

        public abstract float getYCoordinate();

        public abstract Long getTimestamp();
    }
}
