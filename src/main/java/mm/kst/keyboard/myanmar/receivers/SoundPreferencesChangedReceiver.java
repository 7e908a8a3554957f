/*
 * Refreshes the keyboard's silentMode flag from the ringer mode whenever a broadcast arrives,
 * treating every mode other than normal as silent.
 */
package mm.kst.keyboard.myanmar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import mm.kst.keyboard.myanmar.KstKeyboard;

public class SoundPreferencesChangedReceiver extends BroadcastReceiver {
    public final KeyboardOwner keyboardOwner;

    public SoundPreferencesChangedReceiver(KeyboardOwner keyboardOwner) {
        this.keyboardOwner = keyboardOwner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The owner must actually be a KstKeyboard, or this cast throws ClassCastException.
        KstKeyboard myKeyboardOwner = (KstKeyboard) keyboardOwner;
        myKeyboardOwner.silentMode = myKeyboardOwner.audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    public interface KeyboardOwner {
    }
}
