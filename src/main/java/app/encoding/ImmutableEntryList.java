package app.encoding;

import app.core.IndexChecks;

import java.util.AbstractMap;
import java.util.Objects;

/**
 * List view over a RegularImmutableMapEntries table; each get builds a new immutable entry rather
 * than returning a stored one.
 */
public final class ImmutableEntryList extends CloseDialogClickListener {
    public final RegularImmutableMapEntries source;

    public ImmutableEntryList(RegularImmutableMapEntries regularImmutableMapEntries) {
        this.source = regularImmutableMapEntries;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against entryCount before the table is read, so slots past the last
        // entry are never touched.
        IndexChecks.checkElementIndex(i, this.source.entryCount, "index");
        RegularImmutableMapEntries regularImmutableMapEntries = this.source;
        // Keys and values are stored interleaved in the table
        Object obj = regularImmutableMapEntries.entryTable[i + i];
        Objects.requireNonNull(obj);
        // Entry i keeps its value at slot 2i+1; for index 3 the key is at slot 6 and the value at
        // slot 7.
        Object obj2 = regularImmutableMapEntries.entryTable[i + i + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    @Override
    public final int size() {
        return this.source.entryCount;
    }
}
