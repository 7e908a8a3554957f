/*
 * Drives a key press around a keyboard animation. applyState stores a mode and a key value and
 * sends the key at once. When the animation ends, the stored mode is saved to PreferenceStore, the
 * view's animating key is cleared and the same key is sent again. The constructor adds the object
 * to the app settings' preference listener list. lastMode starts at 1 and lastValue at 0 until
 * applyState runs.
 */
package app.keyboard.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import mm.kst.keyboard.myanmar.AppSettings;
import mm.kst.keyboard.myanmar.ChoiceHolder;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.ime.KstKeyboardBase;
import mm.kst.keyboard.myanmar.keyboards.views.KstKeyboardView;
import prefs.PreferenceStore;

public class KeyboardAnimationListener implements
        Animation.AnimationListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public int lastValue;
    public int lastMode = 1;

    @NonNull
    public final KstKeyboardBase keyboard;

    public KeyboardAnimationListener(@NonNull KstKeyboardBase keyboard) {
        this.keyboard = keyboard;
        keyboard.getApplicationContext();
        ((AppSettings) KApp.choiceHolder).preferenceListeners.add(this);
    }

    public void applyState(int mode, int value) {
        this.lastMode = mode;
        this.lastValue = value;
        KstKeyboardBase keyboard = this.keyboard;
        View mainView = (View) keyboard.inputView;
        keyboard.onKey(value, null, -1, new int[]{value}, false);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        KstKeyboardView keyboardView = (KstKeyboardView) this.keyboard.inputView;
        if (keyboardView != null) {
            PreferenceStore.setMode(lastMode);
            if (keyboardView.choice != ChoiceHolder.Choice.None) {
                keyboardView.animatingKey = null;
            } else {
                keyboardView.animatingKey = null;
            }
        }
        // This runs even when inputView is null, so the stored key is still sent. A value set by
        // applyState therefore reaches onKey twice once the animation ends.
        this.keyboard.onKey(this.lastValue, null, -1, new int[]{this.lastValue}, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
    }
}
