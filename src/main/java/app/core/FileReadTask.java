/*
 * Reads a stored value from a file and runs follow-up tasks against it. loadOnce keeps a single
 * pending read under lock and reuses it unless it ended in failure, in which case it starts a
 * fresh ReadTask. execute takes that read and queues a PackInstallChecker through the same
 * resultHolder. Both tasks are wrapped in TracedTask with the caller's current trace. readFromUri
 * opens the file through uriResolver and parses it within a span named after path. A missing file
 * yields the reader's default value, and other I/O errors are wrapped.
 */
package app.core;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import app.core.b9_2;
import app.core.f8_2;
import app.core.j9_2;
import app.core.m8_2;
import app.core.r8_2;
import app.core.r9_2;
import loading.ReadTask;
import tracing.TracedTask;

public final class FileReadTask implements ProtoStore {

  public final String path;
  public final j9_2 initialValue;
  public final ProtoSerializer reader;
  public final Executor executor;
  public final Object              lock;
  public final r8_2    resultHolder;
  /**
   * Replaced only inside synchronized(lock), so concurrent callers share one read.
   */
  @GuardedBy("lock")
  public       j9_2 pending;

  public final FileStorage uriResolver;
  public final KeyItem tracer;

  public FileReadTask(
          String path,
          j9_2 initialValue,
          ProtoSerializer reader,
          Executor executor,
          FileStorage uriResolver,
          LightweightExecutor lightweightExecutor,
          KeyItem tracer) {
    this.lock = new Object();
    this.resultHolder = new r8_2();
    this.pending = null;
    this.path = path;
    this.initialValue = b9_2.e(initialValue);
    this.reader = reader;
    this.executor = new r9_2(executor);
    this.uriResolver = uriResolver;
    this.tracer = tracer;
  }

  public j9_2 execute(
      f8_2 input, Executor executor, StoreTransaction transaction) {
    // Every call to execute goes through the shared read, so tasks queued before the read finishes
    // still wait on the same future.
    j9_2 futureOutput = loadOnce();
    r8_2 localResultHolder = this.resultHolder;
    PackInstallChecker checker = new PackInstallChecker(this, futureOutput, input, executor);
    Trace trace = Tracer.current();
    return localResultHolder.a(new TracedTask(trace, checker, 2),
        m8_2.INSTANCE);
  }

  public j9_2 loadOnce() {
    synchronized (lock) {
      j9_2 currentPending;
      currentPending = pending;
      // A finished read that threw ExecutionException is dropped so the next step retries. A
      // successful one is kept and returned again.
      if (currentPending != null && currentPending.isDone()) {
        try {
          b9_2.i(pending);
        } catch (ExecutionException ignored) {
          pending = null;
        }
      }

      if (pending == null) {
        r8_2 localResultHolder = resultHolder;
        ReadTask cb = new ReadTask(this);

        Trace trace = Tracer.current();
        // The read runs on the wrapped executor and carries the trace that is current when
        // loadOnce is called.
        pending = b9_2.e(localResultHolder.a(new TracedTask(trace, cb, 2),
            executor));
      }

      return pending;
    }
  }

  public Object readFromUri(Uri uri) throws IOException {
    try {
      try (SpanScope closeable =
          tracer.beginSpan("Read " + path, 1)) {
        try (InputStream is =
            (InputStream) new ReadStreamOpener().open(uriResolver.openContext(uri))) {
          // The stream is handed, with reader.extensionRegistry(), to a call chain on
          // reader.defaultMessage(), and that result becomes the loaded value.
          return reader.defaultMessage().L().b(is, reader.extensionRegistry());
        }
      }
    } catch (FileNotFoundException notFoundException) {
      try {
        OpenContext metadata = uriResolver.openContext(uri);
        // A missing file gives reader.defaultValue(). If the backend says the file exists, the
        // not-found error is rethrown; being an IOException, it is then wrapped by the catch
        // below.
        if (metadata.backend.exists(metadata.uri)) {
          throw notFoundException;
        }
        return reader.defaultValue();
      } catch (IOException ioException) {
        throw EmojiManagerFragment.wrapException(uriResolver, uri, ioException);
      }
    } catch (IOException ioException) {
      throw EmojiManagerFragment.wrapException(uriResolver, uri, ioException);
    }
  }
}
