/*
 * Returns true for every loading state; only for DOWNLOADED does it first require callback to be
 * non-null, throwing NullPointerException otherwise.
 */
package app.core;

import java.util.Objects;

import app.core.s2_2;

public final class DownloadedStateListener implements s2_2 {

  public DownloadedStateListener(
      DownloadStateMonitor downloadStateMonitor, DownloadRequest callback) {
    this.callback = callback;
  }

  public final DownloadRequest callback;

  @Override
  public Object g(Object loadingState) {
    if ((DownloadStatus) loadingState == DownloadStatus.DOWNLOADED) {
      Objects.requireNonNull(callback);
    }
    return true;
  }
}
