/*
 * Preference screen whose entries come entirely from the size XML resource; it sets its title
 * through MainSettingsActivity each time it starts.
 */
package app.settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

public class KeyboardSizeFragment extends PreferenceFragmentCompat {


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.size);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainSettingsActivity.setFragmentTitle(this, getString(R.string.KeyBoardSize));
    }
}
