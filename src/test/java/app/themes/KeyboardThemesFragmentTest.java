/*
 * Opens the keyboard themes tab in the settings activity, picks the Blue row, and checks the
 * result on a keyboard built by KeyboardHarness. The checks read pixels of the keyboard's drawn
 * view, then the colour fields of the suggestion strip made when it binds. Native graphics mode
 * lets view.draw paint real pixels for the pixel helper to sample. The row helper scrolls the list
 * until a row with the given name is bound.
 */
package app.themes;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.google.firebase.provider.FirebaseInitProvider;

import app.keyboard.ui.KeyStyleTabsFragment;
import keyboards.KeyboardLayout;
import mm.kst.keyboard.myanmar.KeyboardHarness;
import mm.kst.keyboard.myanmar.keyboards.views.KstKeyboardView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import mm.kst.keyboard.myanmas.keyboards.views.CandidateView;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The keyboard themes tab: the theme picked there is the one the keyboard and its suggestion
 * strip draw with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardThemesFragmentTest {

    @Test
    public void pickedThemeIsWhatTheKeyboardAndStripDraw() throws Exception {
        // The server address must be in place before the settings activity is built.
        System.setProperty(app.net.ServerUrls.PROPERTY, standin.StandInServer.start(0));
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        // The keyboard is built before the theme changes, so the later checks show that it follows
        // a pick made while it already exists.
        KeyboardHarness keyboard = new KeyboardHarness();
        FragmentActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ((FragmentChauffeurActivity) settings).addFragmentToUi(new KeyStyleTabsFragment(), TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
        ShadowLooper.idleMainLooper();
        RecyclerView list = settings.findViewById(R.id.themes_list);
        // Dark is marked in use before any pick.
        assertEquals(View.VISIBLE, row(list, "Dark").findViewById(R.id.enabled_image).getVisibility());

        row(list, "Blue").performClick();
        ShadowLooper.idleMainLooper();

        // The keyboard shows the Blue theme at once: its background and its key art.
        KstKeyboardView view = keyboard.keyboardView();
        KeyboardLayout.Key l = keyboard.findKey("l");
        // Samples a point one and a half key widths right of l's left edge, half way down, where
        // the test expects the keyboard background. For a key at x 100 with width 80, that is x
        // 220.
        assertEquals(ContextCompat.getColor(settings, R.color.look_blue_keyboard), pixel(view, l.x + l.width * 3 / 2, l.y + l.height / 2));
        // Samples a point a sixth of the way into l, inside its key art.
        assertEquals(0xFF1976D2, pixel(view, l.x + l.width / 6, l.y + l.height / 2));
        // The suggestion strip the next input gets takes the theme's colours.
        keyboard.bind();
        // The strip is read after bind(), as the one the next input gets.
        CandidateView strip = keyboard.ime.candidateView;
        assertEquals(0xFFFFFFFF, strip.textColor);
        assertEquals(0xFFFFEB3B, strip.recommendedColor);
        assertEquals(0xFFBBDEFB, strip.otherColor);
        assertEquals(ContextCompat.getColor(settings, R.color.look_blue_suggestions), ((ColorDrawable) strip.getBackground()).getColor());
        // The list marks the theme in use.
        assertEquals(View.INVISIBLE, row(list, "Dark").findViewById(R.id.enabled_image).getVisibility());
        assertEquals(View.VISIBLE, row(list, "Blue").findViewById(R.id.enabled_image).getVisibility());
    }

    /**
     * The list row showing that theme name, scrolled to as a user would.
     */
    private static View row(RecyclerView list, String name) {
        // Each adapter position is scrolled to and the looper idled so its row is bound. Every
        // visible child is then checked, so a row can match before the loop reaches its own
        // position.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (((TextView) child.findViewById(R.id.theme_name)).getText().toString().equals(name)) return child;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Key coordinates are within the padded content area, so padding is added to reach the
        // bitmap, which covers the whole view. A point outside the bitmap throws.
        return bitmap.getPixel(x + view.getPaddingLeft(), y + view.getPaddingTop());
    }
}
