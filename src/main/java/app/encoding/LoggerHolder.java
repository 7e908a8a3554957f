/*
 * Sets DEFAULT_LEVEL to 0 and looks up a class-named logger on loading.
 */
package app.encoding;

import java.util.logging.Logger;

public final class LoggerHolder {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        Logger.getLogger(LoggerHolder.class.getName());
    }
}
