package app.encoding;

import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

/**
 * One-element set view whose membership comes from keyIndex and whose iteration comes from
 * entries.
 */
public final class SingletonImmutableSet extends IndexedSet {
    public final transient EditorClickListener keyIndex;
    public final transient CloseDialogClickListener entries;

    public SingletonImmutableSet(EditorClickListener editorClickListener, CloseDialogClickListener closeDialogClickListener) {
        this.keyIndex = editorClickListener;
        this.entries = closeDialogClickListener;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // Any object that keyIndex maps to a non-null value counts as contained.
        return this.keyIndex.get(obj) != null;
    }

    @Override
    public final int copyTo(Object[] objArr, int i) {
        return this.entries.copyTo(objArr, i);
    }

    @Override
    public final Iterator iterator() {
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        // Backed by a single-entry map
        Objects.requireNonNull((SingleEntryMap) this.keyIndex);
        // The cast throws ClassCastException unless keyIndex is a SingleEntryMap, so 1 is returned
        // only in that case.
        return 1;
    }
}
