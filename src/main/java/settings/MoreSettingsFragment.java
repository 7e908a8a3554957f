package settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

/**
 * Preference screen built from the setting XML resource: gesture key actions, landscape fullscreen and the launcher icon.
 */
public class MoreSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.setting);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainSettingsActivity.setFragmentTitle(this, getString(R.string.MoreSettings));
    }
}
