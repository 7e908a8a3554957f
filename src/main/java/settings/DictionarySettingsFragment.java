/*
 * A settings screen whose preferences all come from one XML resource and whose title is pushed to
 * the hosting settings activity.
 */
package settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

/**
 * Preference screen built from the dictionaries XML resource: suggestions and gesture typing.
 */
public class DictionarySettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.dictionaries);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so the title is set again on every
        // return to this screen.
        MainSettingsActivity.setFragmentTitle(this, getString(R.string.DictionarySettings));
    }
}
