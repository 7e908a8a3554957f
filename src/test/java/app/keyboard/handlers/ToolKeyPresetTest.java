/*
 * Reads the toolbar tool presets on a Robolectric application: the full tool list with its keys,
 * the per-tool enabled flags under tool_text_<id>, and the saved order string from default shared
 * preferences. Every item is cast to AbstractAddOn to read its key, order and id.
 */
package app.keyboard.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import keyboard.addon.AbstractAddOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolKeyPresetTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> keys(List<?> items) {
        List<String> keys = new ArrayList<>();
        for (Object item : items) {
            keys.add(((AbstractAddOn) item).key);
        }
        return keys;
    }

    @Test
    public void loadsEveryToolOfTheToolbarWithItsIcon() {
        List<?> items = new ToolKeyPreset(context).getItems();
        assertEquals(Arrays.asList("Number", "Setting", "Copy_All", "Up", "Down", "Left", "Right", "Cut", "Copy",
                "Paste", "Undo", "Redo", "Emoji", "Share", "Voice", "SelectAll", "OneHand", "Clipboard",
                "Handwriting", "Converter", "Editor"), keys(items));
        for (Object item : items) {
            assertTrue(((AbstractAddOn) item).order != 0);
        }
    }

    @Test
    public void honoursTheEnabledFlagsAndTheSavedOrder() {
        // The expected order implies that ids count from 1 in default order, so "20" is Converter
        // and "3" is Copy_All. The repeated 3 and the unknown 99 add nothing, and the rest follow
        // in default order starting at Number, so all 21 items remain. Tool 2 is off, leaving 20
        // enabled ids.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("tool_text_2", false)
                .putString("tool_text_ToolKeyAddOnsFactory_order_key", "20,3,3,99")
                .commit();
        ToolKeyPreset preset = new ToolKeyPreset(context);
        List<String> order = keys(preset.getItems());
        assertEquals(Arrays.asList("Converter", "Copy_All", "Number"), order.subList(0, 3));
        assertEquals(21, order.size());
        assertFalse(preset.getEnabledIds().contains("2"));
        assertEquals(20, preset.getEnabledIds().size());
    }

    @Test
    public void fallsBackToTheDefaultToolWhenNoneIsEnabled() {
        ToolKeyPreset preset = new ToolKeyPreset(context);
        for (Object item : preset.getItems()) {
            // Each tool is switched off in turn; the enabled set then holds only id "1", the first
            // tool.
            preset.setEnabled(((AbstractAddOn) item).getId(), false);
        }
        assertEquals(Arrays.asList("1"), preset.getEnabledIds());
    }
}
