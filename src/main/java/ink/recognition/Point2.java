/*
 * Holds one ink point as x and y floats with an optional timestamp. Equality accepts any
 * InkContent.InkPoint and compares the floats by their bit patterns, so the result agrees with
 * hashCode.
 */
package ink.recognition;

import androidx.annotation.Nullable;

public final class Point2 extends InkContent.InkPoint
{
    public final float xCoordinate;
    public final float yCoordinate;
    
    /**
     * A null timestamp is allowed. In equals it matches only another null, and in hashCode it
     * contributes 0.
     */
    @Nullable public final Long timestamp;

    @Override
    public final boolean equals(Object o) {
        // Because floats are compared through floatToIntBits, NaN equals NaN, while 0.0f and -0.0f
        // are not equal, unlike with ==.
        return o == this
                || o instanceof InkContent.InkPoint && Float.floatToIntBits(this.xCoordinate) == Float.floatToIntBits(((InkContent.InkPoint)o).getXCoordinate()) && Float.floatToIntBits(this.yCoordinate) == Float.floatToIntBits(((InkContent.InkPoint)o).getYCoordinate()) && (this.timestamp == null ? ((InkContent.InkPoint)o).getTimestamp() == null : this.timestamp.equals(((InkContent.InkPoint)o).getTimestamp()));
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into the running value, which is then multiplied by 1000003, so
        // swapping x and y gives a different hash.
        return ((Float.floatToIntBits(this.xCoordinate) ^ 1000003) * 1000003 ^ Float.floatToIntBits(this.yCoordinate)) * 1000003 ^ (this.timestamp == null ? 0 : this.timestamp.hashCode());
    }

    @Override
    public final String toString() {
        float x = this.xCoordinate;
        float y = this.yCoordinate;
        String ts = String.valueOf(this.timestamp);
        // The 55 is only a starting capacity. The builder grows if the float text is longer, for
        // example "null" adds 4 to give 59.
        StringBuilder builder = (new StringBuilder(55 + ts.length()))
                .append("Point{x=").append(x)
                .append(", y=").append(y)
                .append(", timestamp=").append(ts).append("}");

        return builder.toString();
    }

    public Point2(float x, float y, @Nullable Long timestamp) {
        xCoordinate = x;
        yCoordinate = y;
        this.timestamp = timestamp;
    }
  
  @Override
  @Nullable
  public final Long getTimestamp() {
    return this.timestamp;
  }
  
  @Override
  public final float getXCoordinate() {
    return this.xCoordinate;
  }
  
  @Override
  public final float getYCoordinate() {
    return this.yCoordinate;
  }
}
