/*
 * Drives the look settings screens of MainSettingsActivity in Robolectric with native graphics,
 * and checks each result on a KeyboardHarness keyboard. The checks read pixels of the keyboard
 * view drawn into a bitmap, the candidate strip's colours, or the stored preferences. Each test
 * pushes a screen with open(), then taps switches, grid items and seek bars; pick() drives
 * whichever colour picker dialog the last tap opened. The wallpaper tests write PNG pictures with
 * known bands, feed them to Crope through Robolectric's recorded intents and activity results, and
 * read the saved crop back from the keyboard's background. The main looper is idled after each
 * tap, so posted work and preference changes reach the keyboard before it is drawn.
 */
package app.keyboard.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.JKeyBoard.kurdish.languge.R;
import com.google.firebase.provider.FirebaseInitProvider;
import com.jaredrummler.android.colorpicker.ColorPanelView;

import java.io.File;
import java.io.FileOutputStream;

import keyboards.KeyboardLayout;
import mm.kst.keyboard.myanmar.KeyboardHarness;
import mm.kst.keyboard.myanmar.kstui.Crope;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import mm.kst.keyboard.myanmas.keyboards.views.CandidateView;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;
import storage.CropActivityHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The keyboard's look as the settings screens set it, each choice seen on the keyboard bound to a
 * text field: background, local wallpapers cropped from the gallery, text, suggestion bar and key
 * colours, and sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardLookTest {

    private KeyboardHarness keyboard;
    private FragmentActivity settings;

    @Before
    public void setUp() throws Exception {
        System.setProperty(app.net.ServerUrls.PROPERTY, standin.StandInServer.start(0));
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        // The keyboard is built before the settings activity, so it is already showing when the
        // screens change preferences.
        keyboard = new KeyboardHarness();
        settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
    }

    @Test
    public void backgroundTileAndCustomColourShowOnTheKeyboard() {
        BackgroundFragment screen = open(new BackgroundFragment());
        // Each tap is followed by idling the main looper, so the change is applied to the keyboard
        // before it is read.
        screen.backgroundSwitch.performClick();
        ShadowLooper.idleMainLooper();
        // The "iosdark" tile (the twelfth).
        item(screen.wallpaperList, 11).performClick();
        ShadowLooper.idleMainLooper();
        // That tile gives a GradientDrawable background, so its two colours are compared instead
        // of a pixel.
        assertArrayEquals(new int[]{0xFF2C2C2E, 0xFF1C1C1E}, ((GradientDrawable) keyboard.keyboardView().getBackground()).getColors());
        // The "custom" tile opens the colour picker.
        item(screen.wallpaperList, 0).performClick();
        ShadowLooper.idleMainLooper();
        // pick(4) selects the fourth preset panel, because nth counts matches from 1.
        int color = pick(4);
        assertEquals(color, background());
        // "custombg" holds the same ARGB value the picker returned.
        assertEquals(color, PreferenceManager.getDefaultSharedPreferences(settings).getInt("custombg", 0));
        // Off again: the theme's own background.
        screen.backgroundSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ContextCompat.getColor(settings, R.color.keyboard_background), background());
    }

    @Test
    public void galleryImageIsCroppedSavedAndBecomesTheBackground() throws Exception {
        // Both the newer media permission and the older storage one are granted, so the gallery
        // button goes straight to Crope.
        Shadows.shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        WallpaperFragment2 screen = open(new WallpaperFragment2());
        screen.enableSwitch.performClick();
        ShadowLooper.idleMainLooper();
        // Four columns (red, green, blue, orange) over a yellow bottom third: wider than the crop.
        String first = crop(screen, picture(900, 450, 0));
        Thread.sleep(1100);
        // Red, blue, green bands, each a third: taller than the crop, which keeps the middle.
        String second = crop(screen, picture(600, 900, 1));
        assertEquals("Wallpaper", PrefsHelper.getPref("color", settings));
        assertEquals(second, PrefsHelper.getPref("wpname", settings));
        assertEquals(2, new CropActivityHelper(settings).getWallpapers().size());
        assertEquals(2, screen.wallpaperRecycler.getAdapter().getItemCount());
        Bitmap saved = ((BitmapDrawable) keyboard.keyboardView().getBackground()).getBitmap();
        // Only the ratio is checked: width over height must be 1.5 within 0.01.
        assertEquals(1.5f, saved.getWidth() / (float) saved.getHeight(), 0.01f);
        // A 600-wide crop at 1.5:1 is 400 tall, rows 250 to 650 of the 900. That is red for its
        // top eighth, blue for three quarters and green for the last eighth, so the heights at
        // 1/20, 1/2 and 19/20 land in red, blue and green.
        assertEquals(Color.RED, main(saved.getPixel(saved.getWidth() / 8, saved.getHeight() / 20)));
        assertEquals(Color.BLUE, main(saved.getPixel(saved.getWidth() / 8, saved.getHeight() / 2)));
        assertEquals(Color.GREEN, main(saved.getPixel(saved.getWidth() / 8, saved.getHeight() * 19 / 20)));
        // The first wallpaper applied from the grid: its orange column shows right of the "l" key.
        item(screen.wallpaperRecycler, 0).findViewById(R.id.relativeLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(first, PrefsHelper.getPref("wpname", settings));
        KeyboardLayout.Key l = keyboard.findKey("l");
        // Orange 0xFF8C00 has red 255 and green 140, both over 128, and blue 0, so main() reduces
        // it to Color.RED | Color.GREEN.
        assertEquals(Color.RED | Color.GREEN, main(pixel(keyboard.keyboardView(), l.x + l.width * 3 / 2, l.y + l.height / 2)));
        // The second one deleted: file, row and grid entry.
        item(screen.wallpaperRecycler, 1).findViewById(R.id.btnDelete).performClick();
        ShadowLooper.idleMainLooper();
        // The delete button opens a confirmation; its submit button performs the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        // Saved crops live under "wallpaper" in the app's files folder, named as "wpname" records
        // them.
        assertFalse(new File(new File(settings.getFilesDir(), "wallpaper"), second).exists());
        assertEquals(1, new CropActivityHelper(settings).getWallpapers().size());
        assertEquals(1, screen.wallpaperRecycler.getAdapter().getItemCount());
        // The switch off: the theme's own background.
        screen.enableSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ContextCompat.getColor(settings, R.color.keyboard_background), background());
    }

    @Test
    public void cancelledGalleryPickClosesTheCropScreenAndSavesNothing() {
        Shadows.shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        WallpaperFragment2 screen = open(new WallpaperFragment2());
        screen.galleryButton.performClick();
        // The gallery tap starts Crope; it is built from that recorded intent, and the image
        // request it then starts is read back from its shadow.
        Crope crope = Robolectric.buildActivity(Crope.class, Shadows.shadowOf(settings.getApplication()).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(crope).getNextStartedActivityForResult();
        Shadows.shadowOf(crope).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(crope.isFinishing());
        assertEquals(0, new CropActivityHelper(settings).getWallpapers().size());
    }

    @Test
    public void galleryWithoutPermissionAsksForItAndOpensNoCropScreen() {
        WallpaperFragment2 screen = open(new WallpaperFragment2());
        // No permission is granted in this test, unlike the gallery tests above.
        screen.galleryButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(778, Shadows.shadowOf(settings).getLastRequestedPermission().requestCode);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The system's permission request is all that opens.
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, Shadows.shadowOf(settings.getApplication()).getNextStartedActivity().getAction());
        // Nothing else was started, so Crope never opened.
        assertNull(Shadows.shadowOf(settings.getApplication()).getNextStartedActivity());
    }

    @Test
    public void keyAndSuggestionTextColoursShowOnTheKeyboardAndStrip() {
        // page() finds the ColorSettingsFragment among the tab screen's pager pages.
        ColorSettingsFragment screen = page(open(new KeyStyleTabFragment()), ColorSettingsFragment.class);
        screen.colorSwitch.performClick();
        ShadowLooper.idleMainLooper();
        screen.keyColorView.performClick();
        ShadowLooper.idleMainLooper();
        int keyText = pick(2);
        screen.suggestionColorView.performClick();
        ShadowLooper.idleMainLooper();
        int suggestionText = pick(10);
        // The key text colour is read as the default colour of the view's ColorStateList.
        assertEquals(keyText, keyboard.keyboardView().getKeyTextColor().getDefaultColor());
        // The strip of the next input draws every word, and the touched one, in the own colour.
        keyboard.bind();
        // The candidate view belongs to the input just bound, so it shows the colour as it was set
        // before binding.
        CandidateView strip = keyboard.ime.candidateView;
        assertArrayEquals(new int[]{suggestionText, suggestionText, suggestionText, suggestionText},
                new int[]{strip.textColor, strip.recommendedColor, strip.otherColor, strip.highlightColor});
    }

    @Test
    public void suggestionBarColourShowsOnTheStrip() {
        ColorSettingsFragment2 screen = open(new ColorSettingsFragment2());
        screen.useDefaultSwitch.performClick();
        ShadowLooper.idleMainLooper();
        // The "red" tile (the fifteenth).
        item(screen.recyclerView, 14).performClick();
        ShadowLooper.idleMainLooper();
        // The red tile's colour resource becomes the strip's ColorDrawable background.
        assertEquals(ContextCompat.getColor(settings, R.color.red), ((ColorDrawable) keyboard.ime.candidateView.getBackground()).getColor());
        item(screen.recyclerView, 0).performClick();
        ShadowLooper.idleMainLooper();
        int color = pick(12);
        assertEquals(color, ((ColorDrawable) keyboard.ime.candidateView.getBackground()).getColor());
        // Off: the theme's suggestion background.
        screen.useDefaultSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ContextCompat.getColor(settings, R.color.look_dark_suggestions), ((ColorDrawable) keyboard.ime.candidateView.getBackground()).getColor());
    }

    @Test
    public void keyColourShowsOnTheKeys() {
        // Opened from KeyStyleTabsFragment, a different class from the KeyStyleTabFragment used by
        // the other tests.
        KeyColorFragment screen = page(open(new app.keyboard.ui.KeyStyleTabsFragment()), KeyColorFragment.class);
        screen.keySwitch.performClick();
        ShadowLooper.idleMainLooper();
        screen.colorPanel.performClick();
        ShadowLooper.idleMainLooper();
        int color = pick(7);
        KeyboardLayout.Key q = keyboard.findKey("q");
        // A sixth of the way in from the key's left edge at mid-height is inside the key face and
        // away from its centred label, so the pixel is the key colour itself.
        assertEquals(color, pixel(keyboard.keyboardView(), q.x + q.width / 6, q.y + q.height / 2));
    }

    @Test
    public void keyTextSizeAndCardTextSizeAreStored() {
        KeySizeFragment screen = page(open(new KeyStyleTabFragment()), KeySizeFragment.class);
        screen.fontSizeSwitch.performClick();
        ShadowLooper.idleMainLooper();
        slide((SeekBar) screen.getView().findViewById(R.id.seekBar), 20);
        // The expected label size is 32 sp, turned into pixels with the display's metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, settings.getResources().getDisplayMetrics()), keyboard.keyboardView().getLabelTextSize(), 0.01f);
        // The floating card's text size, from the smart popup screen.
        settings.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The seek bar that s11 brings up is searched in the whole activity rather than the
        // fragment's view.
        open(new SmartPopupFragment()).getView().findViewById(R.id.s11).performClick();
        ShadowLooper.idleMainLooper();
        slide(settings.findViewById(R.id.seekBar), 15);
        // "popfontsize" is stored as a string, so the comparison is with "28".
        assertEquals("28", PreferenceManager.getDefaultSharedPreferences(settings).getString("popfontsize", null));
        // The same settings as a preference screen: off again.
        settings.onBackPressed();
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.s12).performClick();
        ShadowLooper.idleMainLooper();
        // text() returns the clickable ancestor of the row showing the font-size switch's title.
        text(settings.getWindow().getDecorView(), settings.getString(R.string.look_font_size_on)).performClick();
        ShadowLooper.idleMainLooper();
        // With the option off, the label size returns to the key_label_text_size dimension.
        assertEquals(settings.getResources().getDimension(R.dimen.key_label_text_size), keyboard.keyboardView().getLabelTextSize(), 0.01f);
    }

    /**
     * Opens the screen as the home tiles and design list do, on top of the current one.
     */
    private <T extends Fragment> T open(T fragment) {
        ((FragmentChauffeurActivity) settings).addFragmentToUi(fragment, TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
        // Idling lets the fragment transaction commit and its view be created before the caller
        // reads it.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /**
     * The page of that type in the tab screen's pager, its tab selected.
     */
    private static <T extends Fragment> T page(Fragment tabs, Class<T> type) {
        // Each tab is selected in turn, because ViewPager creates only the pages near the current
        // one; a page counts once its view exists.
        ViewPager pager = tabs.getView().findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page) && page.getView() != null) return type.cast(page);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * The list's item at that position, scrolled to as a user would.
     */
    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition is null for positions not laid out, so the list is
        // scrolled there and the looper run first.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Picks the n-th colour of the open colour picker's presets and selects it; returns it.
     */
    private static int pick(int n) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // If there is no n-th preset panel, the picker is showing its other view; the neutral
        // button switches it, and the search is repeated.
        if (nth(root, com.jaredrummler.android.colorpicker.R.id.cpv_color_panel_view, new int[]{n}) == null) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            ShadowLooper.idleMainLooper();
        }
        ColorPanelView panel = (ColorPanelView) nth(root, com.jaredrummler.android.colorpicker.R.id.cpv_color_panel_view, new int[]{n});
        panel.performClick();
        ShadowLooper.idleMainLooper();
        // The positive button confirms the choice, so the screen's colour listener fires before
        // the colour is returned.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return panel.getColor();
    }

    private static View nth(View root, int id, int[] left) {
        // The count of matches left is shared across the recursion through the one-element array
        // and drops only when the id matches. For n = 4, the fourth match in depth-first order is
        // returned; hidden views count too.
        if (root.getId() == id && --left[0] == 0) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = nth(((ViewGroup) root).getChildAt(i), id, left);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View text(View root, String text) {
        // Unlike find() in EmojiSettingsTest, visibility is not checked, and the match is returned
        // as its first clickable ancestor.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            while (!root.isClickable()) root = (View) root.getParent();
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A tap on the seek bar where the value lies.
     */
    private static void slide(SeekBar bar, int value) {
        // Maps the value across the track between the paddings. Example: left padding 10, right
        // padding 10, width 220, min 0, max 100 and value 20 give 10 + 200 × 0.2 = 50.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (float) (value - bar.getMin()) / (bar.getMax() - bar.getMin());
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same x, 50 ms apart, make a tap; SeekBar takes its progress from
        // the touch's x.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The gallery button, the picked image in Crope, its save button: returns the saved file's
     * name once Crope has closed.
     */
    private String crop(WallpaperFragment2 screen, File image) throws InterruptedException {
        screen.galleryButton.performClick();
        Intent intent = Shadows.shadowOf(settings.getApplication()).getNextStartedActivity();
        Crope crope = Robolectric.buildActivity(Crope.class, intent).setup().get();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(crope).getNextStartedActivityForResult();
        Shadows.shadowOf(crope).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // A full second of looper time lets Crope load the picked image before the save button is
        // tapped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        crope.findViewById(R.id.fab).performClick();
        // Up to 100 rounds of a 50 ms real sleep plus looper idling, about 5 s, for the save to
        // finish and Crope to close.
        for (int i = 0; i < 100 && !crope.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(crope.isFinishing());
        // The name of the crop just saved is read from "wpname", which the save updates.
        return PrefsHelper.getPref("wpname", settings);
    }

    /**
     * A picture in equal bands of red, green, blue, orange: four columns over a yellow bottom
     * third (kind 0), or three rows red, blue, green (kind 1).
     */
    private File picture(int width, int height, int kind) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Orange is 0xFFFF8C00; main() reduces it to red and green.
        int[] columns = {Color.RED, Color.GREEN, Color.BLUE, 0xFFFF8C00};
        int[] rows = {Color.RED, Color.BLUE, Color.GREEN};
        android.graphics.Paint paint = new android.graphics.Paint();
        for (int i = 0; i < (kind == 0 ? 4 : 3); i++) {
            paint.setColor(kind == 0 ? columns[i] : rows[i]);
            // For kind 0 at width 900 the columns start at 0, 225, 450 and 675.
            if (kind == 0) canvas.drawRect(width * i / 4f, 0, width * (i + 1) / 4f, height, paint);
            else canvas.drawRect(0, height * i / 3f, width, height * (i + 1) / 3f, paint);
        }
        if (kind == 0) {
            paint.setColor(Color.YELLOW);
            // Drawn after the columns, so yellow covers their bottom third; at height 450 that is
            // from row 300 down.
            canvas.drawRect(0, height * 2 / 3f, width, height, paint);
        }
        // A temporary PNG, passed to Crope as a file Uri.
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The colour's strong channels (above half), as a colour: red, green, blue, or red and green.
     */
    private static int main(int color) {
        // Each channel must be over 128 to count; for example 0x8C (140) counts, while exactly 128
        // would not.
        return 0xFF000000 | (Color.red(color) > 128 ? 0xFF0000 : 0) | (Color.green(color) > 128 ? 0xFF00 : 0) | (Color.blue(color) > 128 ? 0xFF : 0);
    }

    /**
     * The keyboard's background colour, right of the "l" key where no key is drawn.
     */
    private int background() {
        KeyboardLayout.Key l = keyboard.findKey("l");
        // One and a half key widths from the key's left edge is half a key width past its right
        // edge.
        return pixel(keyboard.keyboardView(), l.x + l.width * 3 / 2, l.y + l.height / 2);
    }

    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Key coordinates are relative to the padded content, so the padding is added; the whole
        // view is drawn again on every call.
        return bitmap.getPixel(x + view.getPaddingLeft(), y + view.getPaddingTop());
    }
}
