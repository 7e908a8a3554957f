/*
 * Optional that always holds a value: get, or and orNull all return the stored value and ignore
 * any default.
 */
package app.core;

import javax.annotation.CheckForNull;

public final class PresentOptional extends OptionalValue {

    public final Object value;

    public PresentOptional(Object value) {
        this.value = value;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final Object or(Object unused) {
        return value;
    }

    @Override
    public final Object orNull() {
        return value;
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object instanceof PresentOptional) {
            PresentOptional that = (PresentOptional) object;
            // Two present optionals are equal when their values are equal; a null value would
            // throw here, in hashCode and in toString.
            return value.equals(that.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the value's hash offset by a fixed constant.
        return 0x598df91c + value.hashCode();
    }

    @Override
    public final String toString() {
        return "Optional.of(" + value.toString() + ")";
    }
}
