package app.keyboard.handlers;

import android.view.View;

import mm.kst.keyboard.myanmar.MainService;

/**
 * Opens the floating card's picker for the first translation language.
 */
public final class TranslateOneClickListener implements View.OnClickListener {
    public final MainService service;

    public TranslateOneClickListener(MainService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        service.showTranslateDialogOne();
    }
}
