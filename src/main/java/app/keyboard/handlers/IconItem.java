/*
 * Adds nothing to AbstractAddOn; ToolKeyPreset creates one per tool key and passes that key's icon
 * id through.
 */
package app.keyboard.handlers;

import android.content.Context;

import keyboard.addon.AbstractAddOn;

public class IconItem extends AbstractAddOn {

    public IconItem(Context context, CharSequence id, String name, int icon, boolean landscape, int sortOrder) {
        super(context, id, name, icon, landscape, sortOrder);
    }
}
