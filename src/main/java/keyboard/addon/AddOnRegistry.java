/*
 * Loads add-on items from an XML resource into an ordered list and an id map. Enabled state is
 * tracked in default SharedPreferences under keys formed by prefixing each id. getItems triggers
 * load lazily while the list is empty, and getEnabledIds reads each item's flag, falling back to
 * isDefault and then to defaultId. The nested XmlAddOnFactory reads item tags inside the root tag,
 * hides hidden add-ons from the list and reorders the rest by a stored comma-separated id list.
 */
package keyboard.addon;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.XmlRes;
import androidx.core.content.SharedPreferencesCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Maintains a list of add-ons.
 */

public abstract class AddOnRegistry<E extends Identifiable> {

    @NonNull
    public final Context context;

    public final String rootTag;

    public final String itemTag;

    @XmlRes
    public final int xmlRes;

    public final CharSequence defaultId;

    /**
     * Visible items in display order, filled by load and handed out read-only by getItems.
     */
    public final ArrayList<E> items = new ArrayList<>();

    /**
     * Every parsed item keyed by id, hidden ones included, because load removes hidden items only
     * from items.
     */
    public final HashMap<CharSequence, E> itemsById = new HashMap<>();

    public final String prefIdPrefix;

    public final SharedPreferences prefs;

    public AddOnRegistry(@NonNull Context context, String prefIdPrefix, String tagKeyboardSet, String tagKeyboard, String preferenceKey, @XmlRes int xmlRes, @StringRes int defaultId, boolean cloneOnEdit) {
        this.context = context;
        this.rootTag = tagKeyboardSet;
        this.itemTag = tagKeyboard;
        // This key prefixes every enabled flag and the order key, so an empty value is refused
        // here.
        if (TextUtils.isEmpty(preferenceKey)) {
            throw new IllegalArgumentException("prefIdPrefix can not be empty!");
        }
        this.prefIdPrefix = preferenceKey;
        this.xmlRes = xmlRes;
        // A zero resource id leaves defaultId null, and getEnabledIds then adds no fallback id.
        this.defaultId = defaultId != 0 ? context.getText(defaultId) : null;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public abstract boolean isDefault(@NonNull CharSequence id);

    public abstract void setEnabled(CharSequence id, boolean enabled);

    @CallSuper
    public abstract void load();

    /**
     * Loads a resource attribute's text by resource id or text if the attribute was not defined as a resource.
     *
     * @return The attribute's text.
     */
    @Nullable
    public static CharSequence readAttributeText(Context context, AttributeSet attrs, String name) {
        // A resource reference wins over the literal value. An attribute written as a string
        // resource yields that resource's text, while a plain value yields the raw string, or null
        // when the attribute is absent.
        int resId = attrs.getAttributeResourceValue(null, name, 0);
        return resId != 0 ? context.getResources().getText(resId) : attrs.getAttributeValue(null, name);
    }

    @Nullable
    public final E readItem(AttributeSet attrs, Context context) {
        CharSequence id = readAttributeText(context, attrs, "id");
        CharSequence name = readAttributeText(context, attrs, "name");
        boolean hidden = attrs.getAttributeBooleanValue(null, "hidden", false);
        int order = attrs.getAttributeUnsignedIntValue(null, "index", 1);
        // Items without an id or name yield null, and load skips those.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
            return null;
        }
        return createItem(context, id, (String) name, hidden, order, attrs);
    }

    public abstract E createItem(Context context, CharSequence id, String name, boolean hidden, int order, AttributeSet attrs);

    public final synchronized List<E> getItems() {
        // An empty list is treated as not yet loaded, so a resource that yields no visible items
        // is parsed again on each call.
        if (items.size() == 0) {
            load();
        }
        return Collections.unmodifiableList(items);
    }

    public final synchronized List<CharSequence> getEnabledIds() {
        List<CharSequence> enabledIds = new ArrayList<>();
        for (E item : getItems()) {
            final CharSequence id = item.getId();
            // The key is the prefix plus the id; with prefix "kbd_" and id "en" it reads "kbd_en".
            // An unset key falls back to isDefault(id).
            if (prefs.getBoolean(prefIdPrefix + id, isDefault(id))) {
                enabledIds.add(id);
            }
        }
        // The result is empty only when no item is enabled and defaultId is null or empty. The
        // default id is added even if no loaded item carries it.
        if (enabledIds.size() == 0) {
            if (!TextUtils.isEmpty(defaultId)) {
                enabledIds.add(defaultId);
            }
        }
        return Collections.unmodifiableList(enabledIds);
    }

