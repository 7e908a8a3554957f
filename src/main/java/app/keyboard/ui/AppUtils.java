/*
 * Static helpers for the keyboard's settings screens: a network check that can also start an
 * update request, styling of the demo keyboard preview, the background chosen in preferences, and
 * several dialogs built from layout resources. isNetworkConnected calls checkForUpdate while
 * updateCheckEnabled is true. checkForUpdate clears that flag and queues a GET whose reply goes to
 * UpdateResponseListener and whose failure goes to UpdateCheckErrorListener, and those listeners
 * are what set the flag back to true. applyTheme loads the first enabled layout into a
 * DemoKstKeyboardView and asks it to apply its look. applyBackground reads string preferences and
 * sets a colour, drawable resource or wallpaper file on any view.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Palette.Swatch;
import androidx.preference.PreferenceManager;

import com.JKeyBoard.kurdish.languge.R;

import java.io.File;
import java.util.Objects;

import app.keyboard.handlers.CandidateToggleListener;
import app.keyboard.handlers.HideOrDismissListener;
import app.keyboard.handlers.MiscClickListener;
import app.net.RequestQueueHolder;
import app.net.ServerUrls;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import keyboards.KeyboardTheme;
import mm.kst.keyboard.myanmar.ChoiceHolder;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.keyboards.views.DemoKstKeyboardView;

public class AppUtils extends View {
  /**
   * Shared gate for the update request: while true, the next connected check queues one.
   * checkForUpdate sets it false, and UpdateCheckErrorListener or a JSON parse failure in
   * UpdateResponseListener sets it true again, so a reply that parses leaves further checks off in
   * this process.
   */
  public static boolean updateCheckEnabled = true;

  public AppUtils(Context context) {
    super(context);
  }

  /**
   * Clears the gate before queueing, so further isNetworkConnected calls made while the request is
   * in flight do not queue duplicates. The queue comes from RequestQueueHolder, and the reply may
   * show the update dialog on the given activity.
   */
  public static void checkForUpdate(Activity activity) {
    updateCheckEnabled = false;
    RequestQueue requestQueue = RequestQueueHolder.getInstance(activity);
    // method 0 is GET
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUrls.resolve("https://raw.githubusercontent.com/example-dev/example-dev.github.io/master/version/136.json"), null,  new UpdateResponseListener(activity), UpdateCheckErrorListener.instance);
    requestQueue.add(jsonObjectRequest);
  }

  /**
   * Returns true as soon as any network reported by the ConnectivityManager is in the CONNECTED
   * state. It returns false when the service is unavailable, when the array is null or when
   * nothing is connected. As a side effect, a connected result found while updateCheckEnabled is
   * true starts checkForUpdate, so calling this from an activity also triggers the update check.
   */
  public static boolean isNetworkConnected(Activity activity) {
    ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    // getSystemService may return null, and that case counts as no connectivity instead of
    // failing.
    if (cm == null)
      return false;
    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
    if (netInfo != null)
      for (int i = 0; i < netInfo.length; i++) {
        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
            // A connected result that finds the gate open starts one check; checkForUpdate closes
            // the gate, so later calls skip the request until a listener reopens it.
            if (updateCheckEnabled )
            checkForUpdate(activity);
          return true;
        }
      }
    return false;
  }

  /**
   * Rebuilds the preview on every call: a fresh keyboard from the first enabled layout is sized to
   * the view and set on it, then the view applies its look, which includes the background.
   * KeySizeFragment calls this on start and on each seek bar change, so every font size change
   * rebuilds the preview.
   */
  @SuppressLint("StaticFieldLeak")
  public static void applyTheme(DemoKstKeyboardView keyboardView, Context context) {
    ChoiceHolder choiceHolder = KApp.choiceHolder;
    // The preview shows the first enabled layout.
    KeyboardTheme theme = KApp.getKeyboardLayouts(context).getEnabled().createKeyboard(1);
    // The view's dimensions are set on the keyboard before the keyboard is shown.
    theme.loadKeyboard(keyboardView.getThemedKeyboardDimens());
    keyboardView.setKeyboard(theme, null, null);
    // Not executed here; it is only handed to the view.
    AsyncTask<Bitmap, Object, Swatch> paletteTask = new AsyncTask<Bitmap, Object, Swatch>() {
      @Override
      protected Swatch doInBackground(Bitmap... params) {
        Swatch topSwatch = null;
        // When the task is executed, this runs off the main thread. It keeps the swatch with the
        // highest population from the first bitmap argument, and on a tie it keeps the earlier
        // swatch because the comparison is strict. It returns null when the palette has no
        // swatches.
        Palette p = Palette.from(params[0]).generate();
        for (Swatch swatch : p.getSwatches())
          if (topSwatch == null || topSwatch.getPopulation() < swatch.getPopulation())
            topSwatch = swatch;
        return topSwatch;
      }

      @Override
      protected void onPostExecute(Swatch swatch) {
        super.onPostExecute(swatch);
      }
    };
    keyboardView.paletteTask = paletteTask;
    // The look the keyboard itself draws with: its theme, own colours and size, then the
    // background below.
    keyboardView.applyLook();
  }

  /**
   * The keyboard background the user chose, for the previews and for the keyboard's own view.
   */
  public static void applyBackground(View keyboardView, Context context) {
    {
      // The rgb preference takes precedence: when it is "true", colour b is used and the default
      // and color preferences are not read. When neither rgb nor default is "true", the background
      // is left as it was.
      if (PrefsHelper.getPref("rgb",context).equals("true")) {

        keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.b));

      }else if (PrefsHelper.getPref("default",context).equals("true")) {

        // The color preference selects one of the cases below. requireNonNull throws a
        // NullPointerException when it is missing, and an unrecognised value falls to default and
        // leaves the background unchanged.
        String color = PrefsHelper.getPref("color", context);
        Objects.requireNonNull(color);
        switch (color) {
          case "lightblue":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.lightblue));
            break;
          case "blue":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
            break;
          case "green":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            break;
          case "purple":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.purple));
            break;
          case "red":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            break;
          case "white":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.w));
            break;
          case "black":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.b));
            break;
          case "gradient_1":
            // The gradient, wp and iosdark cases set a drawable resource, which replaces any
            // colour set on the view earlier.
            keyboardView.setBackgroundResource(R.drawable.gradient_1);
            break;
          case "gradient_2":
            keyboardView.setBackgroundResource(R.drawable.gradient_2);
            break;
          case "gradient_3":
            keyboardView.setBackgroundResource(R.drawable.gradient_3);
            break;
          case "gradient_4":
            keyboardView.setBackgroundResource(R.drawable.gradient_4);
            break;
          case "gradient_5":
            keyboardView.setBackgroundResource(R.drawable.gradient_5);
            break;
          case "gradient_6":
            keyboardView.setBackgroundResource(R.drawable.gradient_6);
            break;
          case "gradient_7":
            keyboardView.setBackgroundResource(R.drawable.gradient_7);
            break;
          case "gradient_8":
            keyboardView.setBackgroundResource(R.drawable.gradient_8);
            break;
          case "gradient_9":
            keyboardView.setBackgroundResource(R.drawable.gradient_9);
            break;
          case "gradient_10":
            keyboardView.setBackgroundResource(R.drawable.gradient_10);
            break;
          case "custom":
            // Uses the ARGB int stored under custombg, falling back to 0xFF000000, opaque black,
            // when none is stored.
            keyboardView.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("custombg", 0xFF000000));
            break;
          case "grey":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
            break;
          case "orange":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
            break;
          case "pink":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.pink));
            break;
          case "yellow":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
            break;
          case "lightgrey":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgrey));
            break;
          case "lightorange":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.lightorange));
            break;
          case "lightpink":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.lightpink));
            break;
          case "lightyellow":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.lightyellow));
            break;
          case "lightpurple":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.lightpurple));
            break;
          case "lightgreen":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
            break;
          case "lightred":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.lightred));
            break;
          case "darkgrey":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.darkgrey));
            break;
          case "darkorange":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.darkorange));
            break;
          case "darkpink":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.darkpink));
            break;
          case "darkyellow":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.darkyellow));
            break;
          case "darkpurple":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.darkpurple));
            break;
          case "darkgreen":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.darkgreen));
            break;
          case "darkred":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.darkred));
            break;
          case "darkblue":
            keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.darkblue));
            break;
          case "Wallpaper":
            // The wallpaper is a file named by the wpname preference inside a wallpaper folder in
            // the app's private files directory. For example, wpname "bg.png" gives
            // <filesDir>/wallpaper/bg.png, which BitmapDrawable decodes from that path.
            String img_path=PrefsHelper.getPref("wpname",context);
            File dir = new File(context.getFilesDir(), "wallpaper");
            File image = new File(dir, img_path);
            Drawable d = new BitmapDrawable(context.getResources(),image.toString());
            // setBackgroundDrawable is the older name of setBackground and puts the decoded
            // drawable on the view.
            keyboardView.setBackgroundDrawable(d);
            break;
          case "wp1":
            keyboardView.setBackgroundResource(R.drawable.wp1);
            break;
          case "wp2":
            keyboardView.setBackgroundResource(R.drawable.wp2);
            break;
          case "wp3":
            keyboardView.setBackgroundResource(R.drawable.wp3);
            break;
          case "wp4":
            keyboardView.setBackgroundResource(R.drawable.wp4);
            break;
          case "wp5":
            keyboardView.setBackgroundResource(R.drawable.wp5);
            break;
          case "wp6":
            keyboardView.setBackgroundResource(R.drawable.wp6);
            break;
          case "iosdark":
            keyboardView.setBackgroundResource(R.drawable.ios_dark_main_background);
            break;
          default:
            break;
        }
      }

    }

  }

  /**
   * Shows a cancellable translucent dialog with the given title and text; its single button gets
   * CandidateToggleListener with the dialog and type 1.
   */
  public static void showMessageDialog(Context context, String title, String description) {
    // Same layout as showInfoDialog; the two differ only in the submit listener.
    final Dialog dialog = new Dialog(context,R.style.Theme_AppCompat_Translucent);
    dialog.setContentView(R.layout.chackdlod);
    TextView buttonSubmit = dialog.findViewById(R.id.btn_submit);
    TextView loalp = dialog.findViewById(R.id.title);
    TextView tex = dialog.findViewById(R.id.texr);
    loalp.setText(title);
    tex.setText(description);
    buttonSubmit.setOnClickListener(new CandidateToggleListener(dialog, 1));
    dialog.setCancelable(true);
    dialog.show();
  }

  /**
   * Needs an Activity rather than any Context, because the button's DialogActionListener receives
   * the activity along with the dialog.
   */
  public static void showInfoDialog(Activity activity, String title, String description) {
    final Dialog dialog = new Dialog(activity,R.style.Theme_AppCompat_Translucent);
    dialog.setContentView(R.layout.chackdlod);
    TextView buttonSubmit = dialog.findViewById(R.id.btn_submit);
    TextView loalp = dialog.findViewById(R.id.title);
    TextView tex = dialog.findViewById(R.id.texr);
    loalp.setText(title);
    tex.setText(description);
    buttonSubmit.setOnClickListener(new DialogActionListener(dialog, activity));
    dialog.setCancelable(true);
    dialog.show();
  }

  /**
   * Shows the update dialog filled with the description built by UpdateResponseListener. The
   * dialog is not cancellable, so back presses and outside taps don't close it; the close image
   * and the two buttons are the views given listeners.
   */
  public static void showUpdateDialog(Context context, String description) {
    final Dialog dialog = new Dialog(context,R.style.Theme_AppCompat_Translucent);
    dialog.setContentView(R.layout.search_cat_dialog);
    Button buttonSubmit = dialog.findViewById(R.id.btn_submit);
    Button buttonSubmit2 = dialog.findViewById(R.id.btn_submit2);
    ImageView txtClose = dialog.findViewById(R.id.txtClose);

    TextView tex = dialog.findViewById(R.id.texr);
    tex.setText(description);
    txtClose.setOnClickListener(new HideOrDismissListener(dialog, 1));
    buttonSubmit.setOnClickListener(new RateAppClickListener(context));
    buttonSubmit2.setOnClickListener(new MiscClickListener(context,2));
    dialog.setCancelable(false);
    if(!dialog.isShowing()) {
    dialog.show();}

  }

  /**
   * Opens the editor dialog and requests the soft keyboard for its EditText. The close image gets
   * the same InputMethodManager, EditText and dialog.
   */
  public static void showEditorDialog(Activity activity) {
    final Dialog dialog = new Dialog(activity,R.style.Theme_AppCompat_Translucent);
    dialog.setContentView(R.layout.dlogeditor);
    EditText editText = dialog.findViewById(R.id.editText2);
    ImageView close_btn = dialog.findViewById(R.id.txtClose);
    InputMethodManager showSoftInput = (InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);

    close_btn.setOnClickListener(new HideKeyboardClickListener(showSoftInput, editText, dialog));
    // These keyboard requests are made before the dialog is shown. SHOW_FORCED asks that the
    // keyboard stay open until the user closes it explicitly.
    showSoftInput.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

    showSoftInput.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    showSoftInput.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

    dialog.setCancelable(true);
    dialog.show();
  }
}
