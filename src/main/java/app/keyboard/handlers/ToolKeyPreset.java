/*
 * Tool-key add-on factory: hands R.xml.tool_text_keys and its names to
 * AddOnRegistry.XmlAddOnFactory, builds an IconItem for each item in createItem, and reports every
 * id as a default.
 */
package app.keyboard.handlers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.JKeyBoard.kurdish.languge.R;

import keyboard.addon.Identifiable;
import keyboard.addon.AddOnRegistry;

public class ToolKeyPreset extends AddOnRegistry.XmlAddOnFactory {

    public ToolKeyPreset(@NonNull Context context) {
        super(context, "TOOLKEY", "ToolKeys", "ToolKey", "tool_text_", R.xml.tool_text_keys, R.string.settings_default_quick_text_key_id, false);
    }

    @Override
    public boolean isDefault(@NonNull CharSequence id) {
        // all enabled by default
        return true;
    }

    @Override
    public Identifiable createItem(Context context, CharSequence id, String packageContext, boolean landscape, int sortOrder, AttributeSet atts) {
        // The icon attribute is read without a namespace; when it is missing the result is 0, and
        // IconItem receives 0 as its icon.
        int icon = atts.getAttributeResourceValue(null, "icon", 0);
        return new IconItem(context, id, packageContext, icon, landscape, sortOrder);
    }
}
