/*
 * Collects a request body in memory and then turns a streamed request into one with a fixed
 * length. The constructor points outputStream at a BufferOutputStream that writes into buffer.
 * fixContentLength closes that stream and rewrites the request to send Content-Length, taken from
 * buffer.f, in place of Transfer-Encoding. writeTo hands buffer to the sink, and contentLength
 * reports the length recorded by fixContentLength.
 */
package app.core;

import java.io.IOException;

import okhttp3.Request;

import sa.d;
import sa.f_2;
import sa.z_2;

/**
 * A {@link StreamingRequestBody} which buffers the body in memory
 * before sending the request.
 */
public final class BufferedRequestBody extends StreamingRequestBody {
  public final d buffer = new d();
  /**
   * Stays -1 until fixContentLength rewrites a request, so contentLength returns -1 when the
   * request already carried its own Content-Length.
   */
  public long bodyLength = -1L;

  public BufferedRequestBody(long expectedLength) {
    this.timeout = z_2.NONE;
    this.expectedContentLength = expectedLength;
    this.outputStream = new BufferOutputStream(this, expectedLength, buffer);
  }

  @Override
  public Request fixContentLength(Request request) throws IOException {
    // A request that already declares a length is returned as is, and the stream stays open.
    if (request.header("Content-Length") != null) {
      return request;
    }

    // Closes the stream first so that no body writes follow once the length has been read from
    // buffer.f.
    outputStream.close();
    bodyLength = buffer.f;

    return request.newBuilder()
        .removeHeader("Transfer-Encoding")
        .header("Content-Length", Long.toString(buffer.f))
        .build();
  }

  @Override
  public void writeTo(f_2 sink) {
    buffer.s(sink.c(), 0, buffer.f);
  }

  @Override
  public long contentLength() {
    return bodyLength;
  }
}
