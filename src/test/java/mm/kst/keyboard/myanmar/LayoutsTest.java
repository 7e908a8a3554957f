/*
 * Robolectric tests that switch KKeyboard between layouts through KeyboardHarness and check what
 * keys type. Several tests cover composing layouts, where a key's text is held in the service's
 * textBuffer or reordered against the characters already typed. Keys are pressed by decimal or hex
 * code, so the expected strings follow from those codes.
 */
package mm.kst.keyboard.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import keyboards.KeyboardLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The layouts: each types, the composing ones build their text in the buffer, and switching
 * changes what the next key types.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * The exact item labels in the layout dialog, eleven in all, as switchTo matches them.
     */
    public static final String[] LAYOUTS = {"English", "Korean", "Thai", "Myanmar(Uni)", "Myanmar(Zg)", "Mon(Uni)",
            "Shan(Uni)", "Shan(Zt)", "Sgaw(Karen)", "Paoh(Uni)", "Paoh(Zg)"};

    @Test
    public void everyLayoutTypesItsFirstLetter() {
        KeyboardHarness keyboard = new KeyboardHarness();
        for (String layout : LAYOUTS) {
            keyboard.switchTo(layout);
            assertEquals(layout, keyboard.ime.getCurrentKeyboard().getKeyboardName());
            // The first key of the layout, whatever it is, is the one pressed.
            KeyboardLayout.Key first = keyboard.keyboardView().getKeyboard().keys.get(0);
            keyboard.field.setText("");
            // Clearing the field and binding again starts fresh input, so composing text from the
            // previous layout cannot carry over.
            keyboard.bind();
            keyboard.press(String.valueOf(first.getPrimaryCode()));
            // The layout's name is used as the failure message, so it shows which layout typed
            // nothing.
            assertFalse(layout, keyboard.text().isEmpty());
        }
    }

    @Test
    public void virtualCodeExpandsInTheComposingBuffer() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.switchTo("Myanmar(Uni)");
        // A single virtual code expands to three characters.
        keyboard.press("90002");
        assertEquals("\u1004\u103A\u1039", keyboard.text());
        // The same three characters are still held in the composing buffer as well as shown in the
        // field.
        assertEquals("\u1004\u103A\u1039", keyboard.ime.textBuffer.getText().toString());
        keyboard.press("32");
        assertEquals("\u1004\u103A\u1039 ", keyboard.text());
        // Space commits the composed text and leaves the buffer empty.
        assertEquals(0, keyboard.ime.textBuffer.length());
    }

    @Test
    public void koreanJamoCombineIntoASyllable() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.switchTo("Korean");
        keyboard.type("\u3131\u314F\u3134");
        assertEquals("\uAC04", keyboard.text());
    }

    @Test
    public void shanEBeforeTheConsonantThenMedialGoesInStoredOrder() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.switchTo("Shan(Uni)");
        keyboard.press("4145");
        keyboard.press("4213");
        // The keys pressed are 4145 (0x1031), 4213 (0x1075) and 4155 (0x103B); the first one typed
        // ends up last.
        keyboard.press("4155");
        assertEquals("\u1075\u103B\u1031", keyboard.text());
    }

    @Test
    public void monStackKeyStacksNga() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.switchTo("Mon(Uni)");
        keyboard.press("4096");
        // 4096 is 0x1000, and the stack key appends its two code points after it.
        keyboard.press(String.valueOf(0xEF21));
        assertEquals("\u1000\u1039\u105A", keyboard.text());
    }

    @Test
    public void switchingLayoutsChangesWhatTheNextKeyTypes() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("a");
        keyboard.switchTo("Thai");
        keyboard.press(String.valueOf(0x0E01));
        keyboard.switchTo("English");
        keyboard.type("b");
        // Each key types according to the layout active when it is pressed, and text from earlier
        // layouts stays in the field.
        assertEquals("a\u0E01b", keyboard.text());
    }
}
