/*
 * Draws the keys of the current KeyboardTheme and turns touches on them into calls on the
 * KeyboardActionListener. setKeyboard stretches the layout's rows to the user's height factor in
 * place, and onMeasure reserves the same height, so the two must use the same factor.
 * setKeyboardTheme and applyLook pick the key background, text colour and text size that onDraw
 * paints with. onTouchEvent records the touched key, start point and time in fields that the
 * repeat and hold runnables and onRelease then read. onRelease decides between gesture end, swipe,
 * flick and tap. No key reaches the input method until a listener is set.
 */
package mm.kst.keyboard.myanmar.keyboards.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.JKeyBoard.kurdish.languge.R;

import actions.KeyboardActionListener;

import app.keyboard.ui.AppUtils;
import app.keyboard.ui.PrefsHelper;

import keyboard.input.KeyboardView;

import keyboards.KeyboardLayout;
import keyboards.KeyboardTheme;

import mm.kst.keyboard.myanmar.ChoiceHolder;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.MyanmarInputService;

import theme.ThemedKeyboardDimens;

import views.PopTextKeyboardView;

/**
 * The keyboard on screen: draws the current layout's keys and sends a touched key to the input
 * method.
 */
public class KstKeyboardView extends PopTextKeyboardView implements KeyboardView {

    /**
     * A repeatable key is sent once on touch down, again after 400 ms, then every 50 ms; holding
     * it for one second sends it 14 times (at 0, 400, 450 … 1000 ms).
     */
    public static final long REPEAT_START_MS = 400;
    public static final long REPEAT_INTERVAL_MS = 50;
    /**
     * A release that left the key but stayed under the swipe distance counts as a flick only if it
     * came within this many milliseconds of touch down.
     */
    public static final long FLICK_MS = 300;

    /**
     * setKeyboard rewrites the y and height of this keyboard's keys in place.
     */
    public KeyboardTheme keyboard;
    public KeyboardActionListener listener;
    public ChoiceHolder.Choice choice = ChoiceHolder.Choice.None;
    @Nullable
    public KeyboardLayout.Key animatingKey;

    public ColorStateList keyTextColor;
    public Drawable keyBackground;
    public float labelTextSize;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Nullable
    public KeyboardLayout.Key pressedKey;
    /**
     * Set on touch down and read by onRelease to measure how far and how long the touch went.
     */
    public int downX, downY;
    public long downTime;
    /**
     * dragged is set once the finger leaves the pressed key; held is set by the hold runnable and
     * stops onRelease from also sending the key.
     */
    public boolean dragged, held;
    /**
     * Set by the input method while gesture typing is on.
     */
    public boolean gestureTyping;
    /**
     * Uses the main looper so both runnables run on the thread that handles touches; they are
     * removed on up, on cancel and when the finger leaves the key.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Stops by itself once the touch has ended and pressedKey is cleared; otherwise it
            // posts itself again.
            if (pressedKey == null) return;
            sendKey(pressedKey);
            handler.postDelayed(this, REPEAT_INTERVAL_MS);
        }
    };

    public final Runnable hold = new Runnable() {
        @Override
        public void run() {
            if (pressedKey == null || listener == null) return;
            held = true;
            // Primary codes -20 to -23 inclusive, four codes, count as directional for the
            // listener.
            boolean directional = pressedKey.getPrimaryCode() <= -20 && pressedKey.getPrimaryCode() >= -23;
            listener.onHoldKey(directional);
        }
    };

    public KstKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resource defaults; setKeyboardTheme and applyLook replace them.
        keyTextColor = ContextCompat.getColorStateList(context, R.color.key_text);
        keyBackground = ContextCompat.getDrawable(context, R.drawable.key_background);
        labelTextSize = getResources().getDimension(R.dimen.key_label_text_size);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(MyanmarInputService.getDefaultTypeface(context));
    }

    /**
     * The keys' height in percent of the layout's own: the keyboard height of the size settings.
     */
    public int heightFactor = 100;

