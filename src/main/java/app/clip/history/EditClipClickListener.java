/*
 * On a tap of a card's text in the settings list, opens the fragment's edit dialog prefilled with
 * that clip's text. That text is also what the dialog asks the store to replace on confirm.
 */
package app.clip.history;

import android.view.View;

public class EditClipClickListener implements android.view.View.OnClickListener {

    final ClipHistoryFragment fragment;
    final ClipItem item;

    public EditClipClickListener(ClipHistoryFragment fragment,
                                 ClipItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {this.fragment.showEditDialog(item.text);
    }
}
