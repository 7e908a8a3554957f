/*
 * Holds a type code, a target and two arguments, and its g picks one of two actions. Type 0 passes
 * a non-null Uri, together with the two arguments, to a FileGroupManager and returns f9_2.f. Any
 * other type registers the pair in a ScanEngine's registry and chains a FixedResultFunction
 * holding the Boolean input on the engine's executor.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;

import app.core.b9_2;
import app.core.f8_2;
import app.core.f9_2;
import app.core.j9_2;
import app.core.zq;

public final class DispatchFunction implements f8_2 {
  public final int type;
  public final Object target;
  public final Object firstArgument;
  public final Object secondArgument;

  /**
   * The objects passed in must match the casts that g applies for this type, or g throws
   * ClassCastException.
   */
  public DispatchFunction(Object target, zq firstArgument, zq secondArgument, int type) {
    this.type = type;
    this.target = target;
    this.firstArgument = firstArgument;
    this.secondArgument = secondArgument;
  }

  @Override
  public final j9_2 g(Object arg) throws IOException {
    switch (type) {
      case 0:  {
          FileGroupManager ref = (FileGroupManager) target;
          DownloadOptions priorities = (DownloadOptions) firstArgument;
          DownloadRequest file = (DownloadRequest) secondArgument;
          Uri uri = (Uri) arg;
          // A null Uri skips handleUri, but the same f9_2.f result is still returned.
          if (uri != null)
            ref.handleUri(uri, priorities, file);
          return f9_2.f;
        }
      default:  {
          ScanEngine scanEngine = (ScanEngine) target;
          RegistryKey prim = (RegistryKey) firstArgument;
          EntryMessage annotation = (EntryMessage) secondArgument;
          Boolean registered = (Boolean) arg;
          j9_2 result = scanEngine.registry.register(prim, annotation);
          // After registration completes, the registration's outcome is replaced by the incoming
          // Boolean, running on the engine's executor.
          return b9_2.g(result, new FixedResultFunction(registered, 0), scanEngine.executor);
        }
    }
  }
}
