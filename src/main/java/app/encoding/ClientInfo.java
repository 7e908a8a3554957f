/*
 * Plain holder of client details in public, mutable fields; the boxed Boolean and Integer types
 * let each value also be null.
 */
package app.encoding;

import java.util.List;

public final class ClientInfo {
    public String packageName;
    public String model;
    public String timeZone;
    public String locale;
    public List networkInfo;
    public String osBuild;
    public Boolean isDebuggable;
    public Boolean isRooted;
    public Boolean isEmulator;
    public Integer sdkVersion;
    public Integer appVersionCode;
}
