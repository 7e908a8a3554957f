package mm.kst.keyboard.myanmar.ime;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputConnection;

import actions.KeyboardActionListener;

import ink.text.TextBuffer;

import keyboard.input.KeyboardView;

import keyboards.KeyboardLayout;

import mm.kst.keyboard.myanmar.ChoiceHolder;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.keyboards.views.KeyboardViewContainerView;

/**
 * The input method's base: the input view, the composing buffer, and the listener the keyboard
 * view and the panels send their keys and gestures to. The layers above override the calls.
 */
public abstract class KstKeyboardBase extends InputMethodService implements KeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {

    public KeyboardView inputView;
    public KeyboardViewContainerView inputViewContainer;
    public Dialog currentDialog;

    /**
     * The shared settings, an AppSettings.
     */
    public final ChoiceHolder choiceHolder = KApp.choiceHolder;

    /**
     * The word being composed on composing layouts.
     */
    public final TextBuffer textBuffer = new TextBuffer();
    public boolean predictionOn;

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * This input method's component name, as the system's list of input methods gives it.
     */
    public String getShortComponentName() {
        return new ComponentName(this, getClass()).flattenToShortString();
    }

    /**
     * Commits the composing buffer to the editor and empties it.
     */
    public void commitTyped(boolean manual) {
        InputConnection ic = getCurrentInputConnection();
        if (textBuffer.length() > 0 && ic != null) {
            ic.commitText(textBuffer.getText().toString(), 1);
        }
        textBuffer.reset();
    }

    /**
     * Commits text from a panel, a candidate or a tool.
     */
    public void onText(KeyboardLayout.Key key, CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        commitTyped(false);
        ic.commitText(text, 1);
    }

    /**
     * Closes an open panel; true if one was closed.
     */
    public boolean closeOpenPanels() {
        return false;
    }

    @Override
    public void onKey(int primaryCode, KeyboardLayout.Key key, int multiTapIndex, int[] nearByKeyCodes, boolean fromUI) {
    }

    /**
     * Told of every dispatched key code.
     */
    public void onKey(int keyCode) {
    }

    @Override
    public void setCurrentKey(int keyCode) {
    }

    @Override
    public void onSwipeUp() {
    }

    @Override
    public void onSwipeDown() {
    }

    @Override
    public void onSwipeLeft() {
    }

    @Override
    public void onSwipeRight() {
    }

    @Override
    public void onHoldKey(boolean directional) {
    }

    @Override
    public void onFlickKey(boolean directional) {
    }

    @Override
    public void onGesturePoint(int x, int y, long time) {
    }

    @Override
    public void onGestureEnd() {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
