/*
 * Asks the user to confirm deleting an installed emoji pack: a click builds a translucent dialog
 * whose text names the pack, wires its submit view to an EmojiDeleteListener holding the adapter,
 * pack and dialog, and wires its cancel view to a DismissDialogListener that closes it.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.Objects;

import emojipack.EmojiPack;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final EmojiFragment.InstalledEmojiAdapter adapter;
    public final EmojiPack item;

    @Override
    public final void onClick(View view) {
        EmojiFragment.InstalledEmojiAdapter adapter = this.adapter;
        EmojiPack item = this.item;
        // Fails fast with NullPointerException when no adapter was given, before its fragment's
        // context is read.
        Objects.requireNonNull(adapter);
        Dialog dialog = new Dialog(adapter.fragment.getContext(),R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(R.layout.chackdlod2);
        TextView button = dialog.findViewById(R.id.btn_submit);
        TextView button2 = dialog.findViewById(R.id.cancel);
        TextView textView = dialog.findViewById(R.id.des);
        textView.setText(item.name + " Emoji Delete File?");
        button.setOnClickListener(new EmojiDeleteListener(adapter, item, dialog));
        button2.setOnClickListener(new DismissDialogListener(dialog, 0));
        dialog.setCancelable(true);
        dialog.show();
    }

    public DeleteConfirmListener(EmojiFragment.InstalledEmojiAdapter page, EmojiPack item) {
        adapter = page;
        this.item = item;
    }
}
