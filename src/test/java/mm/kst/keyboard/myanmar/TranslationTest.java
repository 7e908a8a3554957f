/*
 * Covers translation against a local server, with the "tranid" preference as a quota counting down
 * from 3. It tests a Retrofit client built on the translate API interface, the two language
 * pickers, the keyboard's translate bar and the floating card that MainService shows. Before each
 * test, a fresh server starts on a free port and ServerUrls is pointed at it through a system
 * property, so both ServerUrls.resolve and the app's own requests go there. Replies come back off
 * the main thread and are handed over through the main looper. For that reason await() alternates
 * short sleeps with looper idling until a condition holds.
 */
package mm.kst.keyboard.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.function.BooleanSupplier;

import app.clip.history.ClipDatabase;
import app.net.ServerUrls;
import app.keyboard.ui.PrefsHelper;
import mm.kst.keyboard.myanmar.kstkeyboardui.translator.APIHelper;
import mm.kst.keyboard.myanmar.kstkeyboardui.translator.TranslatedText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Translation against the stand-in translate API: the API itself, the two language pickers, the
 * keyboard's translate bar and the floating card's, with the "tranid" quota counting down.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TranslationTest {

    /**
     * The Robolectric application, used to read preferences and to build intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private String server;

    @Before
    public void standIn() throws Exception {
        // Port 0 lets the server choose a free port. The URL it returns becomes the base that
        // every request in the test resolves to.
        server = standin.StandInServer.start(0);
        System.setProperty(ServerUrls.PROPERTY, server);
        // Clears the clip database singleton, so a database built in an earlier test is not
        // carried over.
        ClipDatabase.instance = null;
    }

    /** Runs the main looper until the condition holds, as replies come from the server's thread. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 polls of 10 ms, about five seconds. The sleep gives the server thread time
        // to answer, and the idle delivers any reply already posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no reply", condition.getAsBoolean());
    }

    private static View view(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Clicks, idles the main looper so posted work runs, then relayouts so newly shown views are
     * measured.
     */
    private static void tap(KeyboardHarness keyboard, int id) {
        keyboard.inputView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        keyboard.layout();
    }

    /** The language list of the picker dialog shown, laid out so its first rows are there. */
    private static RecyclerView languages(Dialog dialog) {
        // A fixed 700 by 1400 layout makes the first rows exist as children, so getChildAt can
        // reach them.
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 700, 1400);
        return list;
    }

    /**
     * Reads through PrefsHelper with the application context, so the test sees the values the
     * screens stored.
     */
    private String pref(String key) {
        return PrefsHelper.getPref(key, app);
    }

    @Test
    public void standInTranslatesTheTextIntoTheTargetLanguageAndRefusesAMissingKeyOrText() throws Exception {
        // resolve maps the public base URL onto the local server named by the system property.
        APIHelper api = new Retrofit.Builder().baseUrl(ServerUrls.resolve("https://translate.yandex.net/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(APIHelper.class);
        // For "en-my", the server prefixes the text with the target code in brackets and echoes
        // the direction in lang.
        Response<TranslatedText> reply = api.getTranslation("YOUR_TRANSLATE_API_KEY", "hello world", "en-my").execute();
        assertEquals(200, reply.body().getCode());
        assertEquals("en-my", reply.body().getLang());
        assertEquals("[my] hello world", reply.body().getText().get(0));
        // When the source and target match, the text comes back unchanged.
        assertEquals("hello", api.getTranslation("k", "hello", "fr-fr").execute().body().getText().get(0));
        // A missing key gives 401, and a missing text or direction gives 400. execute() still
        // returns a Response, so the HTTP code is read instead of the body.
        assertEquals(401, api.getTranslation(null, "hello", "en-my").execute().code());
        assertEquals(400, api.getTranslation("k", null, "en-my").execute().code());
        assertEquals(400, api.getTranslation("k", "hello", null).execute().code());
    }

    @Test
    public void pickersStoreTheLanguageByRowTextOrRadioAndClose() {
        KeyboardHarness keyboard = new KeyboardHarness();
        tap(keyboard, R.id.kbtool_translate);
        // There are three ways to pick a row: the row layout, its name text and its radio button.
        // Pass i clicks row i in the from picker and row i+3 in the to picker.
        int[] parts = {R.id.tranlin, R.id.trantext, R.id.tranra};
        for (int i = 0; i < parts.length; i++) {
            keyboard.ime.fromLanguageView.performClick();
            Dialog one = ShadowDialog.getLatestDialog();
            RecyclerView list = languages(one);
            // The picker lists 94 languages.
            assertEquals(94, list.getAdapter().getItemCount());
            String name = ((TextView) view(list.getChildAt(i), R.id.trantext)).getText().toString();
            view(list.getChildAt(i), parts[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(one.isShowing());
            // The picked row's name is stored under translatename and shown on the from button.
            assertEquals(name, pref("translatename"));
            assertEquals(name, keyboard.ime.fromLanguageView.getText().toString());

            keyboard.ime.toLanguageView.performClick();
            Dialog two = ShadowDialog.getLatestDialog();
            list = languages(two);
            view(list.getChildAt(i + 3), parts[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(two.isShowing());
            // The to picker stores its name under translatename2 and shows it on the to button.
            assertEquals(((TextView) view(list.getChildAt(i + 3), R.id.trantext)).getText().toString(), pref("translatename2"));
            assertEquals(pref("translatename2"), keyboard.ime.toLanguageView.getText().toString());
            // The stored choice shows checked when the picker opens again.
            keyboard.ime.toLanguageView.performClick();
            assertTrue(((android.widget.RadioButton) view(languages(ShadowDialog.getLatestDialog()).getChildAt(i + 3), R.id.tranra)).isChecked());
            // This reopen makes no choice, so it is dismissed by hand.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The last pass picks row 2 in the from picker and row 5 in the to picker. These are the
        // codes left in translatecode and translatecode2.
        assertEquals("am", pref("translatecode"));
        assertEquals("az", pref("translatecode2"));
    }

    @Test
    public void keyboardTranslatesTheFieldWhileTheQuotaLasts() throws Exception {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("hello");
        tap(keyboard, R.id.kbtool_translate);
        // With nothing chosen yet, the bar starts from English with a quota of 3.
        assertEquals("English", keyboard.ime.fromLanguageView.getText().toString());
        assertEquals("3", keyboard.ime.translationCounterView.getText().toString());
        // The reply replaces the field's text, and both the counter and the stored tranid drop to
        // 2.
        tap(keyboard, R.id.translatenow);
        await(() -> keyboard.text().equals("[my] hello"));
        assertEquals("2", keyboard.ime.translationCounterView.getText().toString());
        assertEquals("2", pref("tranid"));

        // Swapped, with the reply converted to Zawgyi.
        tap(keyboard, R.id.change);
        // change swaps both the shown names and the stored codes.
        assertEquals("Myanmar (Burmese)", keyboard.ime.fromLanguageView.getText().toString());
        assertEquals("my", pref("translatecode"));
        assertEquals("en", pref("translatecode2"));
        // With vzawgyi set to "true", the reply is converted before it is written to the field.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("vzawgyi", "true").commit();
        keyboard.field.setText("\u1019\u103C\u1014\u103A\u1019\u102C");
        tap(keyboard, R.id.translatenow);
        await(() -> keyboard.text().startsWith("[en]"));
        assertEquals("[en] \u103B\u1019\u1014\u1039\u1019\u102C", keyboard.text());
        // The third request uses up the quota, leaving tranid at "0".
        tap(keyboard, R.id.translatenow);
        await(() -> pref("tranid").equals("0"));

        // With the quota used up, the fail panel shows and the text stays.
        String text = keyboard.text();
        // At 0 no request should go out. The sleep and idle give any stray reply time to land
        // before the text is compared.
        tap(keyboard, R.id.translatenow);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing());
        assertTrue(fail.findViewById(R.id.translate_fail_text).isShown());
        assertEquals(text, keyboard.text());
        // The fail panel's button closes it.
        fail.findViewById(R.id.open_language_settings).performClick();
        assertFalse(fail.isShowing());

        // tran_close turns the bar off and hides its layout.
        tap(keyboard, R.id.tran_close);
        assertFalse(keyboard.ime.translateActive);
        assertEquals(View.GONE, keyboard.ime.translateLayout.getVisibility());
    }

    @Test
    public void aFailedRequestLeavesTheTextAndTheQuota() throws Exception {
        // A port nothing listens on any more.
        int port;
        // Binding port 0 and then closing the socket leaves a port that refuses connections, so
        // the request fails quickly.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + port + "/");
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("hello");
        tap(keyboard, R.id.kbtool_translate);
        tap(keyboard, R.id.translatenow);
        // busy is already set right after the tap, and it is cleared once the failure comes back.
        assertTrue(keyboard.ime.busy);
        await(() -> !keyboard.ime.busy);
        // On failure, both the field's text and the quota of 3 stay as they were.
        assertEquals("hello", keyboard.text());
        assertEquals("3", pref("tranid"));
    }

    @Test
    public void cardTranslatesItsTextWithTheChosenLanguages() throws Exception {
        // The card is a window overlay, so drawing over other apps is allowed first.
        ShadowSettings.setCanDrawOverlays(true);
        // The intent's "easyPuzzle" extra supplies the text the card will translate.
        Intent start = new Intent(app, MainService.class).putExtra("easyPuzzle", "hello");
        // startCommand(0, 1) sends flags 0 and start id 1, so the intent reaches onStartCommand.
        MainService service = Robolectric.buildService(MainService.class, start).create().startCommand(0, 1).get();
        View card = service.floatingView;
        // tranp shows the translate layout, whose badge starts at the quota of 3.
        card.findViewById(R.id.tranp).performClick();
        assertEquals(View.VISIBLE, service.tranLayout.getVisibility());
        assertEquals("3", service.badgeView.getText().toString());

        // Each of the four ways to a picker, and a pick in it.
        int[] openers = {R.id.tranbox1, R.id.translate1, R.id.tranbox2, R.id.translate2};
        // Pass i clicks row i+1 by its row layout. The first two openers set the from language and
        // the last two the to language, so from ends on the second choice and to on the fourth.
        String[] names = {"Albanian", "Amharic", "Arabic", "Armenian"};
        for (int i = 0; i < openers.length; i++) {
            card.findViewById(openers[i]).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker.isShowing());
            view(languages(picker).getChildAt(i + 1), R.id.tranlin).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(picker.isShowing());
            assertEquals(names[i], (i < 2 ? service.translateOneView : service.translateTwoView).getText().toString());
        }
        assertEquals("am", pref("translatecode"));
        assertEquals("hy", pref("translatecode2"));
        // change swaps the two languages shown on the card.
        card.findViewById(R.id.change).performClick();
        assertEquals("Armenian", service.translateOneView.getText().toString());
        assertEquals("Amharic", service.translateTwoView.getText().toString());

        // Translating into "am", each reply adds another prefix. So each request sends the
        // previous result rather than the original text.
        card.findViewById(R.id.translatenow).performClick();
        await(() -> service.badgeView.getText().toString().equals("2"));
        assertEquals("[am] hello", service.translatedText.getText().toString());
        card.findViewById(R.id.translatenow).performClick();
        await(() -> service.badgeView.getText().toString().equals("1"));
        // With the quota at 1, this request spends the last translation.
        card.findViewById(R.id.translatenow).performClick();
        // A second tap before the reply sends nothing, so the quota stops at 0.
        card.findViewById(R.id.translatenow).performClick();
        // Waits for the badge to leave 1, then gives any second reply time to land. Only three
        // prefixes and tranid "0" must result.
        await(() -> !service.badgeView.getText().toString().equals("1"));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals("0", pref("tranid"));
        assertEquals("[am] [am] [am] hello", service.translatedText.getText().toString());

        // At 0 the fail dialog appears instead of a request, and the translated text is left as it
        // was.
        card.findViewById(R.id.translatenow).performClick();
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing());
        assertTrue(fail.findViewById(R.id.translate_fail_text).isShown());
        fail.findViewById(R.id.open_language_settings).performClick();
        assertFalse(fail.isShowing());
        assertEquals("[am] [am] [am] hello", service.translatedText.getText().toString());

        card.findViewById(R.id.tranp).performClick();
        assertEquals(View.GONE, service.tranLayout.getVisibility());
    }
}
