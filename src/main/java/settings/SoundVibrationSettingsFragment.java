package settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

/**
 * Preference screen built from the effects XML resource: key sound, its volume and key vibration.
 */
public class SoundVibrationSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.effects);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainSettingsActivity.setFragmentTitle(this, getString(R.string.SoundVibration));
    }
}
