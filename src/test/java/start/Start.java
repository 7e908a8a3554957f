package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mm.kst.keyboard.myanmar.KKeyboard;
import mm.kst.keyboard.myanmar.KeyboardHarness;
import mm.kst.keyboard.myanmar.LauncherSettingsActivity;
import mm.kst.keyboard.myanmas.keyboards.views.CandidateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start (README): runs the app in Robolectric, its host. It creates KApp, opens the
 * launcher activity, binds the input method KKeyboard to a text field, then runs the commands of
 * the file named by -Dstart.commands, one a line, printing the text field and the screen after
 * each:
 *   key CODE|LABEL   press a key of the keyboard as a touch on it would
 *   type TEXT        press the keys labelled with each character of TEXT
 *   drag K1 K2 ...   one touch dragged through the centres of those keys (labels or codes): a
 *                    swipe, or a gesture word when gesture typing is on
 *   tap ID [N]       tap the view with that id name (the N-th one, counting from 1, where a list
 *                    repeats it) on the keyboard, the open dialog or the current screen
 *   choose TEXT      pick the row with that text in the open dialog
 *   click TEXT       tap the view showing that text (or its clickable parent) on the current
 *                    screen or its open dialog
 *   pick FILE        answer the screen's pending image request (the gallery) with that file
 *   scroll ID N      scroll the list with that id name (on the open dialog or else the screen) so
 *                    that its N-th item shows in the first row
 *   slide ID N       tap the seek bar with that id name where its value N lies
 *   allow            answer the screen's last permission request with Allow (the system dialog)
 *   pref KEY VALUE   set a string preference
 *   flag KEY true|false  set a boolean preference
 *   draw X1,Y1 X2,Y2 ...  draw one stroke through those points on the handwriting panel's drawing
 *                    view (its own coordinates), then let the clock pass the panel's wait so the
 *                    stroke is recognized and its text inserted; each draw line is one stroke
 *   shot FILE.png    save a picture of the screen with the keyboard
 *   wait MS          let MS milliseconds pass (replies from the stand-in server, fades)
 *   server [PATH]    serve the app's URLs from PATH under the stand-in server's files (e.g.
 *                    update-available/, whose version file names a newer version); no PATH:
 *                    from stubs/content itself again
 *   move ID ROW TO   long-press row ROW (from 1) of the list with that id name and drag it onto
 *                    row TO
 *   field [MIME...]  focus the text field again (after the settings screens); given MIME types
 *                    (e.g. image/*), the field's app takes content of those types from the
 *                    keyboard, as a messenger's field does, and prints what it gets
 *   back             press Back on the current screen (on the floating card while one shows)
 *   longpress TEXT   long-press the view showing that text (or its long-clickable parent)
 *   swipe TEXT       drag a finger sideways across the view showing that text (a list row, the
 *                    floating card), as a swipe to dismiss does
 *   touch TEXT       put a finger down and lift it on the view showing that text; the touch goes
 *                    to the views under it (e.g. a swiped clip's Undo strip)
 *   enter TEXT       put TEXT in the text box of the open dialog (or else the screen), in place of
 *                    its text, as typing it there would
 *   overlay allow|deny  what the user does on the system's "display over other apps" screen: allow
 *                    the app or not; the screen that asked gets the answer
 *   ime enable|choose  what the user does in the system's keyboard settings: enable KKeyboard, or
 *                    choose it as the keyboard; the current screen then shows again
 *   item N           tap the N-th cell (from 1, scrolled into view) of the open popup over the
 *                    keyboard (an emoji's variants), or else of the page shown in the keyboard's
 *                    panel (emoji, phrase, art or sticker page); hold N long-presses it
 * Run: mvn -q test -Dtest=Start -Dstart.commands=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = Start.EnabledSubtypes.class)
public class Start {

    /**
     * The system's list of an input method's enabled subtypes, which Robolectric leaves null: a
     * device always gives a list, here the subtypes the method lists (none for KKeyboard's).
     */
    @org.robolectric.annotation.Implements(InputMethodManager.class)
    public static class EnabledSubtypes extends org.robolectric.shadows.ShadowInputMethodManager {
        @org.robolectric.annotation.Implementation
        protected List<android.view.inputmethod.InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo info, boolean implicit) {
            List<android.view.inputmethod.InputMethodSubtype> subtypes = new ArrayList<>();
            for (int i = 0; info != null && i < info.getSubtypeCount(); i++) subtypes.add(info.getSubtypeAt(i));
            return subtypes;
        }
    }

    public Activity screen;
    /**
     * The services running, by class name.
     */
    public final java.util.Map<String, org.robolectric.android.controller.ServiceController<?>> services = new java.util.HashMap<>();
    /**
     * The screens below the current one, the last opened on top.
     */
    public final java.util.ArrayDeque<Activity> screens = new java.util.ArrayDeque<>();
    public final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();
    public KeyboardHarness keyboard;
    public String server;

    @Test
    public void run() throws Exception {
        server = standin.StandInServer.start(0);
        System.setProperty(app.net.ServerUrls.PROPERTY, server);
        // What the device does at start from the merged manifest: Firebase's init provider.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.JKeyBoard.kurdish.languge.com.squareup.picasso");
        screen = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        follow();
        keyboard = new KeyboardHarness();
        ownContext();
        print("start");
        String file = System.getProperty("start.commands");
        if (file == null) return;
        for (String line : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                run(line);
            } catch (IllegalArgumentException | IllegalStateException e) {
                System.out.println("  " + e.getMessage());
            }
            print(line);
        }
    }

    public void run(String line) throws Exception {
        String[] parts = line.split(" ", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "key":
                keyboard.press(arg);
                break;
            case "type":
                keyboard.type(arg);
                break;
            case "wait":
                long until = System.currentTimeMillis() + Long.parseLong(arg);
                while (System.currentTimeMillis() < until) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                break;
            case "server":
                System.setProperty(app.net.ServerUrls.PROPERTY, server + arg);
                break;
            case "move":
                String[] idRows = arg.split(" ");
                View rows = nth(screen.getWindow().getDecorView(), screen.getResources().getIdentifier(idRows[0], "id", screen.getPackageName()), new int[]{1});
                if (!(rows instanceof androidx.recyclerview.widget.RecyclerView)) throw new IllegalArgumentException("no list " + idRows[0] + " on " + screen.getClass().getSimpleName());
                move((androidx.recyclerview.widget.RecyclerView) rows, Integer.parseInt(idRows[1]) - 1, Integer.parseInt(idRows[2]) - 1);
                break;
            case "drag":
                keyboard.drag(arg.split(" "));
                break;
            case "tap":
                tap(arg);
                break;
            case "choose":
                choose(arg);
                break;
            case "click":
                click(arg);
                break;
            case "pick":
                org.robolectric.shadows.ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
                if (request == null) throw new IllegalStateException("no pending request on " + screen.getClass().getSimpleName());
                Shadows.shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File(arg))));
                break;
            case "scroll":
                Dialog listDialog = openDialog();
                int listId = screen.getResources().getIdentifier(arg.split(" ")[0], "id", screen.getPackageName());
                View list = listDialog != null ? nth(listDialog.getWindow().getDecorView(), listId, new int[]{1}) : null;
                if (list == null) list = nth(screen.getWindow().getDecorView(), listId, new int[]{1});
                if (!(list instanceof androidx.recyclerview.widget.RecyclerView)) throw new IllegalArgumentException("no list " + arg.split(" ")[0] + " on " + screen.getClass().getSimpleName());
                ((androidx.recyclerview.widget.LinearLayoutManager) ((androidx.recyclerview.widget.RecyclerView) list).getLayoutManager()).scrollToPositionWithOffset(Integer.parseInt(arg.split(" ")[1]) - 1, 0);
                break;
            case "slide":
                View bar = nth(screen.getWindow().getDecorView(), screen.getResources().getIdentifier(arg.split(" ")[0], "id", screen.getPackageName()), new int[]{1});
                if (!(bar instanceof android.widget.SeekBar)) throw new IllegalArgumentException("no seek bar " + arg.split(" ")[0] + " on " + screen.getClass().getSimpleName());
                slide((android.widget.SeekBar) bar, Integer.parseInt(arg.split(" ")[1]));
                break;
            case "allow":
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screen).getLastRequestedPermission();
                if (asked == null) throw new IllegalStateException("no permission asked on " + screen.getClass().getSimpleName());
                Shadows.shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                break;
            case "pref":
                String[] kv = arg.split(" ", 2);
                PreferenceManager.getDefaultSharedPreferences(keyboard.ime).edit().putString(kv[0], kv[1]).commit();
                break;
            case "flag":
                String[] kb = arg.split(" ", 2);
                PreferenceManager.getDefaultSharedPreferences(keyboard.ime).edit().putBoolean(kb[0], Boolean.parseBoolean(kb[1])).commit();
                break;
            case "draw":
                draw(arg);
                break;
            case "item":
            case "hold":
                item(Integer.parseInt(arg), parts[0].equals("hold"));
                break;
            case "shot":
                shot(new File(arg));
                break;
            case "field":
                if (!arg.isEmpty()) {
                    keyboard.field.setOnReceiveContentListener(arg.split(" "), (view, payload) -> {
                        for (int i = 0; i < payload.getClip().getItemCount(); i++) {
                            System.out.println("  the field's app got " + payload.getClip().getDescription().getMimeType(0) + " " + payload.getClip().getItemAt(i).getUri());
                        }
                        return null;
                    });
                }
                keyboard.bind();
                break;
            case "ime":
                InputMethodInfo info = new InputMethodInfo(screen.getPackageName(), KKeyboard.class.getName(), "KST Keyboard", null);
                InputMethodManager imm = (InputMethodManager) screen.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (arg.equals("enable")) {
                    Shadows.shadowOf(imm).setInputMethodInfoList(Collections.singletonList(info));
                    Shadows.shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(info));
                } else {
                    Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
                }
                screen = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().get();
                break;
            case "back":
                List<View> cards = overlays();
                if (!cards.isEmpty()) {
                    // A window over other apps takes the keys while it shows, Back included.
                    View card = cards.get(cards.size() - 1);
                    card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    screen.onBackPressed();
                }
                follow();
                break;
            case "longpress":
                View held = findShown(arg);
                while (!held.isLongClickable() && held.getParent() instanceof View) held = (View) held.getParent();
                // A finger held on it past the long-press time, then lifted.
                long down = SystemClock.uptimeMillis();
                held.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, held.getWidth() / 2f, held.getHeight() / 2f, 0));
                pass(android.view.ViewConfiguration.getLongPressTimeout() * 2L);
                held.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, held.getWidth() / 2f, held.getHeight() / 2f, 0));
                break;
            case "swipe":
                View row = findShown(arg);
                View across = row;
                while (across.getParent() instanceof View && !(across.getParent() instanceof RecyclerView)) across = (View) across.getParent();
                // Rightwards over three fifths of the row (or window), in a tenth of a second.
                gesture(row, 0.6f * across.getWidth(), 100);
                break;
            case "touch":
                gesture(findShown(arg), 0, 50);
                break;
            case "enter":
                Dialog box = openDialog();
                EditText edit = box != null ? firstEdit(box.getWindow().getDecorView()) : null;
                if (edit == null) edit = firstEdit(screen.getWindow().getDecorView());
                if (edit == null) throw new IllegalStateException("no text box shown");
                edit.setText(arg);
                break;
            case "overlay":
                ShadowSettings.setCanDrawOverlays(arg.equals("allow"));
                org.robolectric.shadows.ShadowActivity.IntentForResult asking = Shadows.shadowOf(screen).getNextStartedActivityForResult();
                if (asking != null) Shadows.shadowOf(screen).receiveResult(asking.intent, Activity.RESULT_CANCELED, null);
                break;
            default:
                System.out.println("unknown command: " + line);
        }
        pass(300);
        follow();
        keyboard.layout();
    }

    /**
     * Gives the input method its own context, as the device does: Robolectric's services share the
     * application's, so views the keyboard inflates would have the application as their context.
     * The keyboard's views are then made again.
     */
    public void ownContext() {
        android.content.Context own = RuntimeEnvironment.getApplication().getBaseContext().createConfigurationContext(keyboard.ime.getResources().getConfiguration());
        ReflectionHelpers.callInstanceMethod(own, "setOuterContext", ReflectionHelpers.ClassParameter.from(android.content.Context.class, keyboard.ime));
        ReflectionHelpers.setField(android.content.ContextWrapper.class, keyboard.ime, "mBase", own);
        keyboard.bind();
    }

    public void click(String text) {
        CandidateView strip = keyboard.ime.candidateView;
        int word = strip == null ? -1 : strip.getSuggestions().indexOf(text);
        if (word >= 0) {
            // A word of the candidate strip: a touch where the strip draws it.
            strip.onDraw(null);
            float x = strip.positions[word] + strip.widths[word] / 2f;
            long t = SystemClock.uptimeMillis();
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
            strip.onDraw(null);
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
            return;
        }
        View view = findShown(text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
        follow();
    }

    public View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void tap(String arg) {
        String idName = arg.split(" ")[0];
        int n = arg.contains(" ") ? Integer.parseInt(arg.split(" ")[1]) : 1;
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = null;
        // The floating card lies over everything but its own dialogs.
        for (View card : overlays()) if (view == null) view = nth(card, id, new int[]{n});
        if (view == null) view = nth(keyboard.inputView, id, new int[]{n});
        Dialog dialog = openDialog();
        if (view == null && dialog != null) view = nth(dialog.getWindow().getDecorView(), id, new int[]{n});
        if (view == null) view = nth(screen.getWindow().getDecorView(), id, new int[]{n});
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on the keyboard or " + screen.getClass().getSimpleName());
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            // A key that answers touches only, such as a panel's delete.
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();
        follow();
    }

    /**
     * The n-th view with that id under root, in the order findViewById searches (left[0] = n).
     */
    public View nth(View root, int id, int[] left) {
        if (root.getId() == id && --left[0] == 0) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = nth(((ViewGroup) root).getChildAt(i), id, left);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A long press on a row of the list, then a drag in ten steps onto another row and a release,
     * as a finger does.
     */
    public void move(androidx.recyclerview.widget.RecyclerView list, int row, int to) {
        View from = list.getLayoutManager().findViewByPosition(row);
        View onto = list.getLayoutManager().findViewByPosition(to);
        if (from == null || onto == null) throw new IllegalArgumentException("row " + (row + 1) + " or " + (to + 1) + " not shown");
        float x = from.getX() + from.getWidth() / 2f;
        float y = from.getY() + from.getHeight() / 2f;
        // A little past the other row's centre, where the list lets the rows change places.
        float toX = onto.getX() + onto.getWidth() / 2f + Math.signum(onto.getX() - from.getX()) * onto.getWidth() / 4f;
        float toY = onto.getY() + onto.getHeight() / 2f + Math.signum(onto.getY() - from.getY()) * onto.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() * 2L, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * A tap on the seek bar where the value lies.
     */
    public void slide(android.widget.SeekBar bar, int value) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (float) (value - bar.getMin()) / (bar.getMax() - bar.getMin());
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    public void choose(String text) {
        Dialog dialog = openDialog();
        ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView() : null;
        if (list == null) throw new IllegalStateException("no list dialog open");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new IllegalArgumentException("no row " + text);
    }

    /**
     * The dialog open over the screen or the keyboard, if any (the keyboard's own window aside); a
     * dialog closed uncovers the one shown before it.
     */
    public Dialog openDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog != keyboard.ime.getWindow()) return dialog;
        }
        return null;
    }

    /**
     * Opens the activity the current screen started, if any, and runs the services started; when
     * the current screen has finished, the one below it shows again. A service stopped is
     * destroyed; one started again while it runs gets the new start on the same instance. A screen
     * recreated (a night mode change) shows as its new instance.
     */
    public void follow() {
        org.robolectric.android.controller.ActivityController<? extends Activity> shown = controllers.remove(screen);
        if (shown != null) controllers.put(screen = shown.get(), shown);
        Intent stopped = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        while (stopped != null) {
            org.robolectric.android.controller.ServiceController<?> running = services.remove(stopped.getComponent().getClassName());
            if (running != null) running.destroy();
            stopped = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        }
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null) {
            try {
                Class<? extends android.app.Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class);
                org.robolectric.android.controller.ServiceController<?> running = services.get(type.getName());
                if (running == null) {
                    running = Robolectric.buildService(type, service).create();
                    services.put(type.getName(), running);
                }
                running.withIntent(service).startCommand(0, 1);
                System.out.println("  started " + type.getSimpleName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // The screen below pauses and stops while the new one shows, as on the device.
                    if (controllers.containsKey(screen)) controllers.get(screen).pause().stop();
                    screens.push(screen);
                    org.robolectric.android.controller.ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, next).setup();
                    screen = opened.get();
                    controllers.put(screen, opened);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                System.out.println("intent to outside app: " + next + (next.getData() != null ? " " + next.getData() : ""));
            }
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // A screen that finished shows the one below it again.
        while (screen.isFinishing() && !screens.isEmpty()) {
            screen = screens.pop();
            if (controllers.containsKey(screen)) controllers.get(screen).restart().resume();
        }
    }

    /**
     * A touch on the n-th cell (from 1) of the last popup shown over the keyboard, or else of the
     * current page of the panel's pager shown; held past the long-press time when hold is set.
     */
    public void item(int n, boolean hold) throws Exception {
        View page = null;
        java.util.List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        for (View window : windows) if (window.getClass().getSimpleName().equals("PopupDecorView") && window.isShown()) page = window;
        while (page instanceof ViewGroup && ((ViewGroup) page).getChildCount() == 1) page = ((ViewGroup) page).getChildAt(0);
        if (page == null) {
            java.util.ArrayDeque<View> left = new java.util.ArrayDeque<>(Collections.singleton(keyboard.inputView));
            while (!left.isEmpty() && page == null) {
                View v = left.poll();
                if (v.getVisibility() != View.VISIBLE) continue;
                if (v instanceof androidx.viewpager.widget.ViewPager) {
                    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (((ViewGroup) v).getChildAt(i).getLeft() == v.getScrollX()) page = ((ViewGroup) v).getChildAt(i);
                } else if (v instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) left.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        int shown = n;
        if (page instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) page).setSelection(n - 1);
            keyboard.layout();
            shown -= ((android.widget.AbsListView) page).getFirstVisiblePosition();
        }
        if (!(page instanceof ViewGroup) || shown < 1 || ((ViewGroup) page).getChildCount() < shown) throw new IllegalArgumentException("no cell " + n + " shown");
        View cell = ((ViewGroup) page).getChildAt(shown - 1);
        float x = cell.getLeft() + cell.getWidth() / 2f - page.getScrollX();
        float y = cell.getTop() + cell.getHeight() / 2f - page.getScrollY();
        long t = android.os.SystemClock.uptimeMillis();
        long millis = hold ? android.view.ViewConfiguration.getLongPressTimeout() * 2L : 50;
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + millis, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * One stroke on the handwriting drawing view through the given "x,y" points: down at the first,
     * moving through the others, up at the last; then the clock passes the panel's wait.
     */
    public void draw(String points) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier("drawing_view", "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = keyboard.inputView.findViewById(id);
        for (View v = view; v != keyboard.inputView; v = (View) v.getParent()) {
            if (v == null || v.getVisibility() != View.VISIBLE) throw new IllegalStateException("no handwriting drawing view shown");
        }
        String[] xy = points.trim().split("\\s+");
        long t = android.os.SystemClock.uptimeMillis();
        int n = Math.max(xy.length, 2);
        for (int i = 0; i < n; i++) {
            String[] p = xy[Math.min(i, xy.length - 1)].split(",");
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == n - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(t, t + 20L * i, action, Float.parseFloat(p[0]), Float.parseFloat(p[1]), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper(mm.kst.keyboard.myanmar.kstkeyboardui.handwriting.StrokeManager.CONVERSION_TIMEOUT_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * The windows added over other apps (the floating card), oldest first; dialogs not counted.
     */
    public List<View> overlays() {
        List<View> views = new ArrayList<>();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    && !view.getClass().getSimpleName().equals("DecorView")) {
                views.add(view);
            }
        }
        return views;
    }

    public EditText firstEdit(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The view showing that text: on the open dialog, the floating card, the screen or the keyboard.
     */
    public View findShown(String text) {
        Dialog dialog = openDialog();
        View view = dialog != null ? find(dialog.getWindow().getDecorView(), text) : null;
        for (View card : overlays()) if (view == null) view = find(card, text);
        if (view == null) view = find(screen.getWindow().getDecorView(), text);
        if (view == null) view = find(keyboard.inputView, text);
        if (view == null) throw new IllegalArgumentException("no view shows " + text);
        return view;
    }

    /**
     * A finger down on the view's centre, moved dx to the right in steps and lifted after the given
     * time; the events go to the view's outermost shown ancestor (the keyboard, the screen, the
     * card), which hands them to the views under the finger.
     */
    public void gesture(View view, float dx, long millis) {
        View root = view;
        while (root.getParent() instanceof View && ((View) root.getParent()).getWidth() > 0 && ((View) root.getParent()).getVisibility() == View.VISIBLE) root = (View) root.getParent();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (View v = view; v != root; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            x += v.getLeft() + v.getTranslationX() - parent.getScrollX();
            y += v.getTop() + v.getTranslationY() - parent.getScrollY();
        }
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // On the screen at the finger, in the root's own frame for the root.
            MotionEvent event = MotionEvent.obtain(t, t + millis * i / 11, action, at[0] + x + dx * Math.min(i, 10) / 10, at[1] + y, 0);
            event.offsetLocation(-at[0], -at[1]);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Lets that much time pass, running what falls due on the way. Unlike idling the looper, which
     * runs an animation to its end at once, an animation started now is then that far along.
     */
    public void pass(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        ShadowPausedLooper main = Shadow.extract(android.os.Looper.getMainLooper());
        // Each frame of an animation moves the clock on by itself, so the time is checked first.
        while (SystemClock.uptimeMillis() < end) {
            if (!main.isIdle()) {
                main.runOneTask();
                continue;
            }
            long now = SystemClock.uptimeMillis();
            long next = main.getNextScheduledTaskTime().toMillis();
            long to = next == 0 || next > end ? end : next;
            if (to <= now) break;
            ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(to - now));
        }
    }

    public void shot(File file) throws Exception {
        View decor = screen.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        keyboard.layout();
        ViewGroup inputView = keyboard.inputView;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = openDialog();
        // A dialog over other apps (the floating card's) is drawn last, over the card.
        boolean overDialog = dialog != null && dialog.getWindow().getAttributes().type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        if (dialog != null && !overDialog) {
            drawDialog(canvas, dialog, width, height);
        }
        canvas.save();
        canvas.translate(0, height - inputView.getHeight());
        inputView.draw(canvas);
        canvas.restore();
        View strip = keyboard.ime.candidateView;
        if (strip != null && !keyboard.ime.candidateView.getSuggestions().isEmpty()) {
            strip.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(strip.getLayoutParams().height, View.MeasureSpec.EXACTLY));
            strip.layout(0, 0, width, strip.getMeasuredHeight());
            canvas.save();
            canvas.translate(0, height - inputView.getHeight() - strip.getHeight());
            strip.draw(canvas);
            canvas.restore();
        }
        for (View card : overlays()) {
            // Full width, its own height, centred on the screen's height (the card's gravity).
            card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            card.layout(0, 0, width, card.getMeasuredHeight());
            canvas.save();
            canvas.translate(0, (height - card.getHeight()) / 2f);
            card.draw(canvas);
            canvas.restore();
        }
        if (overDialog) {
            drawDialog(canvas, dialog, width, height);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The dialog's window at nine tenths of the screen's width, a sixth of the way down.
     */
    public void drawDialog(Canvas canvas, Dialog dialog, int width, int height) {
        View d = dialog.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(width * 9 / 10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height / 2, View.MeasureSpec.AT_MOST));
        d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
        canvas.save();
        canvas.translate(width / 20f, height / 6f);
        d.draw(canvas);
        canvas.restore();
    }

    public void print(String command) {
        System.out.println("> " + command);
        StringBuilder codes = new StringBuilder();
        keyboard.text().codePoints().forEach(cp -> codes.append(String.format(" U+%04X", cp)));
        System.out.println("  field: \"" + keyboard.field.getText() + "\"" + (codes.length() > 0 && codes.length() < 120 ? " =" + codes : ""));
        String layout = keyboard.keyboardView().getKeyboard().getKeyboardName().toString();
        StringBuilder panels = new StringBuilder();
        for (int i = 0; i < keyboard.inputView.getChildCount(); i++) {
            View child = keyboard.inputView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getId() != View.NO_ID) {
                panels.append(' ').append(child.getResources().getResourceEntryName(child.getId()));
            }
        }
        Dialog dialog = openDialog();
        System.out.println("  keyboard: " + layout + ", shown:" + panels
                + (dialog != null ? ", dialog open" : ""));
        System.out.println("  screen: " + screen.getClass().getSimpleName() + texts(screen.getWindow().getDecorView()));
    }

    /**
     * The first texts shown on the screen, to tell screens apart.
     */
    public String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.length() > 160 ? sb.substring(0, 160) + "…" : sb.toString();
    }

    public void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE || sb.length() > 160) return;
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            sb.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() == null)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
