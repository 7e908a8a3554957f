/*
 * Pairs the text written before the ink with an optional writing area, as a value object. Equality
 * accepts any ContextBase with the same pre-context and writing area.
 */
package ink.recognition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.WritingArea;

  public final class RecognitionContext extends ContextBase {
    public final String preContext;
    public final WritingArea writingArea;

    @Override
    public final boolean equals(Object o) {
      // The pre-context is dereferenced without a check, so it must be non-null. A null writing
      // area equals only a null one.
      return o == this || o instanceof ContextBase && this.preContext.equals(((ContextBase)o).getPreContext()) && (this.writingArea == null ? ((ContextBase)o).getWritingArea() == null : this.writingArea.equals(((ContextBase)o).getWritingArea()));
    }

    @Override
    public final int hashCode() {
      // A null writing area contributes 0, so two contexts that differ only by one null area still
      // hash by preContext.
      return (this.preContext.hashCode() ^ 1000003) * 1000003 ^ (this.writingArea == null ? 0 : this.writingArea.hashCode());
    }

    @Override
    public final String toString() {
      String context = this.preContext;
      String area = String.valueOf(this.writingArea);
      // 45 plus both text lengths is only the initial capacity. For example "ab" with area "null"
      // starts at 51.
      StringBuilder builder = (new StringBuilder(45 + context.length() + area.length())).append("RecognitionContext{preContext=").append(context).append(", writingArea=").append(area).append("}");
      return builder.toString();
    }

    /**
     * Neither argument is checked. A null preContext makes equals, hashCode and toString throw a
     * NullPointerException.
     */
    public RecognitionContext(String preContext, WritingArea writingArea) {
      this.preContext = preContext;
      this.writingArea = writingArea;
    }

    @Override
    @NonNull
    public final String getPreContext() {
      return this.preContext;
    }

    @Override
    @Nullable
    public final WritingArea getWritingArea() {
      return this.writingArea;
    }
  }
