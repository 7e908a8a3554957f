/*
 * Shows text passed in a start intent as a floating panel drawn over other apps, optionally
 * converted with ZawgyiConverter, with buttons handled by listener classes that each receive this
 * service. onCreate fetches the converter, window manager and clipboard that later calls rely on.
 * onStartCommand replaces any existing overlay with a freshly inflated one, styles it from popup
 * colours and preferences, and adds it to the window manager. Translation dialogs are shown over
 * it through showDialog. When one reports settings opened, onOpenSettings closes it and reloads
 * both translation labels from PrefStore. onDestroy and onTouch remove the dialog and the overlay.
 */
package mm.kst.keyboard.myanmas;

import android.app.AlertDialog;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import d.f.d.b_2;

import app.keyboard.ime.core.ChangeTranslateClickListener;
import app.keyboard.ime.core.ClearClickListener;
import app.keyboard.ime.core.CloseClickListener;
import app.keyboard.ime.core.CopyClickListener;
import app.keyboard.ime.core.FloatingLayout;
import app.keyboard.ime.core.FloatingTouchListener;
import app.keyboard.ime.core.PerfectTranslateClickListener;
import app.keyboard.ime.core.SaveClickListener;
import app.keyboard.ime.core.TranslateBoxOneClickListener;
import app.keyboard.ime.core.TranslateBoxTwoClickListener;
import app.keyboard.ime.core.TranslateNowClickListener;
import app.keyboard.ime.core.TranslateTextOneClickListener;
import app.keyboard.ime.core.TranslateTextTwoClickListener;
import app.keyboard.ime.core.ZawgyiConverter;
import app.keyboard.ime.core.settings.SettingsKeys;
import app.keyboard.ime.core.text.convert.ConverterManager;
import app.keyboard.ime.core.text.data.prefs.store.PrefStore;

import mm.kst.keyboard.myanmas.ime.TranslateDialogViewOne;
import mm.kst.keyboard.myanmas.ime.TranslateDialogViewTwo;
import mm.kst.keyboard.myanmas.ime.TranslateFail;

public class MainService extends Service implements View.OnTouchListener, TranslateDialogViewOne.SettingsListener, TranslateFail.OpenSettingsListener {

    /**
     * Static, so one instance is shared by every service instance; its score in onStartCommand
     * picks the conversion direction.
     */
    public static final b_2 detector = new b_2();

    public static final String TAG = MainService.class.getSimpleName();

    public WindowManager windowManager; // show something over the screen

    /**
     * Holds the overlay inflated by the latest onStartCommand; the previous one is removed before
     * a new one is inflated, and onDestroy removes it and sets it back to null.
     */
    public View floatingView;
    /**
     * Displays the incoming text, converted when "conv2" is "true"; its size comes from the
     * "popfontsize" preference.
     */
    public TextView tvResult;

    public ConverterManager converter;

    public LinearLayout translateLayout;
    public LinearLayout toolbarLayout;

    /**
     * Dialog opened through showDialog; only dismissDialog clears it, and only when it was
     * showing.
     */
    public AlertDialog dialog;

    public TextView translateText1;
    public TextView translateText2;
    public TextView badgev;
    public ClipboardManager cManager;
    /**
     * Both popup colours are copied from KstKeyboard once, when the service object is constructed.
     */
    public final int textColor = KstKeyboard.popupTextColor;
    public final int backgroundColor = KstKeyboard.popupBackgroundColor;
    public boolean enabled = true;


