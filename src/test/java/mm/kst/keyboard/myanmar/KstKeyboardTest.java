/*
 * Robolectric tests of the application object's startup wiring and of basic typing through
 * KKeyboard via KeyboardHarness. Each test builds a fresh harness, switches layouts through the
 * layout dialog where needed, presses keys by label or by numeric code, and then checks the field
 * text or the current keyboard.
 */
package mm.kst.keyboard.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start and typing through the input method, with keys pressed on the keyboard view.
 */
@RunWith(RobolectricTestRunner.class)
public class KstKeyboardTest {

    @Test
    public void appStartBuildsTheKeyboardComponents() {
        KApp app = (KApp) RuntimeEnvironment.getApplication();
        // choiceHolder and deviceSpecific are static, so they are read from the class rather than
        // from the instance.
        assertTrue(KApp.choiceHolder instanceof AppSettings);
        assertNotNull(KApp.deviceSpecific);
        assertNotNull(app.settingsStore);
        assertNotNull(app.inputHelper);
        assertNotNull(app.topRowExtension);
        // English is the enabled layout at startup, which is why the other tests begin in English.
        assertEquals("English", app.keyboardLayouts.getEnabled().key);
        // The startup helper holds exactly 21 items after the app starts.
        assertEquals(21, app.startupHelper.getItems().size());
    }

    @Test
    public void typesEnglish() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("hello");
        // 32 is the space key's code; findKey falls back to codes when no label matches.
        keyboard.press("32");
        keyboard.type("world");
        assertEquals("hello world", keyboard.text());
    }

    @Test
    public void stackNaKeyPutsTheStackBeforeE() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.switchTo("Myanmar(Uni)");
        keyboard.type("\u1000\u1031");
        // The stack key's two code points go in between the two characters already typed, not at
        // the end.
        keyboard.press(String.valueOf(0xEF0F));
        assertEquals("\u1000\u1039\u1014\u1031", keyboard.text());
    }

    @Test
    public void shiftCapitalisesOneLetter() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.press("-1");
        keyboard.type("ab");
        // Shift is pressed once, so only the first letter is capitalised and b stays lowercase.
        assertEquals("Ab", keyboard.text());
    }

    @Test
    public void deleteTakesFromTheComposingWordFirst() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("ab");
        // The delete code removes the last English letter.
        keyboard.press("-5");
        assertEquals("a", keyboard.text());
        keyboard.switchTo("Korean");
        keyboard.type("\u3131\u314F\u3134");
        // The three jamo join into one syllable after the committed a.
        assertEquals("a\uAC04", keyboard.text());
        keyboard.press("-5");
        // Each delete removes one jamo from the composing syllable: three jamo, then two, then the
        // bare first one, and finally nothing, while the earlier a stays.
        assertEquals("a\uAC00", keyboard.text());
        keyboard.press("-5");
        assertEquals("a\u3131", keyboard.text());
        keyboard.press("-5");
        assertEquals("a", keyboard.text());
    }

    @Test
    public void enterWithoutAnEditorActionTypesANewLine() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("a");
        // The harness's EditorInfo carries only the field's input type, so enter has no action to
        // perform and types a newline.
        keyboard.press("10");
        assertEquals("a\n", keyboard.text());
    }

    @Test
    public void symbolsKeyTogglesThePageAndKeepsTheLayoutName() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.switchTo("Thai");
        keyboard.press("-2");
        // The page change swaps the keyboard, so it is laid out again before keys are looked up by
        // position.
        keyboard.layout();
        // The symbols page keeps the name of the layout it came from.
        assertEquals("Thai", keyboard.keyboardView().getKeyboard().getKeyboardName());
        keyboard.type("1");
        keyboard.press("-2");
        keyboard.layout();
        // A second press returns to the Thai letters, and the 1 typed on the symbols page is kept.
        assertNotNull(keyboard.keyboardView().findKeyByCode(0x0E01));
        assertEquals("1", keyboard.text());
    }

    @Test
    public void packageChangeOfThisAppRebuildsTheKeyboard() {
        KeyboardHarness keyboard = new KeyboardHarness();
        Object before = keyboard.ime.getCurrentKeyboard();
        // A package-replaced broadcast naming this app's own package.
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + keyboard.ime.getPackageName()));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        // A new keyboard object replaces the old one, and it is English.
        assertTrue(before != keyboard.ime.getCurrentKeyboard());
        assertEquals("English", keyboard.ime.getCurrentKeyboard().getKeyboardName());
        // The service is destroyed at the end, after its broadcast handling has been exercised.
        keyboard.ime.onDestroy();
    }
}
