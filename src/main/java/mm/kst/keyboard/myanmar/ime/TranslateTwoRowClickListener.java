/*
 * Handles a tap on a row's background in TranslateDialogViewTwo with the same select, save,
 * refresh and close steps as its text and radio counterparts.
 */
package mm.kst.keyboard.myanmar.ime;

import android.view.View;

import mm.kst.keyboard.myanmar.kstkeyboardui.translator.Languages;

import app.keyboard.ui.PrefsHelper;

public class TranslateTwoRowClickListener implements View.OnClickListener {
    public final mm.kst.keyboard.myanmar.ime.TranslateDialogViewTwo.LanguageAdapter adapter;
    public final Languages language;

    public TranslateTwoRowClickListener(TranslateDialogViewTwo.LanguageAdapter adapter, Languages language) {
        this.adapter = adapter;
        this.language = language;
    }

    @Override
    public void onClick(View v) {
        // Clearing before adding keeps the single-choice rule: exactly one name remains after a
        // tap.
        adapter.selectedNames.clear();
        adapter.selectedNames.add(language.getName());
        PrefsHelper.setPref("translatecode2" , language.getCode(),adapter.dialog.getContext());
        PrefsHelper.setPref("translatename2" , language.getName(),adapter.dialog.getContext());
        // notifyDataSetChanged rebinds every row, so the previous choice shows unchecked.
        adapter.dialog.recyclerView.getAdapter().notifyDataSetChanged();
        adapter.dialog.callback.onClose();
    }
}