    /**
     * Returns true only when a visible dialog was dismissed and the field cleared; a hidden dialog
     * stays referenced and false is returned. Overrides must call this.
     */
    @CallSuper
    public boolean dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return true;
        }
        return false;
    }

    /**
     * Any dialog still showing is dismissed first, so opening dialog two while dialog one is up
     * leaves only dialog two on screen.
     */
    public void showDialog(@NonNull AlertDialog newDialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = newDialog;
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams params;
        // A transparent window background lets the inflated view's own card shape show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A Service has no activity window to attach a dialog to, so an overlay window type is
        // needed; TYPE_APPLICATION_OVERLAY exists only from API 26, older releases use
        // TYPE_SYSTEM_ALERT. Attributes are applied before show so the first layout uses them.
        if (Build.VERSION.SDK_INT < 26) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    0, -3);
            params.gravity = Gravity.CENTER;
            params.x = 0;
            params.y = 0;
            window.setAttributes(params);
            dialog.show();

        } else {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    0, -3);
            params.gravity = Gravity.CENTER;
            params.x = 0;
            params.y = 0;
            window.setAttributes(params);
            dialog.show();

        }

    }

    /**
     * Registers this service as the view's SettingsListener, so the view can call back into
     * onOpenSettings.
     */
    public void showTranslateDialogOne() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        TranslateDialogViewOne view = (TranslateDialogViewOne) inflater.inflate(
                R.layout.subtype_switch_dialog_view, null);
        view.setListener(this);

        builder.setView(view);
        builder.setCancelable(true);

        showDialog(builder.create());
    }

    /**
     * Same flow as showTranslateDialogOne with the second layout; this service is again passed as
     * the view's listener.
     */
    public void showTranslateDialogTwo() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        TranslateDialogViewTwo view = (TranslateDialogViewTwo) inflater.inflate(
                R.layout.subtype_switch_dialog_viewt, null);

        builder.setView(view);
        view.setListener(this);
        builder.setCancelable(true);

        showDialog(builder.create());
    }

    /**
     * Precondition: translateText1 and translateText2 are null until onStartCommand has inflated
     * the overlay.
     */
    public void updateTranslateTexts() {
        String name1 = PrefStore.getString("translatename", this);
        String name2 = PrefStore.getString("translatename2", this);

        translateText1.setText(name1);
        translateText2.setText(name2);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // clients can't bind to this service
    }

    /**
     * These three handles are fetched once here and reused by onStartCommand and onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        converter = ConverterManager.getInstance(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        cManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog is closed before the overlay is removed, so neither window stays on screen
        // after teardown.
        dismissDialog();

        if (floatingView != null) {
            windowManager.removeView(floatingView);
            floatingView = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts a START_STICKY service with a null intent; an empty Intent makes the
        // extra lookup below return null and exit early.
        if (intent == null) {
            intent = new Intent();
        }

        String text = intent.getStringExtra("easyPuzzle");
        // Without the extra there is nothing to show, so any current overlay stays as it is.
        if (text == null) {
            return Service.START_STICKY;
        }
        // An empty string becomes a visible placeholder message instead of a blank panel.
        if (text.isEmpty()) {
            text = "Text is empty.";
        }
        // Settings.canDrawOverlays exists only from API 23; the version test comes first, so on
        // older releases it is never called. The literal text "null" is also dropped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || text.equals("null") || !Settings.canDrawOverlays(this)) {
            return Service.START_STICKY;
        }
        // Removing the old overlay first makes a repeated start replace the panel instead of
        // stacking a second one.
        if (floatingView != null) windowManager.removeView(floatingView);
        FloatingLayout dialog = new FloatingLayout(this, this);
        // Because a non-null root is passed, inflate attaches the layout to the FloatingLayout and
        // returns that root, so floatingView is the FloatingLayout itself.
        floatingView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.floating_view, dialog);
        floatingView.setOnTouchListener(this);
        // A view keeps a single touch listener, so FloatingTouchListener is the one that receives
        // touches on the panel.
        floatingView.setOnTouchListener(new FloatingTouchListener(this, this));
        CardView mainCardView = floatingView.findViewById(R.id.card_view);
        translateLayout = floatingView.findViewById(R.id.tran);
        toolbarLayout = floatingView.findViewById(R.id.tolbom);

        translateText1 = floatingView.findViewById(R.id.translate1);
        translateText2 = floatingView.findViewById(R.id.translate2);


        badgev = floatingView.findViewById(R.id.tran_badge);

        ImageButton changeTranslate = floatingView.findViewById(R.id.change);
        ImageButton perfectTranslate = floatingView.findViewById(R.id.tranp);
        ImageButton translateButton = floatingView.findViewById(R.id.translatenow);
        ImageView tranBox1 = floatingView.findViewById(R.id.tranbox1);
        ImageView tranBox2 = floatingView.findViewById(R.id.tranbox2);

        ImageButton clipButton = floatingView.findViewById(R.id.popcp);
        ImageView txtClose = floatingView.findViewById(R.id.txtClose);

        ImageButton clearButton = floatingView.findViewById(R.id.aaa);
        TextView save = floatingView.findViewById(R.id.save);
        TextView ction = floatingView.findViewById(R.id.texttool);
        tvResult = floatingView.findViewById(R.id.texr);

        // Tints the card, icons and labels with the popup colours copied at construction.
        mainCardView.setCardBackgroundColor(backgroundColor);
        clipButton.setColorFilter(textColor);
        perfectTranslate.setColorFilter(textColor);
        clearButton.setColorFilter(textColor);
        txtClose.setColorFilter(textColor);
        save.setTextColor(textColor);
        ction.setTextColor(textColor);
        tvResult.setLinksClickable(false);
        tvResult.setTextColor(textColor);

        Context context = getApplicationContext();
        int fontSizePrefKey = SettingsKeys.fontSizePrefKey;
        // The size is stored as a string, default "18", and applied in sp; a non-numeric value
        // makes parseInt throw.
        String fontSizeValueStr = PreferenceManager.getDefaultSharedPreferences(context).getString("popfontsize", String.valueOf(18));
        int fontSizeValue = Integer.parseInt(fontSizeValueStr);
        tvResult.setTextSize(fontSizeValue);
        String ela = PrefStore.getString("conv3", getApplicationContext());
        // Only the exact string "true" shows the toolbar; any other stored value hides it.
        if (ela.equals("true")) {
            toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            toolbarLayout.setVisibility(View.GONE);
        }
        // The translation row starts hidden on every new panel.
        translateLayout.setVisibility(View.GONE);
        String ela1 = PrefStore.getString("conv2", getApplicationContext());
        if (ela1.equals("true")) {

            // A score above 0.999 always routes the text to zawgyiToUnicode, whatever isZawgyi
            // returns. Any other score, for example 0.5 or 0.0005, goes to unicodeToZawgyi.
            double padaughPropbility = detector.a(text);
            double zg = detector.a(text);
            if (zg > 0.999 && ZawgyiConverter.isZawgyi(text) || zg > 0.999) {
                String result = ZawgyiConverter.zawgyiToUnicode(text);
                tvResult.setText(result);
            } else if (padaughPropbility < 0.001) {
                tvResult.setText(ZawgyiConverter.unicodeToZawgyi(text));
            } else {
                tvResult.setText(ZawgyiConverter.unicodeToZawgyi(text));
            }
        } else {
            tvResult.setText(text);
        }

        // Labels are filled only now, after translateText1 and translateText2 were assigned above.
        updateTranslateTexts();
        // Each listener gets this service so it can reach the public fields such as tvResult,
        // cManager and dialog.
        txtClose.setOnClickListener(new CloseClickListener(this));

        save.setOnClickListener(new SaveClickListener(this));

        clipButton.setOnClickListener(new CopyClickListener(this));

        clearButton.setOnClickListener(new ClearClickListener(this));
        // Same window-type split as showDialog: full width, content height, pinned to the start
        // edge and centred vertically.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    0,
                    -3
            );
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            params.x = 0;
            params.y = 0;

            windowManager.addView(floatingView, params);
        } else {
            WindowManager.LayoutParams paramsO = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    0,
                    -3
            );
            paramsO.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            paramsO.x = 0;
            paramsO.y = 0;
            windowManager.addView(floatingView, paramsO);
        }

        perfectTranslate.setOnClickListener(new PerfectTranslateClickListener(this));

        changeTranslate.setOnClickListener(new ChangeTranslateClickListener(this));

        tranBox1.setOnClickListener(new TranslateBoxOneClickListener(this));

        tranBox2.setOnClickListener(new TranslateBoxTwoClickListener(this));

        translateText1.setOnClickListener(new TranslateTextOneClickListener(this));

        translateText2.setOnClickListener(new TranslateTextTwoClickListener(this));

        translateButton.setOnClickListener(new TranslateNowClickListener(this));
        // START_STICKY asks the system to recreate the service after it is killed; that restart is
        // handled by the null-intent branch at the top.
        return Service.START_STICKY;
    }


    /**
     * Logs the touch, runs the same teardown as onDestroy, removing the dialog and the overlay,
     * and consumes the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        Log.v(TAG, "onTouch...");
        onDestroy();
        return true;
    }

    /**
     * Called by a dialog view; it closes the dialog and then reloads both labels so a newly saved
     * choice is shown.
     */
    @Override
    public void onOpenSettings() {
        dismissDialog();
        updateTranslateTexts();
    }
}
