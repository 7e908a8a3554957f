/*
 * Handles a tap on a row's radio button in TranslateDialogViewOne by making that row's language
 * the saved choice and closing the dialog.
 */
package mm.kst.keyboard.myanmar.ime;

import android.view.View;

import mm.kst.keyboard.myanmar.kstkeyboardui.translator.Languages;

import app.keyboard.ui.PrefsHelper;

public class TranslateOneRadioClickListener implements View.OnClickListener {
    public final TranslateDialogViewOne.LanguageAdapter adapter;
    public final Languages language;

    public TranslateOneRadioClickListener(TranslateDialogViewOne.LanguageAdapter adapter, Languages language) {
        this.adapter = adapter;
        this.language = language;
    }

    @Override
    public void onClick(View v) {
        // Clearing first leaves only the tapped name selected.
        adapter.selectedNames.clear();
        adapter.selectedNames.add(language.getName());
        // The code is saved for use elsewhere; the name saved next is what onCreateViewHolder
        // reads back to seed the selection.
        PrefsHelper.setPref("translatecode" , language.getCode(),adapter.dialog.getContext());
        PrefsHelper.setPref("translatename" , language.getName(),adapter.dialog.getContext());
        adapter.dialog.recyclerView.getAdapter().notifyDataSetChanged();
        adapter.dialog.callback.onClose();
    }
}
