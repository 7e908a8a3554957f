/*
 * Handles a tap on a row's background in TranslateDialogViewOne, doing exactly what the radio and
 * text listeners do: select the language, save it and dismiss.
 */
package mm.kst.keyboard.myanmar.ime;

import android.view.View;

import mm.kst.keyboard.myanmar.kstkeyboardui.translator.Languages;

import app.keyboard.ui.PrefsHelper;

public class TranslateOneRowClickListener implements View.OnClickListener {
        public final TranslateDialogViewOne.LanguageAdapter adapter;
        public final Languages language;

        public TranslateOneRowClickListener(TranslateDialogViewOne.LanguageAdapter adapter, Languages language) {
            this.adapter = adapter;
            this.language = language;
        }

        @Override
        public void onClick(View v) {
            adapter.selectedNames.clear();
            adapter.selectedNames.add(language.getName());
            // Saves the code under "translatecode"; the name under "translatename" is what
            // onCreateViewHolder reads back.
            PrefsHelper.setPref("translatecode" , language.getCode(),adapter.dialog.getContext());
            PrefsHelper.setPref("translatename" , language.getName(),adapter.dialog.getContext());
            adapter.dialog.recyclerView.getAdapter().notifyDataSetChanged();
            // Dismisses right after the refresh request.
            adapter.dialog.callback.onClose();
        }
    }
