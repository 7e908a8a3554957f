/*
 * A PreferenceActivity that adds nothing to its superclass; onCreate only calls super.
 */
package mm.kst.keyboard.myanmas;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class RequestPermissionActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
