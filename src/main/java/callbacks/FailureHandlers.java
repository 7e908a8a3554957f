package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listeners of the handwriting panel's tasks.
 */
public final class FailureHandlers {

  /** Logs a model download that failed. */
  public static final OnFailureListener DOWNLOAD_FAILURE =
      e -> Log.e("MLKD.ModelManager", "Error while downloading a model: " + e);

  private FailureHandlers() {
  }
}
