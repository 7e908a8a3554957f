/*
 * Builds a text buffer from raw code points, calls single composing rules on it directly, and
 * checks the resulting text; each rule is given the code that was inserted last.
 */
package app.keyboard.handlers;

import static org.junit.Assert.assertEquals;

import ink.text.TextBuffer;

import org.junit.Test;

/**
 * The composing rules on the buffer, each run after its code was inserted.
 */
public class RuleEngineTest {

    private static TextBuffer typed(int... codes) {
        TextBuffer buffer = new TextBuffer();
        for (int code : codes) buffer.insert(code, new int[]{code});
        return buffer;
    }

    @Test
    public void nyaThenNnaKeepsTheLetterBefore() {
        TextBuffer buffer = typed(4096, 4106, 4111);
        RuleEngine.handleVowelCodes(buffer, 4111);
        assertEquals("\u1000\u1009\u102C\u100F", buffer.getText().toString());
    }

    @Test
    public void haHtoThenUAtTheStartOfAWordDoesNotThrow() {
        TextBuffer buffer = typed(4157, 4144);
        RuleEngine.handleVowelCodes(buffer, 4144);
        assertEquals("\u1089", buffer.getText().toString());
    }

    @Test
    public void virtualCodesExpand() {
        TextBuffer buffer = typed(90002);
        RuleEngine.handleCodeSet90000(buffer, 90002);
        assertEquals("\u1004\u103A\u1039", buffer.getText().toString());
    }

    @Test
    public void pairComposeJoinsJamoAndLeavesOthers() {
        TextBuffer buffer = typed(0x3131, 0x314F);
        RuleEngine.applyPairCompose(buffer, 0x314F);
        assertEquals("\uAC00", buffer.getText().toString());
        TextBuffer single = typed(0x314F);
        RuleEngine.applyPairCompose(single, 0x314F);
        assertEquals("\u314F", single.getText().toString());
    }
}
