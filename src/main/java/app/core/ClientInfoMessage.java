/*
 * Defines a message type that registers a shared default instance with l when the class loads. It
 * answers generic requests through n, which returns, by op code, a byte 1, a ps schema built from
 * the default instance and ClientStateVerifier, a new instance, a ClientInfoBuilder, the default
 * instance, or one lazily created parser. Getters return fields directly. getConfig never returns
 * null, and the has methods test single bits of bitField0.
 */
package app.core;

import app.core.es;
import app.core.ls;
import app.core.ps;
import app.core.vq;
import app.core.zq;

public final class ClientInfoMessage extends
    zq implements es {

  /**
   * Volatile so that the double-checked creation in n shows a fully built parser to other threads.
   */
  private static volatile ls PARSER;
  private static final ClientInfoMessage DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new ClientInfoMessage();
    // The default instance is registered before any other code can ask this class for it.
    l(ClientInfoMessage.class, DEFAULT_INSTANCE);
  }

  /**
   * Presence bits: 2 marks level, 8 marks state and 0x10 marks config.
   */
  private int bitField0;
  private int                  level;
  private int                  state;
  private ConfigInfo           config;
  private String               id                  = "";
  private String               name                = "";

  // Generated-message operations, selected by index.
  @Override
  public final Object n(int op, Object arg0, Object arg1) {
    // Op codes start at 1, so op 1 maps to case 0. Op 2 and any unmatched code return null.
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
                    "",
                    "",
                    "",
                    ClientStateVerifier.INSTANCE,
                    ""
                });
      case 3:
        return new ClientInfoMessage();
      case 4:
        return new ClientInfoBuilder(2);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Checks once without the lock and again inside it, so concurrent first callers create
        // only one vq.
        ls parser = PARSER;
        if (parser == null) {
          synchronized (ClientInfoMessage.class) {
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

  public final ConfigInfo getConfig() {
    ConfigInfo config = this.config;
    // An unset config yields ConfigInfo's default instance instead of null.
    return config == null ? ConfigInfo.getDefaultInstance() : config;
  }

  public static ClientInfoMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Maps the stored enum number to its constant; unknown numbers fall back to the first one.
  public final int getState() {
    int state = this.state;
    int value;
    // Stored 0 gives 1 and stored 1 gives 2. Any other number, such as 5, sets value to 0 and also
    // returns 1.
    if (state != 0) {
      if (state != 1) {
        value = 0;
      } else {
        value = 2;
      }
    } else {
      value = 1;
    }
    if (value == 0) {
      return 1;
    }
    return value;
  }

  public final int getLevel() {
    return level;
  }

  public final String getName() {
    return name;
  }

  public final String getId() {
    return id;
  }

  public final boolean hasConfig() {
    return (bitField0 & 0x10) != 0;
  }

  public final boolean hasLevel() {
    return (bitField0 & 2) != 0;
  }

  public final boolean hasState() {
    return (bitField0 & 8) != 0;
  }
}
