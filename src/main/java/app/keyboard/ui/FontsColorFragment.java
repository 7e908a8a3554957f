/*
 * Settings page whose preferences all come from the color2 XML resource; on each start it sets the
 * page title to the FontsColor string through MainSettingsActivity.
 */
package app.keyboard.ui;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

public class FontsColorFragment extends PreferenceFragmentCompat {


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        addPreferencesFromResource(R.xml.color2);


    }


    @Override
    public void onStart() {
        super.onStart();
        MainSettingsActivity.setFragmentTitle(this, getString(R.string.FontsColor));
    }
}
