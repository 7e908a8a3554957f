/*
 * Runs a started service that takes text from the "easyPuzzle" extra and draws a floating card
 * with it over other apps, optionally passed through ClipTextConverter in a direction picked by
 * ScoreCalculator. onStartCommand builds the card through WindowManager, fills the public view
 * fields and hands this service to a set of handler listeners. showDialog and dismissDialog track
 * one overlay AlertDialog at a time in currentDialog, and onClose clears it and rereads the two
 * translate labels from preferences. onDestroy and onTouch both tear down the dialog and the card,
 * and a new start replaces any card still on screen.
 */
package mm.kst.keyboard.myanmar;

import android.app.AlertDialog;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.ime.TranslateDialogViewOne;
import mm.kst.keyboard.myanmar.ime.TranslateDialogViewTwo;
import mm.kst.keyboard.myanmar.ime.TranslateFail;

import app.clip.history.ClipDatabase;

import app.keyboard.handlers.CloseClickListener;
import app.keyboard.handlers.OptionFragmentClickListener;
import app.keyboard.handlers.MultiClickListener;
import app.keyboard.handlers.DialogClickListener;
import app.keyboard.handlers.ColorPickClickListener;
import app.keyboard.handlers.ConvertOrPickColorListener;
import app.keyboard.handlers.ShowColorPickerListener;
import app.keyboard.handlers.ToggleTranslationListener;
import app.keyboard.handlers.ShortcutClickListener;
import app.keyboard.handlers.BackKeyLayout;
import app.keyboard.handlers.ServiceTouchListener;
import app.keyboard.handlers.ClipTextConverter;
import app.keyboard.handlers.ToggleFragmentClickListener;
import app.keyboard.handlers.TranslateOneClickListener;

import scoring.ScoreCalculator;

import app.keyboard.ui.FontSizeFragment;
import app.keyboard.ui.PrefsHelper;

public class MainService extends Service implements View.OnTouchListener, TranslateDialogViewOne.DismissCallback, TranslateFail.DismissCallback {
    /**
     * Shared by every instance through the static field; onStartCommand scores the incoming text
     * with it to choose the conversion direction.
     */
    public static final ScoreCalculator scorer = new ScoreCalculator();
    public static final String TAG = "MainService";
    /**
     * Both colours are copied from KstKeyboard when the service object is built, so a later change
     * there only reaches a service created afterwards.
     */
    public final int textColor = KstKeyboard.textColor;
    public final int cardColor = KstKeyboard.backgroundColor;
    /**
     * This field and the view fields below it are assigned in onStartCommand when a card is built,
     * and they stay null until then.
     */
    public TextView translatedText;
    public View floatingView;
    public LinearLayout tranLayout;
    public LinearLayout toolbarLayout;
    public TextView translateOneView;
    public TextView translateTwoView;
    public TextView badgeView;
    public boolean visible = true;
    /**
     * Set while a translation is on its way, so a second tap does not send it again.
     */
    public boolean busy;
    /**
     * Both managers are fetched once in onCreate; windowManager adds the floating card and removes
     * it again.
     */
    public WindowManager windowManager;
    public ClipboardManager clipboardManager;
    public ClipDatabase settingsStore;
    /**
     * Holds the one dialog this service tracks; showDialog replaces it, and dismissDialog clears
     * it only when it was showing.
     */
    public AlertDialog currentDialog;

