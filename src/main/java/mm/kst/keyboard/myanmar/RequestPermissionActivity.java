/*
 * Declares a PreferenceActivity whose onCreate only calls through to its superclass; it adds no
 * preferences or permission requests of its own.
 */
package mm.kst.keyboard.myanmar;

import android.os.Bundle;
import android.preference.PreferenceActivity;

@SuppressWarnings("deprecation")
public class RequestPermissionActivity extends PreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
}