    public static abstract class XmlAddOnFactory<E extends Identifiable> extends AddOnRegistry<E> {

        public final String orderKey;

        public XmlAddOnFactory(@NonNull Context context, String prefIdPrefix, String tagKeyboardSet, String tagKeyboard, String preferenceKey, @XmlRes int xmlRes, @StringRes int defaultId, boolean cloneOnEdit) {
            super(context, prefIdPrefix, tagKeyboardSet, tagKeyboard, preferenceKey, xmlRes, defaultId, cloneOnEdit);
            // The order list is stored under the preference key plus a fixed suffix, kept apart
            // from the per-id flags.
            orderKey = preferenceKey + "ToolKeyAddOnsFactory_order_key";
        }

        @Override
        public boolean isDefault(@NonNull CharSequence id) {
            // Only the configured default id counts as enabled when its flag has never been set.
            return defaultId.equals(id);
        }

        @Override
        public void setEnabled(CharSequence id, boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(prefIdPrefix + id, enabled);
            // The new value is visible to later getBoolean reads at once, while the disk write
            // happens in the background.
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        }

        @Override
        public void load() {
            // Only the clearing runs under the lock. The parse below fills a local list and
            // touches the shared fields again only at the end.
            synchronized (this) {
                items.clear();
                itemsById.clear();
            }
            Context context = this.context;
            int xmlRes = XmlAddOnFactory.this.xmlRes;
            XmlResourceParser parser;
            List<E> items;
            parser = context.getResources().getXml(xmlRes);
            // A missing parser yields an empty list, so the shared fields stay cleared.
            if (parser == null) {
                items = Collections.emptyList();
            } else {
                items = new ArrayList<>();
                boolean inKbdSet = false;
                try {
                    int event;
                    // Item tags count only after the root tag opens, and the loop stops at the
                    // root's end tag. Items before or after the first root element are therefore
                    // ignored.
                    while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                        String tag = parser.getName();
                        if (event == XmlPullParser.START_TAG) {
                            if (XmlAddOnFactory.this.rootTag.equals(tag)) {
                                inKbdSet = true;
                            } else if (inKbdSet && XmlAddOnFactory.this.itemTag.equals(tag)) {
                                AttributeSet attrs = Xml.asAttributeSet(parser);
                                E item = readItem(attrs, context);
                                if (item != null) {
                                    items.add(item);
                                }
                            }
                        } else if (event == XmlPullParser.END_TAG && XmlAddOnFactory.this.rootTag.equals(tag)) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } finally {
                    parser.close();
                }
            }
            XmlAddOnFactory.this.items.addAll(items);
            // When ids repeat, the later item replaces the earlier one in the map.
            for (E item : XmlAddOnFactory.this.items) {
                itemsById.put(item.getId(), item);
            }
            // Hidden add-ons leave the list but stay in the map, so lookups by id still find them
            // while the reordering below skips them.
            for (E item : itemsById.values()) {
                if (item instanceof AbstractAddOn) {
                    if (((AbstractAddOn) item).hidden) {
                        XmlAddOnFactory.this.items.remove(item);
                    }
                }
            }
            // For items [A,B,C] and a stored order of "C,A", C moves to index 0, giving [C,A,B]. A
            // then moves to index 1, leaving [C,A,B]. Unknown or hidden ids are skipped, and
            // unnamed items keep their relative order after the named ones.
            String orderKeyString = prefs.getString(orderKey, "");
            String[] order = orderKeyString.split(",");
            Set<String> used = new HashSet<>();
            int index = 0;
            for (String id : order) {
                // The used set stops a repeated id from being moved a second time and pushing
                // index past its place.
                if (itemsById.containsKey(id) && !used.contains(id) && XmlAddOnFactory.this.items.contains(itemsById.get(id))) {
                    used.add(id);
                    E toMove = itemsById.get(id);
                    XmlAddOnFactory.this.items.remove(toMove);
                    XmlAddOnFactory.this.items.add(index++, toMove);
                }
            }
        }
    }
}
