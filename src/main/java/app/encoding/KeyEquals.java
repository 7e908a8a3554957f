package app.encoding;

import androidx.annotation.Nullable;

/**
 * Registered with KeyEqualsEncoder in EncoderSetup. Instances cannot be compared or hashed.
 */
public final class KeyEquals {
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
