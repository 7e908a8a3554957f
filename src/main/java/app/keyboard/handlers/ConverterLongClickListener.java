/*
 * On a long press of a toolbar icon, only the item keyed "Converter" sends code -45201 to the
 * keyboard. The press is reported as handled for every item, so Android fires no click after it.
 */
package app.keyboard.handlers;

import android.view.View;

import keyboard.addon.AbstractAddOn;
import mm.kst.keyboard.myanmar.KstKeyboard;

public final class ConverterLongClickListener implements View.OnLongClickListener {
    public final KstKeyboard.ToolbarController owner;
    public final IconItem item;

    public ConverterLongClickListener(KstKeyboard.ToolbarController owner, IconItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        boolean handled = true;
        KstKeyboard.ToolbarController owner = this.owner;
        AbstractAddOn item = this.item;

        // equals is called on the literal, so a null key just skips the branch.
        if ("Converter".equals(item.key)) {
            owner.keyboard.onKey(-45201, null, 0, null, true);
        }

        return handled;
    }
}
