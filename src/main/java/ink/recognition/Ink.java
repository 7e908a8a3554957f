/*
 * Holds an ink as a list of strokes, and its equality and hashing look only at that list. The
 * nested Builder collects strokes one by one and hands build() an unmodifiable snapshot of them.
 */
package ink.recognition;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Ink extends InkContent
{
    public final List strokes;

    public Ink(List strokes) {
      // A null list fails here with a NullPointerException, so the other methods can use strokes
      // without a null check.
      this.strokes = Objects.requireNonNull(strokes, "Null strokes");
    }

    @Override
    public final boolean equals(Object o) {
      // Any InkContent with an equal stroke list counts as equal, not only another Ink.
      return o == this || o instanceof InkContent && this.strokes.equals(((InkContent)o).getStrokes());
    }

    @Override
    public final int hashCode() {
      return this.strokes.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
      String strokesText = this.strokes.toString();
      return "Ink{strokes=" + strokesText + "}";
    }

    @Override
    @NonNull
    public final List<InkContent.InkStroke> getStrokes() {
      return this.strokes;
    }

    /**
     * Collects the strokes of an ink one at a time; build() gives an Ink of the strokes so far.
     */
    public static final class Builder {
      public final List<InkContent.InkStroke> strokes = new ArrayList<>();

      public final Builder addStroke(InkContent.InkStroke stroke) {
        strokes.add(stroke);
        return this;
      }

      public final boolean isEmpty() {
        return strokes.isEmpty();
      }

      public final Ink build() {
        // The copy keeps later addStroke calls from changing an Ink that has already been built.
        return new Ink(Collections.unmodifiableList(new ArrayList<>(strokes)));
      }
    }
  }
