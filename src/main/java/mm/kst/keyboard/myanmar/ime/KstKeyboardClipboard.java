/*
 * Adds text selection, synthetic key presses and remote translation to the keyboard service, on
 * top of the swipe handling it extends. sendKeyPress sends a down/up pair of soft-keyboard key
 * events to the current input connection. The selecting flag is shared by moveSelection and onKey:
 * while it is set, left and right arrow codes widen the selection, and other codes clear it.
 * translateText queues an HTTP request and returns at once. Its reply types the first result
 * through onText and lowers the stored "tranid" counter. Success, an error reply and a failure
 * each end by running ResetFlagRunnable.
 */
package mm.kst.keyboard.myanmar.ime;

import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import clips.ClipboardHistory;

import app.keyboard.handlers.ClipTextConverter;
import app.keyboard.handlers.ResetFlagRunnable;

import keyboards.KeyboardLayout;

import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.KstKeyboard;
import mm.kst.keyboard.myanmar.kstkeyboardui.translator.APIHelper;
import mm.kst.keyboard.myanmar.kstkeyboardui.translator.TranslatedText;

import app.keyboard.ui.PrefsHelper;
import app.net.ServerUrls;

import androidx.core.content.ContextCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import scoring.ScoreCalculator;

public abstract class KstKeyboardClipboard extends KstKeyboardSwipeListener {

	/**
	 * While true, arrow keys extend the selection. onKey clears it for any code other than -20 and
	 * -21, and moveSelection clears it for any key other than left or right.
	 */
	public boolean selecting;
	public static final ScoreCalculator SCORE_CALCULATOR = new ScoreCalculator();

	/**
	 * Built in onCreate by KApp.deviceSpecific, so it is null until onCreate has run.
	 */
	public ClipboardHistory clipboard;

	@RequiresApi(11)
	public void sendKeyPress(int code, int metaState) {
		// With no bound editor there is nothing to send to, so no events are made.
		InputConnection ic = getCurrentInputConnection();
		if (ic == null)
			return;
		// Both events share the down time t, and the up event takes a fresh event time, so the
		// pair reads as one quick tap.
		long t = SystemClock.uptimeMillis();
		ic.sendKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0,
				metaState, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
				KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
		ic.sendKeyEvent(new KeyEvent(t, SystemClock.uptimeMillis(),
				KeyEvent.ACTION_UP, code, 0, metaState,
				KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
				KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
	}

	/**
	 * Returns true only when it handled a left or right arrow while selecting. Left moves start
	 * back by one and right moves end forward by one. Any other key code ends selecting and
	 * returns false. With a null connection the flag is left as it is.
	 */
	public boolean moveSelection(int keyCode, InputConnection ic, int start,
			int end) {
		if (selecting && ic != null) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				// Start is clamped at 0 and end has no upper clamp: start 5 and end 9 become 4..9,
				// and start 0 stays 0.
				ic.setSelection(Math.max(0, start - 1), end);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				ic.setSelection(start, end + 1);
				return true;
			}
			selecting = false;
		}
		return false;
	}

	/**
	 * Sends onKey(-25) before the request and again once a reply or failure arrives, so the two
	 * calls bracket the network round trip.
	 */
	public final void translateText(final KeyboardLayout.Key currentKey, final String textToTrans){
Toast.makeText(getApplication(),"Translate",Toast.LENGTH_SHORT).show();
		String lang = PrefsHelper.getPref("translatecode", KstKeyboardClipboard.this);
		String lang2 = PrefsHelper.getPref("translatecode2", KstKeyboardClipboard.this);
		onKey(-25, null, 0, null, true);
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(ServerUrls.resolve("https://translate.yandex.net/"))
				.addConverterFactory(GsonConverterFactory.create())
				// Replies reach the main thread, as Retrofit does by itself on a device.
				.callbackExecutor(ContextCompat.getMainExecutor(KstKeyboardClipboard.this))
				.build();
		APIHelper myAPI = retrofit.create(APIHelper.class);
		// The language pair goes out as one string: codes "en" and "my" give "en-my".
		Call<TranslatedText> call = myAPI.getTranslation("YOUR_TRANSLATE_API_KEY",textToTrans,lang + "-" + lang2);
		call.enqueue(new Callback<TranslatedText>() {
			@Override
			public void onResponse(Call<TranslatedText> call, Response<TranslatedText> response) {
				if (response.isSuccessful()) {
					// tranid is a count stored as a string, and each successful reply lowers it by
					// one. parseInt throws NumberFormatException if the stored value is not a
					// number.
					int id= Integer.parseInt(PrefsHelper.getPref("tranid", KstKeyboardClipboard.this));
					id--;
					PrefsHelper.setPref("tranid", String.valueOf(id), KstKeyboardClipboard.this);
					((KstKeyboard) KstKeyboardClipboard.this).translationCounterView.setText(String.valueOf(id));
					// When vzawgyi is "true" the text passes through ClipTextConverter before it
					// is typed. Either way only the first entry of getText() is used, and
					// onKey(-135) runs first.
					if(PrefsHelper.getPref("vzawgyi", getApplicationContext()).equals("true")){
						onKey(-135, null, 0, null, true);
						((KstKeyboard) KstKeyboardClipboard.this).onText(currentKey, ClipTextConverter.convert(response.body().getText().get(0)));
					}else{
						onKey(-135, null, 0, null, true);
						((KstKeyboard) KstKeyboardClipboard.this).onText(currentKey, response.body().getText().get(0));
					}

					onKey(-25, null, 0, null, true);
				} else {
					// An error reply (bad key, missing text) ends like a failed request.
					Toast.makeText(getApplication(),"Fail",Toast.LENGTH_SHORT).show();
					onKey(-25, null, 0, null, true);
				}
				// The keyboard may send the next translation.
				new ResetFlagRunnable((KstKeyboard) KstKeyboardClipboard.this).run();
			}

			@Override
			public void onFailure(Call<TranslatedText> call, Throwable t) {
				Toast.makeText(getApplication(),"Fail",Toast.LENGTH_SHORT).show();
				onKey(-25, null, 0, null, true);
				new ResetFlagRunnable((KstKeyboard) KstKeyboardClipboard.this).run();

			}
		});
	}

	/**
	 * Codes -20 and -21 leave selecting on, and every other code ends it.
	 */
	@Override
	public void onKey(int key) {
		if (selecting && key != -20
				&& key != -21)
			selecting = false;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		clipboard = KApp.deviceSpecific.create(this);
	}
}
