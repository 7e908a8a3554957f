/*
 * Holds an add-on's id, key, order and hidden flag. Equality and hashing rest on the id alone, so
 * any Identifiable whose id equals this one counts as equal.
 */
package keyboard.addon;

import android.content.Context;

/**
 * Base add-on implementation.
 */

public abstract class AbstractAddOn implements Identifiable {

    /**
     * Id.
     */
    public final CharSequence id;

    public final int order;

    public final String key;

    /**
     * When true, XmlAddOnFactory.load drops this add-on from the visible list but keeps it in the
     * by-id map.
     */
    public final boolean hidden;

    public AbstractAddOn(Context context, CharSequence id, String key, int order, boolean hidden, int rawOrder) {
        this.id = id;
        this.order = order;
        this.key = key;
        this.hidden = hidden;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Identifiable && ((Identifiable) obj).getId().equals(id);
    }

    @Override
    public final CharSequence getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

}
