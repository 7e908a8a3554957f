/*
 * Draws floating text above the last pressed key. onKey records the key, and when popups are
 * enabled and acceptCodePoint accepts the code it calls showPopup with the poptext setting.
 * onTextCommitted triggers the same popup for a commit that only moved the cursor, if commitPopup
 * is set. showPopup adds a PopText to a PopTextKeyboardView's list and asks for a redraw. Both
 * settings are read in onCreate and re-read when their preference changes.
 */
package mm.kst.keyboard.myanmar.ime;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import effects.PopTextEffect;

import keyboards.KeyboardLayout;

import mm.kst.keyboard.myanmar.AppSettings;

import app.keyboard.ui.PrefsHelper;

import views.PopTextKeyboardView;

public abstract class KstKeyboardPopText extends MyanmarStackInputHandler {

	/**
	 * Starts true, but loadPopSettings, which onCreate calls, sets it to false.
	 */
	public boolean commitPopup = true;

	@NonNull
	public String popText;
	public boolean popEnabled = false;
	public String popSetting;

	@Nullable
	public PopTextEffect.PopText popup;
	public KeyboardLayout.Key currentKey;

	@CallSuper
	public void onTextCommitted(@NonNull CharSequence combiningCode, boolean cursorMovedOnly) {
		boolean pop = commitPopup && cursorMovedOnly;
		if (pop) showPopup(popText);
	}

	@SuppressFBWarnings("SF_SWITCH_FALLTHROUGH")
	public final void loadPopSettings(SharedPreferences sp) {

		// Both flags are reset first, so any value but "true" leaves popups off. A null popSetting
		// makes the switch throw NullPointerException.
		commitPopup = false;
		popEnabled = false;

		switch (popSetting) {
			case "true":
				popEnabled = true;
		}
	}

	public final void showPopup(CharSequence text) {

		// Each guard returns quietly: popups are off in settings, no key has been pressed, or the
		// view cannot draw pop texts.
		if (!((AppSettings) choiceHolder).popTextEnabled) return;
		if (currentKey == null) return;
		if (!(inputView instanceof PopTextKeyboardView)) return;
		PopTextKeyboardView iv = (PopTextKeyboardView) inputView;
		// The popup starts at the key's top centre and the last argument is key.y minus one eighth
		// of the view height. A key at x 100, width 60, y 200 in a 400-high view gives (130, 200)
		// and 150.
		popup = new PopTextEffect.PopText(text, new Point(currentKey.x + (currentKey.width / 2), currentKey.y), currentKey.y - iv.getHeight() / 8);
		iv.popTexts.add(popup);
		iv.postInvalidate();
	}

	@Override
	@CallSuper
	public void onKey(int primaryCode, KeyboardLayout.Key key, int x, int[] keyCodes, boolean doHaptic) {

		// Stored even when null. Swipes pass a null key, so showPopup does nothing until a real
		// key is pressed.
		currentKey = key;
		if (popEnabled && acceptCodePoint(primaryCode))
			showPopup(popText);
	}

	@Override
	public void onCreate() {

		super.onCreate();
		popText = PrefsHelper.getPref("poptext",this);
		popSetting = PrefsHelper.getPref("popon",this);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		loadPopSettings(sp);
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {

		// Only popon and poptext are acted on, and other keys are ignored.
		if (key.equals("popon")) {
			popSetting = PrefsHelper.getPref("popon",this);
			loadPopSettings(sp);
		}
		if(key.equals("poptext")){
			popText = PrefsHelper.getPref("poptext",this);
		}

	}

}
