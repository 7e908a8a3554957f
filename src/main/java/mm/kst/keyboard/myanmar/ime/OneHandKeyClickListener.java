/*
 * Turns a tap on a one-hand dialog key into a key event for the keyboard, then closes the dialog
 * through the host, which is cast to KstKeyboard.
 */
package mm.kst.keyboard.myanmar.ime;

import android.view.View;

import keyboard.input.LabelEntry;
import mm.kst.keyboard.myanmar.KstKeyboard;

 public class OneHandKeyClickListener implements View.OnClickListener {
    public final LabelEntry key;
    public final OneHandDialogView.ToolAdapter owner;

    public OneHandKeyClickListener(OneHandDialogView.ToolAdapter owner, LabelEntry key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        // Labels "1" to "4" each send their own negative code; any other label sends nothing but
        // still closes the dialog.
        switch (key.text) {
            case "1" -> owner.dialog.keyboard.onKey(-111, null, 0, null, true);
            case "2" -> owner.dialog.keyboard.onKey(-110, null, 0, null, true);
            case "3" -> owner.dialog.keyboard.onKey(-113, null, 0, null, true);
            case "4" -> owner.dialog.keyboard.onKey(-112, null, 0, null, true);
            default -> {
            }
        }
        ((KstKeyboard) owner.dialog.host).closeDialog();
    }
}
