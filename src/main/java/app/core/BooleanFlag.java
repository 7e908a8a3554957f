/*
 * Flag variant whose string values are turned into Booleans by regex patterns.
 */
package app.core;

import android.util.Log;

import javax.annotation.Nullable;

public final class BooleanFlag extends Flag {
    public BooleanFlag(FlagStore flagStore, String str, Boolean bool) {
        super(flagStore, str, bool);
    }

    /**
     * Tests the true pattern before the false one, and input that matches neither logs an error
     * and yields null. Input that is not a CharSequence throws ClassCastException.
     */
    @Override
    @Nullable
    public final Object parseBoolean(Object obj) {
        if (FlagPatterns.TRUE_PATTERN.matcher((CharSequence) obj).matches()) {
            return Boolean.TRUE;
        }
        if (FlagPatterns.FALSE_PATTERN.matcher((CharSequence) obj).matches()) {
            return Boolean.FALSE;
        }
        String flagName = getName();
        String str = (String) obj;
        // 28 covers the fixed text: the 26-char prefix plus 2 for the colon and space.
        StringBuilder sb = new StringBuilder(str.length() + 28 + String.valueOf(flagName).length());
        sb.append("Invalid boolean value for ");
        sb.append(flagName);
        sb.append(": ");
        sb.append(str);
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
