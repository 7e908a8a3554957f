/*
 * Defines a message type that registers its default instance with l when the class loads and
 * answers generic requests through n by op code. Those answers are a byte 1, a ps schema that
 * lists ModeVerifier, StateVerifier and GroupEntry.class, a new instance, a ConfigBuilder, the
 * default instance, or one shared parser created on first use. Its fields hold a mode, state,
 * nested settings, an error code, a priority, an id, a name and a list of entries.
 */
package app.core;

import app.core.es;
import app.core.fr;
import app.core.ls;
import app.core.os;
import app.core.ps;
import app.core.vq;
import app.core.zq;

public final class ConfigMessage extends zq implements es {

  /**
   * Volatile so that the locked, lazy creation in n publishes a fully built parser.
   */
  private static volatile ls PARSER;
  private static final ConfigMessage DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new ConfigMessage();
    l(ConfigMessage.class, DEFAULT_INSTANCE);
  }

  private int                  bitField0;
  private int                  mode;
  private int                  state;
  private SettingsMessage      settings;
  private NestedSettingsMessage nestedSettings;
  private int                  errorCode;
  private int                  priority;
  private String               id                  = "";
  private String               name                = "";
  /**
   * Starts as the shared os.s value rather than a fresh list per instance.
   */
  private fr                   entries             = os.s;

  // Generated-message operations, selected by index.
  @Override
  public final Object n(int op, Object arg0, Object arg1) {
    // Op codes are 1-based here, so op 1 hits case 0. Op 2 and unknown codes return null.
    switch (op - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return
            new ps(
                DEFAULT_INSTANCE,
                "",
                new Object[] {
                    "",
                    "",
                    ModeVerifier.INSTANCE,
                    "",
                    StateVerifier.INSTANCE,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    GroupEntry.class,
                    ""
                });
      case 3:
        return new ConfigMessage();
      case 4:
        return new ConfigBuilder(3);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked locking on the class object means concurrent first calls still yield a
        // single vq.
        ls parser = PARSER;
        if (parser == null) {
          synchronized (ConfigMessage.class) {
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

  public static ConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
