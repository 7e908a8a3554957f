/*
 * Hash set kept in three parallel structures: a bucket table holding 1-based entry indices, an int
 * array whose entries pack the high hash bits with a 1-based next index in the same chain, and an
 * element array kept dense in slots 0 to size-1. The arrays are allocated on the first add. Until
 * then metadata holds a size hint; afterwards its low five bits hold the table's bit count and the
 * bits above hold a modification count. If a chain reaches nine entries, the contents move to a
 * LinkedHashSet stored in the table field, and later operations go through it until clear resets
 * the table.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

public final class CompactHashSet extends AbstractSet implements Serializable {
    /**
     * When a chain walk in add counts this many entries, the set switches to a LinkedHashSet.
     */
    private static final int MAX_HASH_BUCKET_LENGTH = 9;

    @CheckForNull public transient Object table;
    @CheckForNull public transient int[] entries;
    @CheckForNull public transient Object[] elements;
    public transient int size;
    /**
     * Example: after a resize to 16 buckets the low bits hold 4, so mask() is 15, and each
     * modification adds 32, which leaves those bits alone.
     */
    public transient int metadata;

    public CompactHashSet() {
        this.metadata = IntRanges.clamp(3, 1);
    }

    public CompactHashSet(int expectedSize) {
        this.metadata = IntRanges.clamp(2, 1);
    }

    public final boolean isTableNull() {
        return table == null;
    }

    public final int mask() {
        return (1 << (metadata & 0x1f)) - 1;
    }

    @Override
    public final boolean add(Object object) {
        if (isTableNull()) {
            Checks.checkState(isTableNull(), "Arrays already allocated");
            int expectedSize = metadata;
            int buckets = HashTables.tableSize(expectedSize);
            this.table = HashTables.createTable(buckets);
            // Stores the table's bit count, so 8 buckets give 32 - nlz(7) = 3, and keeps the
            // modification bits above it.
            this.metadata = 32 - Integer.numberOfLeadingZeros(buckets - 1) // % 32
                    & 0x1f | (metadata & ~0x1f);
            this.entries = new int[expectedSize];
            this.elements = new Object[expectedSize];
        }

        Set delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.add(object);
        }

        int[] entries = this.entries;
        Objects.requireNonNull(entries);
        Object[] elements = this.elements;
        Objects.requireNonNull(elements);
        int newEntryIndex = this.size; // current size, and pointer to the entry to be appended
        int newSize = newEntryIndex + 1;
        int hash = HashMixer.smear(object);
        int mask = mask();
        // The low hash bits choose the bucket, and the bits above the mask are what the entries
        // store to tell chain members apart.
        int tableIndex = hash & mask;
        Object table = this.table;
        Objects.requireNonNull(table);
        int next = HashTables.tableGet(table, tableIndex);
        // The table and the next pointers are 1-based, so 0 means empty; the new entry goes into
        // slot newEntryIndex and is referenced by the value newSize.
        if (next == 0) {
            // Make new bucket
            if (newSize > mask) {
                // Resize and add new entry
                mask = resize(mask, HashTables.grownCapacity(mask), hash, newEntryIndex);
            } else {
                HashTables.tableSet(table, tableIndex, newSize);
            }
        } else {
            // Walks the chain comparing the stored high bits first, so equals runs only on likely
            // matches; the loop ends on the tail entry, which is then linked to the new one.
            int hashPrefix = ~mask;

            int bucketLength = 0;
            int entryIndex;
            int entry;
            do {
                entryIndex = next - 1;
                entry = entries[entryIndex];
                if ((entry & hashPrefix) == (hash & hashPrefix)
                        && Equality.equal(object, elements[entryIndex])) {
                    return false;
                }
                next = entry & mask;
                bucketLength++;
            } while (next != 0);

            // A chain already holding nine or more entries, for example from many colliding
            // hashes, switches storage to a LinkedHashSet and adds the object there.
            if (bucketLength >= MAX_HASH_BUCKET_LENGTH) {
                Set convertedTable = convertToHashFloodingResistantImplementation();
                return convertedTable.add(object);
            }

            // The set holds at most mask entries before growing, so with 8 buckets the 8th add
            // resizes; resize rebuilds every chain and places the new entry itself, so the tail is
            // not relinked here.
            if (newSize > mask) {
                // Resize and add new entry
                mask = resize(mask, HashTables.grownCapacity(mask), hash, newEntryIndex);
            } else {
                entries[entryIndex] = (entry & hashPrefix) | (newSize & mask);
            }
        }

        entries = this.entries;
        Objects.requireNonNull(entries);
        int entriesSize = entries.length;
        // Grows by about half and rounds to an odd number: 4 becomes (2+4)|1 = 7, and 7 becomes
        // (3+7)|1 = 11, capped at 1073741823.
        if (newSize > entriesSize) {
            // Resize entries
            int newCapacity = Math.min(1073741823, Math.max(1, entriesSize >>> 1) + entriesSize | 1);
            if (newCapacity != entriesSize) {
                this.entries = Arrays.copyOf(entries, newCapacity);
                Object[] olds = this.elements;
                Objects.requireNonNull(olds);
                this.elements = Arrays.copyOf(olds, newCapacity);
            }
        }
        entries = this.entries;
        Objects.requireNonNull(entries);
        // The new entry is the tail of its chain, so only its high hash bits are stored and its
        // next pointer is 0.
        entries[newEntryIndex] = ((hash) & ~mask);
        Object[] n = this.elements;
        Objects.requireNonNull(n);
        n[newEntryIndex] = object;
        this.size = newSize;
        incrementModCount();
        return true;
    }

    // Replaces the compact storage with a LinkedHashSet once a bucket grows too long.
    private Set convertToHashFloodingResistantImplementation() {
        int oldMask = mask();
        // Sized to the current bucket count with load factor 1.0. Elements are copied in array
        // order, and i is set to -1 to stop the loop, at once when the set is empty.
        Set result = new LinkedHashSet(oldMask + 1, 1.0f);
        int i = isEmpty() ? -1 : 0;
        while (i >= 0) {
            Object[] elements = this.elements;
            Objects.requireNonNull(elements);
            result.add(elements[i]);
            i++;
            if (i == size) {
                i = -1;
            }
        }
        // From here delegateOrNull finds the LinkedHashSet in table, and with the arrays dropped
        // the compact paths are no longer taken.
        this.table = result;
        this.entries = null;
        this.elements = null;
        incrementModCount();
        return result;
    }

    /**
     * Rebuilds every chain into a table of newCapacity buckets and returns the new mask; add calls
     * it when the new entry would exceed the current mask.
     */
    public final int resize(int oldMask, int newCapacity, int hash, int newEntryIndex) {
        Object newTable = HashTables.createTable(newCapacity);
        int newMask = newCapacity - 1;
        if (newEntryIndex != 0) {
            // Add target entry which is the first element of the linked list
            HashTables.tableSet(newTable, hash & newMask, newEntryIndex + 1);
        }
        Object oldTable = table;
        Objects.requireNonNull(oldTable);
        int[] oldEntries = entries;
        Objects.requireNonNull(oldEntries);
        for (int oldTableIndex = 0; oldTableIndex <= oldMask; oldTableIndex++) {
            int oldNext = HashTables.tableGet(oldTable, oldTableIndex);
            while (oldNext != 0) {
                int entryIndex = oldNext - 1;
                int oldEntry = oldEntries[entryIndex];

                // Rebuild hash using entry hashPrefix and tableIndex : "hhhhhhhh_hhhhhhhh_hhhhhhhh_hhhhtttt"
                // to                                                  : "hhhhhhhh_hhhhhhhh_hhhhhhhh_hhhhNNNN"
                // where   h=hash, t=oldTableIndex (old tableSize), N=newTableIndex (new tableSize)

                // Move entry to beginning of the corresponding value bucket
                int hashTableRebuiltPrefix = oldEntry & ~oldMask;
                // Example: with old mask 7, a stored prefix of 0x10 in old bucket 5 rebuilds the
                // bits 0x15; with new mask 15 the entry goes to bucket 5 and keeps 0x10 as its
                // stored prefix.
                int newTableIndex = hashTableRebuiltPrefix | oldTableIndex;
                int tableIndex = newTableIndex & newMask;
                int next = HashTables.tableGet(newTable, tableIndex);
                // Inserts at the head of the new bucket, and the entry's next becomes the previous
                // head, so each chain is rebuilt in reverse order.
                HashTables.tableSet(newTable, tableIndex, oldNext);
                oldEntries[entryIndex] = (newTableIndex & ~newMask) | (next & newMask);

                // Reads the next pointer from the saved oldEntry, because the slot was just
                // overwritten.
                oldNext = oldEntry & oldMask;
            }
        }
        table = newTable;
        this.metadata = 32 - Integer.numberOfLeadingZeros(newMask) // % 32
                & 0x1f | (metadata & ~0x1f);
        return newMask;
    }

    @Override
    public final void clear() {
        if (isTableNull()) {
            return;
        }
        incrementModCount();
        Set delegate = delegateOrNull();
        if (delegate != null) {
            // Returns to compact storage: table becomes null, so the next add allocates fresh
            // arrays using the size hint placed in metadata.
            metadata = IntRanges.clamp(size(), 3);
            delegate.clear();
            table = null;
            size = 0;
            return;
        }
        Object[] elements = this.elements;
        Objects.requireNonNull(elements);
        // Nulls the element slots so the set no longer references removed objects; the arrays keep
        // their capacity for reuse.
        Arrays.fill(elements, 0, size, null);
        Object table = this.table;
        Objects.requireNonNull(table);
        HashTables.tableClear(table);
        int[] entries = this.entries;
        Objects.requireNonNull(entries);
        Arrays.fill(entries, 0, size, 0);
        size = 0;
    }

    @Override
    public final boolean contains(@CheckForNull Object object) {
        if (isTableNull()) {
            return false;
        }

        Set delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.contains(object);
        }

        int hash = HashMixer.smear(object);
        int mask = mask();
        Object table = this.table;
        Objects.requireNonNull(table);
        int next = HashTables.tableGet(table, hash & mask);
        if (next != 0) {
            int hashPrefix = ~mask;
            int hashPrefixBits = hash & hashPrefix;
            // Same chain walk as in add: the stored high bits filter entries before equals is
            // called.
            do {
                int entryIndex = next - 1;
                int[] entries = this.entries;
                Objects.requireNonNull(entries);
                int entry = entries[entryIndex];
                if ((entry & hashPrefix) == hashPrefixBits) {
                    Object[] elements = this.elements;
                    Objects.requireNonNull(elements);
                    if (Equality.equal(object, elements[entryIndex])) {
                        return true;
                    }
                }
                next = entry & mask;
            } while (next != 0);
        }
        return false;
    }

    @Override
    public final boolean remove(@CheckForNull Object object) {
        if (isTableNull()) {
            return false;
        }

        Set delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.remove(object);
        }

        int mask = mask();
        Object table = this.table;
        Objects.requireNonNull(table);
        int[] entries = this.entries;
        Objects.requireNonNull(entries);
        Object[] elements = this.elements;
        Objects.requireNonNull(elements);

        // HashTables.remove unlinks the matching entry from its chain and returns its index, or -1
        // when the object is absent.
        int index = HashTables.remove(object, null, mask, table, entries, elements, null);
        if (index == -1) {
            return false;
        }

        // Despite its name, oldSize is the index of the last element, and moving that element into
        // the hole keeps the elements dense.
        int oldSize = size() - 1;
        // Example: with size 5, removing index 1 copies slot 4 into slot 1, and the one pointer
        // holding 5, either a table root or another entry's next, is changed to 2.
        if (index < oldSize) {
            Object[] objects = this.elements;
            Objects.requireNonNull(objects);
            objects[index] = objects[oldSize];
            objects[oldSize] = null;

            int[] ints = this.entries;
            Objects.requireNonNull(ints);
            ints[index] = ints[oldSize];
            ints[oldSize] = 0;

            // Move last entry over the one we are removing
            int tableIndex = HashMixer.smear(objects[index]) & mask;
            int next = HashTables.tableGet(table, tableIndex);
            int newLastEntryIndex = oldSize + 1; // pointer to last entry index
            if (next == newLastEntryIndex) {
                // we need to update the root pointer
                HashTables.tableSet(table, tableIndex, (index) + 1);
            } else {
                // we need to update a pointer in an entry
                int entryIndex;
                int entry;
                do {
                    entryIndex = next - 1;
                    entry = ints[entryIndex];
                } while ((next = (entry & mask)) != newLastEntryIndex);

                // here, entries[entryIndex] points to the old entry location; update it
                ints[entryIndex] = ((index + 1) & mask) | (entry & ~mask);
            }
        } else {
            // The removed element was the last one, so its slot is simply cleared.
            Object[] objects = this.elements;
            Objects.requireNonNull(objects);
            objects[index] = null;

            int[] ints = this.entries;
            Objects.requireNonNull(ints);
            ints[index] = 0;
        }

        size--;
        incrementModCount();
        return true;
    }

    public final void incrementModCount() {
        // Adds 32 so the low five bits holding the table size stay unchanged.
        metadata += 32;
    }

    @Override
    public final Iterator iterator() {
        Set delegate = delegateOrNull();
        return (delegate != null) ? delegate.iterator() : new CompactSetIterator(this);
    }

    @Override
    public final int size() {
        Set delegate = delegateOrNull();
        return (delegate != null) ? delegate.size() : size;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Object[] toArray() {
        if (isTableNull()) {
            return new Object[0];
        }
        Set delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.toArray();
        }
        Object[] tmp = elements;
        Objects.requireNonNull(tmp);
        return Arrays.copyOf(tmp, size);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        if (isTableNull()) {
            if (array.length > 0) {
                array[0] = null;
            }
            return array;
        }
        Set delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.toArray(array);
        }
        Object[] tmp = elements;
        Objects.requireNonNull(tmp);
        int size = this.size;
        Checks.checkPositionIndexes(0, size, tmp.length);
        if (array.length < size) {
            array = newTargetArray(array, size);
        } else if (array.length > size) {
            // Following the Collection contract, an array that is too large gets null right after
            // the last element.
            array[size] = null;
        }
        System.arraycopy(tmp, 0, array, 0, size);
        return array;
    }

    private static Object[] newTargetArray(Object[] array, int size) {
        Class newType = array.getClass().getComponentType();
        return (Object[]) Array.newInstance(newType, size);
    }

    // The storage fields are transient: the elements are written one by one and added again.
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        // The count is written first; readObject reads it to size the new storage before adding
        // the elements again.
        stream.writeInt(size());
        for (Object element : this) {
            stream.writeObject(element);
        }
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        int elementCount = stream.readInt();
        // The transient fields are null after default reading, so the first add allocates storage
        // using this hint.
        this.metadata = IntRanges.clamp(elementCount, 1);
        for (int i = 0; i < elementCount; i++) {
            add(stream.readObject());
        }
    }

    @CheckForNull
    public final Set delegateOrNull() {
        Object table = this.table;
        // table holds the compact bucket structure until the conversion puts a LinkedHashSet
        // there.
        if (table instanceof Set) {
            return (Set) table;
        }
        return null;
    }

}
