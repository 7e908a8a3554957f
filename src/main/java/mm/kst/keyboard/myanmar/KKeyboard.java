/*
 * Keyboard service that reports its own component name in short flattened form.
 */
package mm.kst.keyboard.myanmar;

import android.content.ComponentName;

public class KKeyboard extends KstKeyboard {
    @Override
    public String getShortComponentName() {
        return new ComponentName(this.getApplication(), KKeyboard.class).flattenToShortString();
    }
}
