package app.encoding;

import androidx.annotation.Nullable;

/**
 * Registered with ValueEqualsEncoder in EncoderSetup. Instances cannot be compared or hashed.
 */
public final class ValueEquals {
    // Always fails with a NullPointerException.
    @Override
    public final boolean equals(@Nullable Object o) {
        throw null;
    }

    // Always fails with a NullPointerException.
    @Override
    public final int hashCode() {
        throw null;
    }
}