    /**
     * Dismisses the current dialog and reloads both translate labels, so they show whatever
     * "translatename" and "translatename2" hold once the dialog closes; it needs the card views to
     * exist.
     */
    @Override
    public void onClose() {
        dismissDialog();
        refreshTranslateLabels();
    }
    public void showDialog(@NonNull AlertDialog dialog) {
        // A dialog that is still showing is dismissed first, so a second overlay is not stacked on
        // top of it.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        currentDialog = dialog;

        Window dialogWindow = dialog.getWindow();

        // With a transparent window background, only the inflated view draws, not the default
        // dialog frame.
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A service has no activity window to attach a dialog to, so the dialog window gets an
        // overlay type instead. That is TYPE_PHONE before Android O and TYPE_APPLICATION_OVERLAY
        // from O on, where apps may no longer use the older type. Both branches centre the dialog
        // at full width.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, 0, PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.CENTER;
            params.x = 0;
            params.y = 0;
            dialogWindow.setAttributes(params);

            currentDialog.show();
        }else {

            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.CENTER;
            params.x = 0;
            params.y = 0;
            dialogWindow.setAttributes(params);

            currentDialog.show();


        }

    }

    /**
     * Returns true only when a shown dialog was dismissed; a tracked dialog that is not showing
     * keeps its reference, and the call returns false. Subclasses that override it must call this
     * version.
     */
    @CallSuper
    public boolean dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
            return true;
        }
        return false;
    }

    public void showTranslateDialogOne() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final LayoutInflater inflater = LayoutInflater.from(this);

        // Inflating with a null parent ignores the root's own layout parameters, so the dialog
        // sizes the view. The cast needs the layout's root to be a TranslateDialogViewOne, or it
        // throws ClassCastException.
        TranslateDialogViewOne view = (TranslateDialogViewOne) inflater.inflate(R.layout.subtype_switch_dialog_view, null);

        view.setListener(this);
        builder.setView(view);
        builder.setCancelable(true);

        showDialog(builder.create());

    }

    public void showTranslateDialogTwo() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final LayoutInflater inflater = LayoutInflater.from(this);

        // Same flow as showTranslateDialogOne with the second layout; the listener may be set
        // after setView because nothing is shown until showDialog runs.
        TranslateDialogViewTwo view = (TranslateDialogViewTwo) inflater.inflate(R.layout.subtype_switch_dialog_viewt, null);

        builder.setView(view);

        view.setListener(this);
        builder.setCancelable(true);

        showDialog(builder.create());

    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        settingsStore = ClipDatabase.getInstance(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissDialog();
        // floatingView is nulled after removal, so a second call skips removeView, which throws
        // for a view that is not attached. This happens, for example, when onTouch has already run
        // this method.
        if (floatingView != null) {
            windowManager.removeView(floatingView);
            floatingView = null;
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

            // A null intent, which START_STICKY can deliver when the system restarts the service,
            // becomes an empty Intent; the extra then reads as null and nothing is shown.
            Intent text = intent;

            if (intent == null) {
                text = new Intent();
            }
            String inputText = text.getStringExtra("easyPuzzle");

            if (inputText != null) {
                // An empty extra still opens a card, which shows the placeholder text instead.
                if (inputText.isEmpty()) {
                    inputText = "Text is empty.";
                }

                // The card is built only from Android M on, where canDrawOverlays exists, and only
                // with overlay permission granted. The literal text "null" is treated like a
                // missing extra and shows nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !inputText.equals("null") && Settings.canDrawOverlays(this)) {

                    // A card still shown from an earlier start goes first, or it would stay on
                    // screen with nothing left to close it.
                    if (floatingView != null) windowManager.removeView(floatingView);

                    BackKeyLayout mWindowLayout = new BackKeyLayout(this, this);

                    // Inflating into a non-null root attaches the layout to the BackKeyLayout and
                    // returns that root. So floatingView is the BackKeyLayout, and every lookup
                    // below searches inside it.
                    floatingView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.floating_view, mWindowLayout);

                    floatingView.setOnTouchListener(this);

                    // A view keeps one touch listener, so ServiceTouchListener replaces the one
                    // set on the line above.
                    floatingView.setOnTouchListener(new ServiceTouchListener(this, this));

                    CardView holder = floatingView.findViewById(R.id.card_view);

                    tranLayout = floatingView.findViewById(R.id.tran);

                    toolbarLayout = floatingView.findViewById(R.id.tolbom);

                    translateOneView = floatingView.findViewById(R.id.translate1);

                    translateTwoView = floatingView.findViewById(R.id.translate2);

                    badgeView = floatingView.findViewById(R.id.tran_badge);

                    ImageButton c_text = floatingView.findViewById(R.id.change);
                    ImageButton tran_hide = floatingView.findViewById(R.id.tranp);
                    ImageButton tran_now = floatingView.findViewById(R.id.translatenow);
                    ImageView tchoose1 = floatingView.findViewById(R.id.tranbox1);
                    ImageView tchoose2 = floatingView.findViewById(R.id.tranbox2);
                    ImageButton pfg = floatingView.findViewById(R.id.popcp);
                    ImageView close = floatingView.findViewById(R.id.txtClose);
                    ImageButton shar = floatingView.findViewById(R.id.aaa);
                    TextView sctxt = floatingView.findViewById(R.id.save);
                    TextView texttoo = floatingView.findViewById(R.id.texttool);
                    translatedText = floatingView.findViewById(R.id.texr);

                    holder.setCardBackgroundColor(cardColor);

                    pfg.setColorFilter(textColor);

                    tran_hide.setColorFilter(textColor);
                    shar.setColorFilter(textColor);
                    close.setColorFilter(textColor);

                    sctxt.setTextColor(textColor);
                    texttoo.setTextColor(textColor);

                    translatedText.setLinksClickable(false);
                    translatedText.setTextColor(textColor);

                    int textSizePop = FontSizeFragment.DEFAULT_INDEX;

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // The stored "popfontsize" string, "18" when absent, replaces the default
                    // index, and a non-numeric value throws NumberFormatException. setTextSize
                    // reads the number as sp, so "22" gives 22sp text.
                    textSizePop = Integer.parseInt(prefs.getString("popfontsize", String.valueOf(18)));

                    translatedText.setTextSize(textSizePop);

                    // Only the exact string "true" shows the toolbar; any other value hides it
                    // with GONE, so it takes no space.
                    if (PrefsHelper.getPref("conv3", getApplicationContext()).equals("true")) {
                        toolbarLayout.setVisibility(View.VISIBLE);
                    } else {
                        toolbarLayout.setVisibility(View.GONE);
                    }

                    // Each new card starts with the translation panel hidden.
                    tranLayout.setVisibility(View.GONE);

                    if (PrefsHelper.getPref("conv2", getApplicationContext()).equals("true")) {

                        double scoreB = scorer.score(inputText);
                        double scoreR = scorer.score(inputText);

                        // Only a score above 0.999 converts forward. A score of 1.0 uses
                        // convertForward, while 0.5 or 0.0005 both end in convertBackward, as does
                        // every score at or below 0.999. When "conv2" is anything other than
                        // "true", the text is shown as given.
                        if ((scoreR > 0.999 && ClipTextConverter.isConvertible(inputText)) || scoreR > 0.999) {
                            translatedText.setText(ClipTextConverter.convertForward(inputText));
                        } else if (scoreB < 0.001) {
                            translatedText.setText(ClipTextConverter.convertBackward(inputText));
                        } else {
                            translatedText.setText(ClipTextConverter.convertBackward(inputText));
                        }
                    } else {
                        translatedText.setText(inputText);
                    }

                    // Runs after the two label views are found, since it writes into them.
                    refreshTranslateLabels();
                    close.setOnClickListener(new CloseClickListener(this, 0));

                    sctxt.setOnClickListener(new ShortcutClickListener(this, 0));

                    pfg.setOnClickListener(new ColorPickClickListener(this, 0));

                    shar.setOnClickListener(new ConvertOrPickColorListener(this, 0));

                    // The card spans the full width, wraps its height and sits on the start edge,
                    // vertically centred. Its window type follows the same Android O split as
                    // showDialog.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, 0, PixelFormat.TRANSLUCENT);
                        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        params.x = 0;
                        params.y = 0;
                        windowManager.addView(floatingView, params);

                    } else {

                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
                        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        params.x = 0;
                        params.y = 0;
                        windowManager.addView(floatingView, params);

                    }

                    tran_hide.setOnClickListener(new ToggleTranslationListener(this, 0));

                    c_text.setOnClickListener(new DialogClickListener(this, 0));

                    tchoose1.setOnClickListener(new ShowColorPickerListener(this, 0));

                    tchoose2.setOnClickListener(new OptionFragmentClickListener(this, 0));

                    translateOneView.setOnClickListener(new TranslateOneClickListener(this));

                    translateTwoView.setOnClickListener(new ToggleFragmentClickListener(this, 0));

                    tran_now.setOnClickListener(new MultiClickListener(this, 0));

                }
            }

            // START_STICKY asks the system to recreate the service after it is killed, which is
            // how the null intent handled above can arrive.
            return START_STICKY;

        }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.v(TAG, "onTouch...");
        onDestroy();

        //return false if you want to add more listeners to this event.
        return true;
    }
    /**
     * Copies the names stored under "translatename" and "translatename2" into the two label views.
     * Both views are null until onStartCommand builds a card, so this needs a card to exist.
     */
    public void refreshTranslateLabels() {
        String abf = PrefsHelper.getPref("translatename", this);
        String uni = PrefsHelper.getPref("translatename2", this);

        translateOneView.setText(abf);
        translateTwoView.setText(uni);

    }


}
