/*
 * Defines a message type with a string message and an int code. It registers a default instance
 * with l when the class loads. Its n method returns, by op code, a byte 1, a ps schema using
 * StatusCodeVerifier, a new instance, a StatusBuilder, the default instance, or one lazily created
 * parser.
 */
package app.core;

import app.core.es;
import app.core.ls;
import app.core.ps;
import app.core.vq;
import app.core.zq;

public final class StatusMessage extends
    zq implements es {

  /**
   * Volatile so that the lazy, locked creation in n makes a finished parser visible to all
   * threads.
   */
  private static volatile ls PARSER;
  private static final StatusMessage DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new StatusMessage();
    l(StatusMessage.class, DEFAULT_INSTANCE);
  }

  private int bitField0;
  private String               message             = "";
  private int                  code;

  // Generated-message operations, selected by index.
  @Override
  public final Object n(int op, Object arg0, Object arg1) {
    // Op codes start at 1; op 2 and unmatched codes fall to null.
    switch (op - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return
            new ps(
                DEFAULT_INSTANCE,
                "",
                new Object[] {"", "", "", StatusCodeVerifier.INSTANCE});
      case 3:
        return new StatusMessage();
      case 4:
        return new StatusBuilder(2);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Reads once without the lock and again under the class lock, so only the first caller
        // builds the vq.
        ls parser = PARSER;
        if (parser == null) {
          synchronized (StatusMessage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new vq(DEFAULT_INSTANCE);
            }
          }
        }

        return parser;
      default:
        return null;
    }
  }

  public static StatusMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
