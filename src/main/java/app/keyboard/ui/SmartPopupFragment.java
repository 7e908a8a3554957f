/*
 * Settings screen for the smart popup. It binds a clipboard switch to the settings_key_clipdlg
 * boolean in the shared AppSettings and two conversion switches to the "conv2" and "conv3" text
 * preferences, plus two rows that open further screens; each tap handler receives this fragment.
 * It also handles the result of request 10101 by warning when overlay drawing is still not
 * allowed.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.click.SettingsToggleClickListener;
import app.ui.click.ViewToggleClickListener;
import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.AppSettings;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

public class SmartPopupFragment extends Fragment {

    public static final int SMART_SCREEN_ID = 0;
    /**
     * Cast from KApp.choiceHolder in onCreateView; anything other than an AppSettings there raises
     * a ClassCastException.
     */
    public AppSettings keyboardSettings;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch clipboardSwitch;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // overlay permission request
        if (requestCode == 10101) {
            // Settings.canDrawOverlays exists only from API 23, so older devices get no check or
            // warning; the result code is ignored and the permission is queried directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(getContext())) {
                    Toast.makeText(getContext(), "Sorry. Can't draw overlays without permission...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        keyboardSettings = (AppSettings) KApp.choiceHolder;
        View view = inflater.inflate(R.layout.smart, container, false);
        Switch freeForm1 = view.findViewById(R.id.smart2);
        Switch freeForm2 = view.findViewById(R.id.smart3);
        LinearLayout settingSmart = view.findViewById(R.id.s11);
        LinearLayout cHistory = view.findViewById(R.id.s12);
        clipboardSwitch = view.findViewById(R.id.smart1);
        // The clipboard switch shows the stored setting, defaulting to settings_default_off when
        // none is stored.
        clipboardSwitch.setChecked(keyboardSettings.getBoolean(R.string.settings_key_clipdlg, R.bool.settings_default_off).get());
        settingSmart.setOnClickListener(new ViewToggleClickListener(this, 1));
        cHistory.setOnClickListener(new NavigateListener(this));
        clipboardSwitch.setOnClickListener(new SettingsToggleClickListener(this, 1));
        // Only an exact "true" shows a conversion switch as on; any other stored value shows it
        // off.
        freeForm1.setChecked(PrefsHelper.getPref("conv2", getContext()).equals("true"));
        freeForm2.setChecked(PrefsHelper.getPref("conv3", getContext()).equals("true"));
        clipboardSwitch.setChecked(keyboardSettings.getBoolean(R.string.settings_key_clipdlg, R.bool.settings_default_off).get());
        // The two conversion switches use separate listeners: ConvertSwitchListener flips "conv3"
        // for the second, while ConvertToggleListener handles the first.
        freeForm1.setOnClickListener(new ConvertToggleListener(this, freeForm1));
        freeForm2.setOnClickListener(new ConvertSwitchListener(this, freeForm2));
        MainSettingsActivity.setToolbarScrollFlags(true);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The activity title is set again on every start, so it is right when returning to this
        // screen.
        this.requireActivity().setTitle(R.string.smartpopup);

    }
}
