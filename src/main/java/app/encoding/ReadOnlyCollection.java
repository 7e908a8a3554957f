/*
 * Base for collections that refuse changes: add, addAll, clear, remove, removeAll and retainAll
 * all throw UnsupportedOperationException. Subclasses supply size, contains and copyIntoArray.
 * toArray either slices a backing array that a subclass exposes through internalArray, offset and
 * endIndex, or has copyIntoArray fill an array of the right size.
 */
package app.encoding;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

import javax.annotation.CheckForNull;

public abstract class ReadOnlyCollection extends AbstractCollection implements Serializable {
    /**
     * Shared zero-length array; toArray() passes it so the result is always typed Object[].
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    @Deprecated
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(@CheckForNull Object o);

    abstract int copyIntoArray(Object[] target, int start);

    @CheckForNull
    public Object[] internalArray() {
        // Null means no backing array is exposed, and toArray then falls back to copyIntoArray.
        return null;
    }

    int offset() {
        // Called only after internalArray returns a non-null array, so a subclass that exposes one
        // must override this and endIndex.
        throw new UnsupportedOperationException();
    }

    int endIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean remove(@CheckForNull Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        Objects.requireNonNull(other);
        int size = size();
        int length = other.length;
        // With size 3 and a caller array of length 1, a new array of length 3 is made. With length
        // 5, slot 3 is set to null as an end marker and elements fill slots 0 to 2.
        if (length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                // copyOfRange returns a fresh array of length endIndex minus offset, typed like
                // the caller's array.
                return Arrays.copyOfRange(internal, offset(), endIndex(), other.getClass());
            }
            // The new array keeps the caller's component type, so a String[] request yields a
            // String[].
            other = (Object[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (length > size) {
            other[size] = null;
        }
        // Copying always starts at index 0; the returned int is not needed here.
        copyIntoArray(other, 0);
        return other;
    }
}
