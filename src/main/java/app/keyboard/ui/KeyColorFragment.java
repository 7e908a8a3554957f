/*
 * Settings screen for the keyboard's key colour, with a keyboard preview, a switch and a colour
 * panel loaded from the "customkey" preference. Clicking the panel or the custom card opens a
 * colour picker whose result comes back to onColorSelected. That method stores the colour, updates
 * the panel and reapplies the theme to the preview. The "defaultkey" preference decides whether
 * the switch starts on and the two cards are shown.
 */
package app.keyboard.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.keyboard.handlers.ToggleFragmentClickListener;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import mm.kst.keyboard.myanmar.keyboards.views.DemoKstKeyboardView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

public class KeyColorFragment extends Fragment implements ColorPickerDialogListener {
    public static final int KEY_COLOR_DIALOG_ID = 0;
    public CardView customColorCard;
    public CardView presetCard;
    public DemoKstKeyboardView previewView;
    public Switch keySwitch;
    public ColorPanelView colorPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.keycolor, container, false);
        previewView = v.findViewById(R.id.demo_keyboard_view);
        keySwitch = v.findViewById(R.id.switch3);
        customColorCard = v.findViewById(R.id.cardView2);
        presetCard = v.findViewById(R.id.cardView1);
        colorPanel = v.findViewById(R.id.keycolor);

        MainSettingsActivity.setToolbarScrollFlags(true);


        // Black is the fallback until a colour has been picked; the picker listeners default to
        // ViewCompat.MEASURED_STATE_MASK, the same opaque black value.
        final int pcolor=PreferenceManager
                .getDefaultSharedPreferences(getContext()).getInt("customkey", Color.BLACK);
        colorPanel.setColor(pcolor);

        keySwitch.setOnClickListener(new ToggleFragmentClickListener(this,1));
        // The panel and the custom card open the same picker, so either path ends in
        // onColorSelected.
        colorPanel.setOnClickListener(new KeyColorPickerListener(this));
        customColorCard.setOnClickListener(new KeyColorCardListener(this));

        // Only the exact string "true" shows the cards; any other stored value hides them and
        // unchecks the switch.
        if (PrefsHelper.getPref("defaultkey", getContext()).equals("true")) {
            keySwitch.setChecked(true);
            customColorCard.setVisibility(View.VISIBLE);
            presetCard.setVisibility(View.VISIBLE);
        } else {
            keySwitch.setChecked(false);
            customColorCard.setVisibility(View.GONE);
            presetCard.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The preview is themed on every start, so changes made elsewhere show when the screen
        // comes back.
        AppUtils.applyTheme(previewView, getContext());
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        Log.d("COLOR", "onColorSelected() called with: dialogId = [" + dialogId + "], color = [" + color + "]");
        // Both picker listeners put id 0 in the dialog arguments, matching this check.
        if (dialogId == 0) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            editor.putInt("customkey", color);
            editor.apply();
            // The editor's apply updates the in-memory preferences at once, so the panel and
            // preview refresh after the new value is already readable.
            colorPanel.setColor(color);
            AppUtils.applyTheme(previewView, getContext());
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }
}
