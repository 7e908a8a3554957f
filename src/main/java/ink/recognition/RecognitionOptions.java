/*
 * Holds the recognition model and the maximum number of results. getExecutor always returns null.
 * equals accepts any RecognitionConfig with an equal model, an equal count and a null executor.
 * hashCode mixes in 0 for the executor, and toString prints it as "null".
 */
package ink.recognition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class RecognitionOptions extends RecognitionConfig {
  
  @NonNull
  public final RecognitionModel model;
  public final int maxResultCount;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof RecognitionConfig) {
      RecognitionConfig other = (RecognitionConfig)o;
      // A config that reports a non-null executor never equals this one, even when the model and
      // count match.
      return this.model.equals(other.getModel()) && this.maxResultCount == other.getMaxResultCount() && other.getExecutor() == null;
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // The trailing XOR with 0 stands for the null executor, so the result equals the hash of model
    // and count alone.
    return ((this.model.hashCode() ^ 1000003) * 1000003 ^ this.maxResultCount) * 1000003 ^ 0;
  }

  @Override
  public final String toString() {
    String modelText = this.model.toString();
    int count = this.maxResultCount;
    
    String executorText = "null";
    return "DigitalInkRecognizerOptions{model=" + modelText + ", maxResultCount=" + count + ", executor=" + executorText + "}";
  }

  public RecognitionOptions(RecognitionModel model, int maxResultCount, Executor executor) {
    // The model is not null-checked, but equals, hashCode and toString all dereference it.
    this.model = model;
    this.maxResultCount = maxResultCount;
  }

  @Override
  @NonNull
  public final RecognitionModel getModel() {
    return this.model;
  }

  @Override
  public final int getMaxResultCount() {
    return this.maxResultCount;
  }

  @Override
  @Nullable
  public final Executor getExecutor() {
    return null;
  }
}
