/*
 * Maps swipe, hold and flick gestures to key codes configured in AppSettings. Swipes feed the
 * mapped code back through onKey with a null key and x of -1, while hold and flick pass it to
 * swipeHandler.applyState as states 2 and 3. setCurrentKey records the touched key code, which
 * selects the space-specific codes for 32 and a fixed -7 for -5. A code of 0 means no action. Each
 * gesture notifies FeatureToggle first: swipe up and left use notifyReverseGesture, and the others
 * use notifyGesture.
 */
package mm.kst.keyboard.myanmar.ime;

import utils.FeatureToggle;

import app.keyboard.handlers.KeyboardAnimationListener;

import mm.kst.keyboard.myanmar.AppSettings;
import mm.kst.keyboard.myanmar.KApp;

public abstract class KstKeyboardSwipeListener extends KstKeyboardPopText {

	/**
	 * Set by setCurrentKey and read by onSwipeDown, onHoldKey and onFlickKey.
	 */
	public int currentKeyCode;

	/**
	 * Created in onCreate. onHoldKey and onFlickKey dereference it, so they need onCreate to have
	 * run.
	 */
	public KeyboardAnimationListener swipeHandler;

	@Override
	public void setCurrentKey(int keyCode)  {
		currentKeyCode = keyCode;
	}

	@Override
	public void onSwipeUp() {

		int code = ((AppSettings) choiceHolder).swipeUpKeyCode;
		FeatureToggle.notifyReverseGesture();
		if (code != 0)
			onKey(code, null, -1, new int[]{code}, false);
	}

	@Override
	public void onSwipeDown() {

		AppSettings choices = (AppSettings) choiceHolder;
		// A swipe down that starts on space (code 32) uses its own configured code.
		boolean spaceDown = currentKeyCode == 32;
		int code = spaceDown ? choices.spaceSwipeDownKeyCode : choices.swipeDownKeyCode;
		FeatureToggle.notifyGesture();
		if (code != 0)
			onKey(code, null, -1, new int[]{code}, false);
	}

	@Override
	public void onSwipeLeft() {

		int code = ((AppSettings) choiceHolder).swipeLeftKeyCode;
		FeatureToggle.notifyReverseGesture();
		if (code != 0)
			onKey(code, null, -1, new int[]{code}, false);
	}

	@Override
	public void onSwipeRight() {

		int code = ((AppSettings) choiceHolder).swipeRightKeyCode;
		FeatureToggle.notifyGesture();
		if (code != 0)
			onKey(code, null, -1, new int[]{code}, false);
	}

	@Override
	public void onHoldKey(boolean directional) {

		int keyCode = currentKeyCode;
		int n;
		// Key -5 maps to -7 whatever the settings say.
		if (keyCode == -5)
			n = -7;
		else {
			AppSettings choices = (AppSettings) choiceHolder;
			boolean spaceDown = keyCode == 32;
			// Space takes priority over directional, so a held space uses spaceHoldKeyCode even
			// when directional is true.
			n = spaceDown ? choices.spaceHoldKeyCode : directional ? choices.directionalHoldKeyCode : choices.holdKeyCode;
		}
		FeatureToggle.notifyGesture();
		if (n != 0) {
			swipeHandler.applyState(2, n);
		}
	}

	@Override
	public void onFlickKey(boolean directional) {

		int keyCode = currentKeyCode;
		int n;
		if (keyCode == -5)
			n = -7;
		else {
			AppSettings choices = (AppSettings) choiceHolder;
			boolean spaceDown = keyCode == 32;
			n = spaceDown ? choices.spaceFlickKeyCode : directional ? choices.directionalFlickKeyCode : choices.flickKeyCode;
		}
		FeatureToggle.notifyGesture();
		if (n != 0) {
			swipeHandler.applyState(3, n);
		}
	}

	@Override
	public void onCreate() {

		super.onCreate();
		swipeHandler = new KeyboardAnimationListener(this);
	}

	@Override
	public void onDestroy() {

		// After the parent teardown, swipeHandler is taken off the shared AppSettings listener
		// list.
		super.onDestroy();
		((AppSettings) KApp.choiceHolder).preferenceListeners.remove(swipeHandler);
	}
}
