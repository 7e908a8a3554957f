/*
 * Settings screen for the keyboard font size: a switch turns the feature on or off, a seek bar
 * stores the size, and a demo keyboard previews the result. The switch's clicks go to
 * FontSizeClickListener, which reads and writes the font_size preference and the public fields
 * here. Those fields are therefore set in onCreateView before any click. Each seek bar change
 * stores fontsize and rebuilds the preview through AppUtils.applyTheme, which also runs in
 * onStart.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.keyboards.views.DemoKstKeyboardView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

public class KeySizeFragment extends Fragment {
  @SuppressLint("UseSwitchCompatOrMaterialCode")
  public Switch fontSizeSwitch;
  /**
   * Mirror of the font_size preference, kept in step by onCreateView and FontSizeClickListener.
   */
  public boolean fontSizeEnabled = false;
  public CardView previewCard;
  public CardView sizeCard;
  public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public DemoKstKeyboardView demoKeyboardView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.keysize, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefsEditor = prefs.edit();
        fontSizeEnabled = prefs.getBoolean("font_size", false);


        demoKeyboardView = view.findViewById(R.id.demo_keyboard_view);
        fontSizeSwitch = view.findViewById(R.id.switch3);
        previewCard = view.findViewById(R.id.cardView2);
        sizeCard = view.findViewById(R.id.cardView1);

        MainSettingsActivity.setToolbarScrollFlags(true);

        SeekBar seekBar = view.findViewById(R.id.seekBar);
        // Set before the change listener is attached, so restoring the saved value does not write
        // it back or rebuild the preview.
        seekBar.setProgress(PrefsHelper.getIntPref("fontsize",getContext()));

        fontSizeSwitch.setOnClickListener(new FontSizeClickListener(this, 0));

        // The initial state follows the stored preference: when font_size is false or absent, the
        // switch is unchecked and both cards are hidden.
        if (fontSizeEnabled) {
            fontSizeSwitch.setChecked(true);
            previewCard.setVisibility(View.VISIBLE);
            sizeCard.setVisibility(View.VISIBLE);
        } else {
            fontSizeSwitch.setChecked(false);
            previewCard.setVisibility(View.GONE);
            sizeCard.setVisibility(View.GONE);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, including each step of a drag, is written with apply, which saves
                // asynchronously, before the preview is rebuilt.
                SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(KeySizeFragment.this.requireActivity());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fontsize", progress);
                editor.apply();

                int someIntConstant2 = 3;
                // This value is only logged; for example, progress 10 gives 3 * 10 + 40 = 70.
                int result = someIntConstant2 * progress + 40;
                Log.e("onProgressChanged: ", String.valueOf(result));

             AppUtils.applyTheme(demoKeyboardView,getContext());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        return view;
    }

  @Override
  public void onStart() {
    super.onStart();
    AppUtils.applyTheme(demoKeyboardView,getContext());
  }
}
