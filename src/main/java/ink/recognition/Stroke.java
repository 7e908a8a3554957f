/*
 * Holds one stroke as a list of points, with equality and hashing based only on that list. The
 * nested Builder gathers points and build() returns an unmodifiable snapshot of them.
 */
package ink.recognition;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

  public final class Stroke extends InkContent.InkStroke {
    public final List points;

    public Stroke(List points) {
      // A null list throws a NullPointerException with the message "Null points".
      this.points = Objects.requireNonNull(points, "Null points");
    }

    @Override
    public final boolean equals(Object o) {
      // Any InkContent.InkStroke with equal points is equal, whatever its class.
      return o == this || o instanceof InkContent.InkStroke && this.points.equals(((InkContent.InkStroke)o).getPoints());
    }

    @Override
    public final int hashCode() {
      return this.points.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
      String pointsText = this.points.toString();
      return "Stroke{points=" + pointsText + "}";
    }

    @Override
    @NonNull
    public final List<InkContent.InkPoint> getPoints() {
      return this.points;
    }

    /**
     * Collects the points of a stroke one at a time; build() gives a Stroke of the points so far.
     */
    public static final class Builder {
      public final List<InkContent.InkPoint> points = new ArrayList<>();

      public final Builder addPoint(InkContent.InkPoint point) {
        points.add(point);
        return this;
      }

      public final Stroke build() {
        // Copying first means later addPoint calls leave strokes that are already built unchanged.
        return new Stroke(Collections.unmodifiableList(new ArrayList<>(points)));
      }
    }
  }
