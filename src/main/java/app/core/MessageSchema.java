/*
 * Holds one static xr built from rt.STRING, rt.MESSAGE and EntryMessage's default instance.
 */
package app.core;

import app.core.rt;
import app.core.xr;

public final class MessageSchema {

  public static final xr FIELD_SCHEMA =
      xr.c(
          rt.STRING,
          "",
          rt.MESSAGE,
          EntryMessage.getDefaultInstance());

}
