/*
 * Handles a tap on a row's name text in TranslateDialogViewTwo, making that language the choice
 * stored under "translatecode2" and "translatename2" and then dismissing the dialog.
 */
package mm.kst.keyboard.myanmar.ime;

import android.view.View;

import mm.kst.keyboard.myanmar.kstkeyboardui.translator.Languages;

import app.keyboard.ui.PrefsHelper;

public class TranslateTwoTextClickListener implements View.OnClickListener {
    public final TranslateDialogViewTwo.LanguageAdapter adapter;
    public final Languages language;

    public TranslateTwoTextClickListener(TranslateDialogViewTwo.LanguageAdapter adapter, Languages language) {
        this.adapter = adapter;
        this.language = language;
    }

    @Override
    public void onClick(View v) {
        // Same replace-then-save order as the other row listeners, so all three tap targets leave
        // identical state.
        adapter.selectedNames.clear();
        adapter.selectedNames.add(language.getName());
        PrefsHelper.setPref("translatecode2" , language.getCode(),adapter.dialog.getContext());
        PrefsHelper.setPref("translatename2" , language.getName(),adapter.dialog.getContext());
        adapter.dialog.recyclerView.getAdapter().notifyDataSetChanged();
        adapter.dialog.callback.onClose();
    }
}
