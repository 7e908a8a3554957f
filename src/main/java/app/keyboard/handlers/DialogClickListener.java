package app.keyboard.handlers;

import android.app.Dialog;
import android.view.View;

import app.keyboard.ui.PrefsHelper;
import mm.kst.keyboard.myanmar.MainService;

/**
 * Click listener by mode: 0 swaps the floating card's two translation languages (MainService
 * target), 1 opens the hint colour picker (id 1, pref "hin") of a ColorSettingsFragment target, any
 * other mode dismisses a Dialog target.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public DialogClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainService service = (MainService) target;
                String code = PrefsHelper.getPref("translatecode", service);
                String name = PrefsHelper.getPref("translatename", service);
                PrefsHelper.setPref("translatecode", PrefsHelper.getPref("translatecode2", service), service);
                PrefsHelper.setPref("translatename", PrefsHelper.getPref("translatename2", service), service);
                PrefsHelper.setPref("translatecode2", code, service);
                PrefsHelper.setPref("translatename2", name, service);
                service.refreshTranslateLabels();
                break;
            }
            case 1: {
                // The hint colour picker, as ColorPickClickListener opens it.
                new ColorPickClickListener(target, 1).onClick(view);
                break;
            }
            default: {
                ((Dialog) target).dismiss();
                break;
            }
        }
    }
}