    public void setKeyboard(KeyboardTheme keyboard) {
        this.keyboard = keyboard;
        // The factor is kept as a string preference, so parseInt throws if it is not a whole
        // number.
        heightFactor = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(
                getContext().getString(R.string.settings_key_keyboard_height_factor), getContext().getString(R.string.settings_default_keyboard_height_factor)));
        // The rows stretch from where they are now to the height the factor gives (a null
        // keyboard releases the view).
        if (keyboard != null) {
            // Example: layout height 200, factor 120 gives 240; with the lowest key bottom at 200,
            // a key at y 150 and height 50 moves to y 180 with height 60. Scaling each key's
            // bottom rather than its height keeps adjacent rows touching despite integer rounding.
            int bottom = 0;
            for (KeyboardLayout.Key key : keyboard.keys) bottom = Math.max(bottom, key.y + key.height);
            int height = keyboard.getHeight() * heightFactor / 100;
            for (KeyboardLayout.Key key : keyboard.keys) {
                int keyBottom = (key.y + key.height) * height / bottom;
                key.y = key.y * height / bottom;
                key.height = keyBottom - key.y;
            }
        }
        // The old pressed key belongs to the previous layout, so it must not stay drawn as
        // pressed.
        pressedKey = null;
        requestLayout();
        invalidate();
    }

    public KeyboardTheme getKeyboard() {
        return keyboard;
    }

    @Override
    public void setOnKeyboardActionListener(KeyboardActionListener listener) {
        this.listener = listener;
    }

    public ColorStateList getKeyTextColor() {
        return keyTextColor;
    }

    public Drawable getKeyBakgroud() {
        return keyBackground;
    }

    public float getLabelTextSize() {
        return labelTextSize;
    }

    /**
     * Draws with the theme's keyboard background, key art, key text colour and key text size.
     */
    public void setKeyboardTheme(theme.KeyboardTheme theme) {
        // If the theme lacks an attribute, the background drawable becomes null and onDraw skips
        // it, while the text size keeps its current value; recycle must come after all reads.
        TypedArray a = theme.getPackageContext().obtainStyledAttributes(theme.themeResId, R.styleable.KstKeyboardViewTheme);
        setBackground(a.getDrawable(R.styleable.KstKeyboardViewTheme_keyboardBackground));
        keyBackground = a.getDrawable(R.styleable.KstKeyboardViewTheme_keyBackground);
        keyTextColor = a.getColorStateList(R.styleable.KstKeyboardViewTheme_keyTextColor);
        labelTextSize = a.getDimension(R.styleable.KstKeyboardViewTheme_keyTextSize, labelTextSize);
        a.recycle();
        invalidate();
    }

    /**
     * Draws with the look the user chose: the keyboard theme, then the own key text colour
     * ("color_on", "key"), key colour ("defaultkey", "customkey") and key text size ("font_size",
     * "fontsize" + 12 sp), then the background (AppUtils.applyBackground).
     */
    public void applyLook() {
        Context context = getContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        setKeyboardTheme(KApp.getInputHelper(context).getKeyboardTheme());
        // Runs after setKeyboardTheme, so these user choices override the theme's values.
        if (prefs.getBoolean("color_on", false)) {
            keyTextColor = ColorStateList.valueOf(prefs.getInt("key", Color.BLACK));
        }
        if (PrefsHelper.getPref("defaultkey", context).equals("true")) {
            int color = prefs.getInt("customkey", Color.BLACK);
            // mutate gives this drawable its own state, so the tint does not change other users of
            // the same resource. The pressed colour is 40% toward white: pure black becomes
            // 0xFF666666.
            keyBackground = keyBackground.mutate();
            keyBackground.setTintList(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{ColorUtils.blendARGB(color, Color.WHITE, 0.4f), color}));
        }
        if (prefs.getBoolean("font_size", false)) {
            // Example: fontsize 4 gives 16 sp, converted to pixels with the display's metrics.
            labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, PrefsHelper.getIntPref("fontsize", context) + 12, getResources().getDisplayMetrics());
        }
        AppUtils.applyBackground(this, context);
    }

    @Nullable
    public KeyboardLayout.Key findKeyByCode(int code) {
        if (keyboard == null) return null;
        for (KeyboardLayout.Key key : keyboard.keys) {
            if (key.getPrimaryCode() == code) return key;
        }
        return null;
    }

    @Nullable
    public KeyboardLayout.Key findKeyAt(int x, int y) {
        // Keys are in layout coordinates, so padding is subtracted first; with overlapping keys
        // the first in list order wins.
        if (keyboard == null) return null;
        for (KeyboardLayout.Key key : keyboard.keys) {
            if (key.isInside(x - getPaddingLeft(), y - getPaddingTop())) return key;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same height as the stretched rows from setKeyboard, plus padding; the width takes the
        // whole spec.
        int height = keyboard == null ? 0 : keyboard.getHeight() * heightFactor / 100;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keyboard != null) {
            Rect bounds = new Rect();
            for (KeyboardLayout.Key key : keyboard.keys) {
                int left = key.x + getPaddingLeft();
                int top = key.y + getPaddingTop();
                bounds.set(left, top, left + key.width, top + key.height);
                // A key shows as pressed while touched or while its on flag is set, and that state
                // picks both the background and the text colour.
                int[] state = key == pressedKey || key.on ? new int[]{android.R.attr.state_pressed} : new int[0];
                if (keyBackground != null) {
                    keyBackground.setState(state);
                    keyBackground.setBounds(bounds);
                    keyBackground.draw(canvas);
                }
                CharSequence label = key.label;
                if (label != null) {
                    // Only one-character labels are upper-cased when shifted; labels longer than
                    // two characters are drawn at 60% size to fit.
                    if (keyboard.isShifted() && label.length() == 1) label = label.toString().toUpperCase();
                    paint.setColor(keyTextColor.getColorForState(state, keyTextColor.getDefaultColor()));
                    paint.setTextSize(label.length() > 2 ? labelTextSize * 0.6f : labelTextSize);
                    // Subtracting half of ascent plus descent puts the text's visual middle on the
                    // key's centre line.
                    float y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
                    canvas.drawText(label, 0, label.length(), bounds.exactCenterX(), y, paint);
                } else if (key.icon != null) {
                    // The icon is clamped to the key's size and centred in it.
                    int w = Math.min(key.icon.getIntrinsicWidth(), key.width);
                    int h = Math.min(key.icon.getIntrinsicHeight(), key.height);
                    key.icon.setBounds(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2);
                    key.icon.draw(canvas);
                }
            }
        }
        // The parent draws after the keys, so its popup text lies on top of them.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The listener gets setCurrentKey before the first gesture point, so it knows the
                // starting key.
                pressedKey = findKeyAt(x, y);
                downX = x;
                downY = y;
                downTime = event.getEventTime();
                dragged = false;
                held = false;
                if (pressedKey != null && listener != null) listener.setCurrentKey(pressedKey.getPrimaryCode());
                if (listener != null) listener.onGesturePoint(x, y, downTime);
                // A repeatable key is sent here on down, which is why onRelease does not send it
                // again.
                if (pressedKey != null && pressedKey.repeatable) {
                    sendKey(pressedKey);
                    handler.postDelayed(repeat, REPEAT_START_MS);
                } else if (pressedKey != null && (pressedKey.getPrimaryCode() <= 0 || pressedKey.getPrimaryCode() == ' ')) {
                    // A held function key or space sends its hold action; a held letter types.
                    // After the long-press delay of the size settings.
                    handler.postDelayed(hold, Long.parseLong(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(
                            getContext().getString(R.string.settings_key_long_press_timeout), getContext().getString(R.string.settings_default_long_press_timeout))));
                }
                // Redraws so the touched key shows its pressed state.
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) listener.onGesturePoint(x, y, event.getEventTime());
                // Leaving the key counts as a drag and stops any pending repeat or hold.
                if (pressedKey != null && !pressedKey.isInside(x - getPaddingLeft(), y - getPaddingTop())) {
                    dragged = true;
                    handler.removeCallbacks(repeat);
                    handler.removeCallbacks(hold);
                }
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(repeat);
                handler.removeCallbacks(hold);
                // A held touch was already handled by the hold action, so its release sends
                // nothing.
                if (pressedKey != null && !held) onRelease(x, y, event.getEventTime());
                pressedKey = null;
                invalidate();
                return true;
            // A cancelled touch sends nothing and only clears the pressed state.
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                handler.removeCallbacks(hold);
                pressedKey = null;
                invalidate();
                return true;
        }
        // Other actions are consumed too, so the view keeps getting the rest of the touch.
        return true;
    }

    /**
     * The end of a touch that was not held: a drag over letters is a gesture word when gesture
     * typing is on, a long drag is a swipe, a short fast one off the key a flick, else a tap.
     */
    public void onRelease(int x, int y, long time) {
        int dx = x - downX;
        int dy = y - downY;
        // Swipe distance is a quarter of the view's width: 270 px on a 1080 px view, so dx -300
        // with dy 50 is a left swipe.
        int swipe = getWidth() / 4;
        boolean directional = pressedKey.getPrimaryCode() <= -20 && pressedKey.getPrimaryCode() >= -23;
        // Gesture typing needs all three: a drag, gesture typing on and a letter as the starting
        // key's code.
        if (dragged && gestureTyping && Character.isLetter(pressedKey.getPrimaryCode())) {
            listener.onGestureEnd();
        } else if (Math.abs(dx) >= swipe || Math.abs(dy) >= swipe) {
            if (Math.abs(dx) > Math.abs(dy)) {
                if (dx < 0) listener.onSwipeLeft(); else listener.onSwipeRight();
            } else {
                if (dy < 0) listener.onSwipeUp(); else listener.onSwipeDown();
            }
        } else if (dragged && time - downTime < FLICK_MS) {
            listener.onFlickKey(directional);
        } else if (!pressedKey.repeatable) {
            sendKey(pressedKey);
        }
    }

    /**
     * Sends the key as a press of the user, with the key's codes as the nearby codes.
     */
    public void sendKey(KeyboardLayout.Key key) {
        if (listener == null) return;
        // Always sent with multi-tap index 0 and marked as coming from the UI.
        listener.onKey(key.getPrimaryCode(), key, 0, key.codes, true);
    }

    @Override
    public void requestSuggestions() {
    }

    @Override
    public boolean setShiftState(boolean enabled) {
        // Returns false when there is no keyboard or the shift state did not change; redraws
        // either way.
        boolean changed = keyboard != null && keyboard.setShifted(enabled);
        invalidate();
        return changed;
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    @Override
    public boolean isCandidateBarVisible() {
        return false;
    }

    @Override
    public boolean isShifted() {
        return keyboard != null && keyboard.isShifted();
    }

    @Override
    public boolean isShiftOn() {
        return isShifted();
    }

    @Override
    public void showTitledDialog(theme.KeyboardTheme theme, CharSequence title, CharSequence message) {
    }

    @NonNull
    @Override
    public ThemedKeyboardDimens getThemedKeyboardDimens() {
        // Built from the current view width, so it is zero before layout.
        return new ThemedKeyboardDimens(getWidth());
    }

    @Override
    public boolean setShowHint(boolean show) {
        return false;
    }

    @Override
    public boolean setSuggestionsEnabled(boolean isSuggestionEnabled) {
        return false;
    }

    @Override
    public void setKeyboardActionType(int actionType) {
    }

    @Override
    public void setWatermark(@Nullable String watermark) {
    }
}
