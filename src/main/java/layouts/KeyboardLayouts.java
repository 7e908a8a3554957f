/*
 * Turns each entry of a keyboards XML resource into a KeyboardBuilder through the XmlAddOnFactory
 * base, taking the layout resource from the entry's "layout" attribute. getEnabledKeyboards walks
 * the base's enabled ids in order and looks each up in itemsById, so the enabled list follows the
 * enabled-id order. Intents that KeyboardComponent.isOwnPackage accepts ask for a cache refresh,
 * and every intent asks for a view reset.
 */
package layouts;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.XmlRes;

import com.JKeyBoard.kurdish.languge.R;

import components.KeyboardComponent;

import java.util.ArrayList;
import java.util.List;

import keyboard.KeyboardBuilder;
import keyboard.addon.AddOnRegistry;

/**
 * The keyboard layouts listed in a keyboards XML resource; each is on unless turned off.
 */
public class KeyboardLayouts extends AddOnRegistry.XmlAddOnFactory<KeyboardBuilder> implements KeyboardComponent {

    public KeyboardLayouts(@NonNull Context context, @XmlRes int xmlRes) {
        super(context, "KEYBOARD", "Keyboards", "Keyboard", "keyboard_", xmlRes, R.string.settings_default_keyboard_id, false);
    }

    @Override
    public boolean isDefault(@NonNull CharSequence id) {
        return true;
    }

    @Override
    public KeyboardBuilder createItem(Context context, CharSequence id, String name, boolean hidden, int order, AttributeSet attrs) {
        // The "layout" attribute is read with no namespace; an entry without it gets resource 0.
        return new KeyboardBuilder(context, id, name, attrs.getAttributeResourceValue(null, "layout", 0), hidden, order);
    }

    /**
     * The enabled layouts in their order.
     */
    public List<KeyboardBuilder> getEnabledKeyboards() {
        List<KeyboardBuilder> enabled = new ArrayList<>();
        for (CharSequence id : getEnabledIds()) {
            // An enabled id with no built item is skipped, so the list can be shorter than the
            // enabled ids.
            if (itemsById.containsKey(id)) enabled.add(itemsById.get(id));
        }
        return enabled;
    }

    /**
     * The first enabled layout.
     */
    public KeyboardBuilder getEnabled() {
        // Throws IndexOutOfBoundsException when no enabled id has a built item.
        return getEnabledKeyboards().get(0);
    }

    @Override
    public boolean requiresCacheRefresh(Intent intent) {
        return KeyboardComponent.isOwnPackage(context, intent);
    }

    @Override
    public boolean requiresViewReset(Intent intent) {
        return true;
    }

    @Override
    public synchronized void clearCache() {
        // Only items is emptied here.
        items.clear();
    }
}
