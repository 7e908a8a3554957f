/*
 * Map base class that creates its entrySet and values views on first request and keeps them in
 * transient fields, so later calls return the same view objects. entrySet casts this to
 * MultimapMapView, so a subclass must be one for that view to work.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class CachingMap extends AbstractMap {
    @CheckForNull public transient Set entrySetCache;

    @Override
    public final Set entrySet() {
        Set result = entrySetCache;
        if (result == null) {
            entrySetCache = result = new MapViewEntrySet((MultimapMapView) this);
        }
        return result;
    }

    @CheckForNull public transient Collection valuesCache;

    @Override
    public final Collection values() {
        Collection result = valuesCache;
        return (result != null) ? result : (valuesCache = new MapValues(this));
    }
}
