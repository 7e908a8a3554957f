/*
 * Handles a tap on a row's radio button in TranslateDialogViewTwo, saving the choice under the "2"
 * preference keys so it stays apart from TranslateDialogViewOne's choice.
 */
package mm.kst.keyboard.myanmar.ime;

import android.view.View;

import mm.kst.keyboard.myanmar.kstkeyboardui.translator.Languages;

import app.keyboard.ui.PrefsHelper;

public class TranslateTwoRadioClickListener implements View.OnClickListener {
    public final TranslateDialogViewTwo.LanguageAdapter adapter;
    public final Languages language;

    public TranslateTwoRadioClickListener(TranslateDialogViewTwo.LanguageAdapter adapter, Languages language) {
        this.adapter = adapter;
        this.language = language;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedNames.clear();
        adapter.selectedNames.add(language.getName());
        // Both values are written; "translatename2" is the one that holder creation reads to seed
        // the check.
        PrefsHelper.setPref("translatecode2" , language.getCode(),adapter.dialog.getContext());
        PrefsHelper.setPref("translatename2" , language.getName(),adapter.dialog.getContext());
        adapter.dialog.recyclerView.getAdapter().notifyDataSetChanged();
        // Closes last, after the list is refreshed.
        adapter.dialog.callback.onClose();
    }
}
