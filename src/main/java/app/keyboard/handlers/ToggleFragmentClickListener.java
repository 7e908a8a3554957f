package app.keyboard.handlers;

import android.view.View;

import app.keyboard.ui.AppUtils;
import app.keyboard.ui.KeyColorFragment;
import app.keyboard.ui.PrefsHelper;
import mm.kst.keyboard.myanmar.MainService;

/**
 * Click listener by mode: 0 opens the floating card's picker for the second translation language
 * from its label (MainService target), any other mode is the custom key colour switch of a
 * KeyColorFragment target ("defaultkey").
 */
public final class ToggleFragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ToggleFragmentClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ((MainService) target).showTranslateDialogTwo();
                break;
            }
            default: {
                KeyColorFragment fragment = (KeyColorFragment) target;
                if (PrefsHelper.getPref("defaultkey", fragment.getContext()).equals("true")) {
                    PrefsHelper.setPref("defaultkey", "false", fragment.getContext());
                    fragment.customColorCard.setVisibility(View.GONE);
                    fragment.presetCard.setVisibility(View.GONE);
                } else {
                    PrefsHelper.setPref("defaultkey", "true", fragment.getContext());
                    fragment.customColorCard.setVisibility(View.VISIBLE);
                    fragment.presetCard.setVisibility(View.VISIBLE);
                }
                AppUtils.applyTheme(fragment.previewView, fragment.getContext());
                break;
            }
        }
    }
}
