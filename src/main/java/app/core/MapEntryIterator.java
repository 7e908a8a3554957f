/*
 * Iterates a multimap's key-to-collection map and wraps each value collection through the multimap
 * before returning it as an entry. remove deletes the current key from the underlying map and
 * keeps the multimap's total size in step by subtracting that collection's size before clearing
 * it.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class MapEntryIterator implements Iterator {

    public final Iterator delegateIterator;
    public final MultimapMapView owner;
    // Collection returned by the last call to next(); cleared and reset by remove().
    @CheckForNull public Collection currentCollection;

    public MapEntryIterator(MultimapMapView arg) {
        owner = arg;
        this.delegateIterator = owner.submap.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return delegateIterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) delegateIterator.next();
        // Keeps the raw collection rather than the wrapper, so remove can read its size and clear
        // it.
        currentCollection = (Collection) entry.getValue();
        Object key = entry.getKey();
        Collection collection = owner.multimap.wrapCollection(key, (Collection) entry.getValue());
        return new KeyValueEntry(key, collection);
    }

    @Override
    public final void remove() {
        // Allows one remove per next, since a second call finds currentCollection reset to null.
        Checks.checkState(currentCollection != null, "no calls to next() since the last call to remove()");
        delegateIterator.remove();
        // Size is subtracted before clear, which would make it zero; a key with 3 values lowers
        // the multimap size by 3.
        MapBasedMultimap.decreaseSize(owner.multimap, currentCollection.size());
        currentCollection.clear();
        currentCollection = null;
    }
}
