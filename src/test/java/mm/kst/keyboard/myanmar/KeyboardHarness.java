package mm.kst.keyboard.myanmar;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.JKeyBoard.kurdish.languge.R;

import keyboards.KeyboardLayout;

import mm.kst.keyboard.myanmar.keyboards.views.KstKeyboardView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The input method KKeyboard bound to a text field, as the system binds it, with its keys
 * pressed by touches on the keyboard view.
 */
public class KeyboardHarness {

    public final EditText field;
    public final KKeyboard ime;
    public ViewGroup inputView;

    public KeyboardHarness() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(host);
        host.setContentView(field);
        field.requestFocus();
        ime = Robolectric.buildService(KKeyboard.class).create().get();
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        bind();
    }

    /**
     * Starts input on the field, as the system does when it gets focus.
     */
    public void bind() {
        EditorInfo info = new EditorInfo();
        info.inputType = field.getInputType();
        // The system hands the input method's key events to the focused view.
        InputConnection ic = new InputConnectionWrapper(field.onCreateInputConnection(info), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                return field.dispatchKeyEvent(event);
            }
        };
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, ic), ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        inputView = (ViewGroup) ime.onCreateInputView();
        ime.setInputView(inputView);
        ime.setCandidatesView(ime.onCreateCandidatesView());
        // The window is shown, as the system shows it when the field asks for input.
        ReflectionHelpers.setField(InputMethodService.class, ime, "mShowInputRequested", true);
        ime.getWindow().show();
        ime.onStartInputView(info, false);
        layout();
    }

    public void layout() {
        int width = field.getResources().getDisplayMetrics().widthPixels;
        inputView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inputView.layout(0, 0, width, inputView.getMeasuredHeight());
    }

    public KstKeyboardView keyboardView() {
        return inputView.findViewById(R.id.keyboard_view);
    }

    public String text() {
        return field.getText().toString();
    }

    /**
     * The key with that label, or else with that code.
     */
    public KeyboardLayout.Key findKey(String what) {
        for (KeyboardLayout.Key key : keyboardView().getKeyboard().keys) {
            if (key.label != null && key.label.toString().equals(what)) return key;
        }
        try {
            KeyboardLayout.Key key = keyboardView().findKeyByCode(Integer.parseInt(what));
            if (key != null) return key;
        } catch (NumberFormatException ignored) {
            // not a code
        }
        throw new IllegalArgumentException("no key " + what + " on " + keyboardView().getKeyboard().getKeyboardName());
    }

    /**
     * A tap on the key's centre.
     */
    public void press(String what) {
        KeyboardLayout.Key key = findKey(what);
        touch(key.x + key.width / 2f, key.y + key.height / 2f, key.x + key.width / 2f, key.y + key.height / 2f, 50);
    }

    /**
     * A touch that goes down at one point, moves to another and lifts after the given time.
     */
    public void touch(float x1, float y1, float x2, float y2, long millis) {
        KstKeyboardView view = keyboardView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 11, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x2, y2, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * One touch that goes down on the first key and moves through the centres of the others.
     */
    public void drag(String... keys) {
        KstKeyboardView view = keyboardView();
        long t = SystemClock.uptimeMillis();
        long step = 40;
        int n = 0;
        KeyboardLayout.Key first = findKey(keys[0]);
        float x = first.x + first.width / 2f;
        float y = first.y + first.height / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k < keys.length; k++) {
            KeyboardLayout.Key key = findKey(keys[k]);
            float tx = key.x + key.width / 2f;
            float ty = key.y + key.height / 2f;
            for (int i = 1; i <= 8; i++) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * ++n, MotionEvent.ACTION_MOVE, x + (tx - x) * i / 8, y + (ty - y) * i / 8, 0));
            }
            x = tx;
            y = ty;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * ++n, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Presses the key of each character of the text.
     */
    public void type(String text) {
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            press(new String(Character.toChars(cp)));
            i += Character.charCount(cp);
        }
    }

    /**
     * Switches the layout through the layout key's dialog, as a user picks it.
     */
    public void switchTo(String layout) {
        press("-100");
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(layout)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                ShadowLooper.idleMainLooper();
                layout();
                return;
            }
        }
        throw new IllegalArgumentException("no layout " + layout);
    }
}
