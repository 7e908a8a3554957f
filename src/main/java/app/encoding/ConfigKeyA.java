package app.encoding;

import androidx.annotation.Nullable;

/**
 * hashCode and equals throw NullPointerException on every call.
 */
public final class ConfigKeyA {

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }

    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }
}
