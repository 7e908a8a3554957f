package app.encoding;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Entry-set view of an immutable map whose keys and values are interleaved in entryTable; entry i
 * uses slots 2i and 2i+1.
 */
public final class RegularImmutableMapEntries extends IndexedSet {
    public final transient EditorClickListener keyIndex;

    public RegularImmutableMapEntries(EditorClickListener editorClickListener, Object[] objArr, int i) {
        this.keyIndex = editorClickListener;
        this.entryTable = objArr;
        this.entryCount = i;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // Objects that are not Map.Entry are never contained.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A match needs a non-null value equal to what keyIndex maps the key to, so entries
            // with null values never match.
            if (value != null && value.equals(this.keyIndex.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyTo(Object[] objArr, int i) {
        // Entry list view is created lazily and cached
        CloseDialogClickListener list = this.cachedList;
        if (list == null) {
            list = new ImmutableEntryList(this);
            this.cachedList = list;
        }
        return list.copyTo(objArr, i);
    }

    @Override
    public final Iterator iterator() {
        // This shares the one cached ImmutableEntryList with copyTo, so only one list view is ever
        // created per instance.
        CloseDialogClickListener list = this.cachedList;
        if (list == null) {
            list = new ImmutableEntryList(this);
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.entryCount;
    }

    public final transient Object[] entryTable;
    public final transient int entryCount;
}
