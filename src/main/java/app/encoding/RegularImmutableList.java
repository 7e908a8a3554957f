package app.encoding;

import com.google.common.base.Preconditions;

import java.util.AbstractList;
import java.util.Objects;

/**
 * Read-only list that reads every second array slot, starting at offset.
 */
public final class RegularImmutableList extends AbstractList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int size;

    /**
     * The array is stored as given, not copied.
     */
    public RegularImmutableList(Object[] objArr, int i, int i2) {
        this.elements = objArr;
        this.offset = i;
        this.size = i2;
    }

    @Override
    public final Object get(int i) {
        // Example: with offset 1, index 2 reads elements[5].
        Preconditions.checkElementIndex(i, this.size, "index");
        // Elements sit at every second slot, starting at the offset
        Object obj = this.elements[i + i + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
