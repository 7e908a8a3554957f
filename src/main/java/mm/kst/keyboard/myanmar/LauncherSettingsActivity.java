package mm.kst.keyboard.myanmar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import mm.kst.keyboard.myanmas.ui.settings.setup.SetupWizardActivity;

/**
 * The launcher entry (KApp enables or disables it with settings_key_show_settings_app): opens the
 * setup wizard and closes.
 */
public class LauncherSettingsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SetupWizardActivity.class));
        finish();
    }
}
