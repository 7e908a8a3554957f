/*
 * Rewrites the text before the cursor: it builds stacked consonant clusters, inserts fixed
 * sequences, and reorders dependent signs, U+1031 above all, so they follow a stacked consonant or
 * a typed code point. Each editing method takes the current InputConnection, stops when it is
 * null, and mostly reads windows of two to five characters ending at the cursor, where charAt(0)
 * of an n-character window is n places back. Matches against fixed code points and
 * MyanmarInputService predicates become a count and replacement text for RunReplaceHelper,
 * RunStartHelper, or SurroundingTextHelper then CommitTextHelper. With no fields, methods share
 * only the editor's text and need no call order.
 */
package mm.kst.keyboard.myanmar.ime;

import android.view.inputmethod.InputConnection;

import androidx.annotation.CallSuper;

import androidx.constraintlayout.core.state.RunStartHelper;

import androidx.constraintlayout.core.state.RunReplaceHelper;

import mm.kst.keyboard.myanmar.MyanmarInputService;

import app.keyboard.handlers.RuleEngine;

import textcommit.CharCommitHelper;

import keyboard.input.CommitTextHelper;

import keyboard.input.SurroundingTextHelper;

/**
 * Declares no fields and inherits getCurrentInputConnection. Each edit works only from the editor
 * text present when it is called, so a result depends on what earlier edits left before the
 * cursor.
 */
public abstract class MyanmarStackInputHandler extends KstKeyboardKeyboardSwitchedListener {

    // Handles stacking of the Mon Nga sign
    public void stackMonNga() {
        // No window is read here, so the outcome never depends on the text before the cursor.
        // Whenever a connection exists, count 1 is passed with the two characters virama U+1039
        // and U+105A.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u105A",
                    1
            );
        }
    }

    // Handles stacking of the "Na" consonant
    public void stackNa() {
        // When no connection is bound, the method returns before reading any window and nothing is
        // edited. Every editing method below opens with this guard in one form or another.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        // leftSide holds up to three characters ending at the cursor and beforeChar up to two, so
        // their charAt(0) values are the third and second characters back. The last character
        // before the cursor is never examined.
        CharSequence leftSide = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence beforeChar = inputConnection.getTextBeforeCursor(2, 0);

        // Check if replacement with "E-signed Na Stack" is needed
        boolean needEReplacement = beforeChar != null &&
                beforeChar.length() == 2 &&
                leftSide.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(leftSide.charAt(0)) &&
                beforeChar.charAt(0) == '\u1031';

        // Example: S, U+1031 and X sit before the cursor, and isMyanmarSyllableKey accepts S.
        // beforeChar is U+1031 X and leftSide is S U+1031 X, so this branch runs. With only U+1031
        // X in the field, leftSide has length 2 and the plain branch runs. beforeChar's null and
        // length tests come first, so leftSide's length is read only once at least two characters
        // exist.
        if (needEReplacement) {
            // The count 2 equals the width of beforeChar, which held U+1031 and the last
            // character. The string places U+1031 after virama U+1039 and Na U+1014, not before
            // them.
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1014\u1031",
                    1
            );
        } else {
            // Standard stack case
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1014",
                    1
            );
        }
    }

    // Handles stacking of the "Ma" consonant
    public void stackMa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        // The windows are the same as in stackNa: leftSide's first character is three back and
        // beforeChar's first is two back, and only those two positions decide the branch.
        CharSequence leftSide = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence beforeChar = inputConnection.getTextBeforeCursor(2, 0);

        // Check if replacement with "E-signed Ma Stack" is needed
        boolean needEReplacement = beforeChar != null &&
                beforeChar.length() == 2 &&
                leftSide.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(leftSide.charAt(0)) &&
                beforeChar.charAt(0) == '\u1031';

        // Example of the fallback: S, U+1031, X where isMyanmarSyllableKey rejects S fails the
        // test. That case takes count 1 and the string U+1039 U+1019, which contains no U+1031.
        if (needEReplacement) {
            // In the E case the string is three characters: virama, Ma U+1019 and U+1031, passed
            // with count 2. The final argument is 1, the same trailing value every
            // replaceSurrounding call here uses.
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1019\u1031",
                    1
            );
        } else {
            // Standard stack case
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1019",
                    1
            );
        }
    }

    // Handles stacking of the "A" consonant
    public void stackA() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        // A field with one character or none gives a beforeChar shorter than 2, so the E test
        // fails at its second term and the plain stack of U+1039 with U+1021 is used.
        CharSequence leftSide = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence beforeChar = inputConnection.getTextBeforeCursor(2, 0);

        // Check if replacement with "E-signed A Stack" is needed
        boolean needEReplacement = beforeChar != null &&
                beforeChar.length() == 2 &&
                leftSide.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(leftSide.charAt(0)) &&
                beforeChar.charAt(0) == '\u1031';

        // The E-case string is U+1039 U+1021 U+1031. As in the other single-consonant stacks, only
        // the consonant after the virama changes from method to method.
        if (needEReplacement) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1021\u1031",
                    1
            );
        } else {
            // Standard stack case
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1021",
                    1
            );
        }
    }

    // Handles stacking of the "Pa" consonant
    public void stackPa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        // Despite the names, leftWindow and rightWindow both end at the cursor. rightWindow is the
        // two-character read whose charAt(0) must be U+1031, and leftWindow is the three-character
        // read whose charAt(0) must pass isMyanmarSyllableKey.
        CharSequence leftWindow = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence rightWindow = inputConnection.getTextBeforeCursor(2, 0);

        // Determine if we need to swap "E" sign before consonant when stacking
        boolean applyESwap = rightWindow != null &&
                rightWindow.length() == 2 &&
                leftWindow.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(leftWindow.charAt(0)) &&
                rightWindow.charAt(0) == '\u1031';

        // Example: S U+1031 X with S accepted makes applyESwap true, giving count 2 and U+1039
        // U+1015 U+1031. Any other text before the cursor gives count 1 and U+1039 U+1015.
        if (applyESwap) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1015\u1031",
                    1
            );
        } else {
            // This branch ignores what the windows held. It also runs when U+1031 sits two back
            // but the character before it fails isMyanmarSyllableKey.
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1015",
                    1
            );
        }
    }

    // Handles E+aa insertion sequence
    public void insertEAa() {
        // No window is read. Whenever a connection exists, count 1 and the two characters U+1031
        // U+102B are passed, whatever precedes the cursor.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1031\u102B", // (vowel E + tall aa sign)
                    1
            );
        }
    }

    // Handles stacking of the "Ka" consonant
    public void stackKa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        // firstRange is the three-character read and lastRange the two-character one; both end at
        // the cursor, as in the other stacks.
        CharSequence firstRange = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence lastRange = inputConnection.getTextBeforeCursor(2, 0);

        // Case: virama + Ka with vowel E -> reorder vowel after stack
        boolean shouldSwapVowel = lastRange != null &&
                lastRange.length() == 2 &&
                firstRange.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(firstRange.charAt(0)) &&
                lastRange.charAt(0) == '\u1031';

        // The test looks for no virama in the text. It needs only a syllable key three back and
        // U+1031 two back, then passes count 2 with U+1039 U+1000 U+1031.
        if (shouldSwapVowel) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1000\u1031",
                    1
            );
        } else {
            // Every other context gets count 1 and U+1039 U+1000, including an empty field and a
            // cursor one character into the field.
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1000",
                    1
            );
        }
    }

    // Moves a pending vowel E (U+1031) behind the typed character.
    // Behavior:
    //  - After ZWNJ + E, the ZWNJ and E are replaced.
    //  - After consonant + E + virama (U+1039), the virama is kept in front of the typed character.
    public void applyEVowelCluster(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        // Three reads end at the cursor: oneCharTwoCharta has 4 characters, oneCharTwoCharb 3 and
        // oneChar 2. Their charAt(0) values are the fourth, third and second characters back, and
        // all are taken before either branch edits anything.
        CharSequence oneCharTwoCharta = ic.getTextBeforeCursor(4, 0);
        CharSequence oneCharTwoCharb = ic.getTextBeforeCursor(3, 0);
        CharSequence oneChar = ic.getTextBeforeCursor(2, 0);


        // Example: U+200C U+1031 X before the cursor gives oneCharTwoCharb U+200C U+1031 X and
        // oneChar U+1031 X, so this branch runs. The four-character window is not consulted here,
        // so a cursor three characters into the field is enough.
        if (
                oneChar != null &&
                        oneChar.length() == 2 &&
                        oneCharTwoCharb.length() == 3 &&
                        oneCharTwoCharb.charAt(0) == '\u200C' &&
                        oneChar.charAt(0) == '\u1031'
        ) {
            // The count 3 is the full width of oneCharTwoCharb, and only U+1031 is given as the
            // text after the typed code point. The cast to char keeps the low 16 bits of
            // codePoint, so codePoint must be a BMP value to come through intact.
            CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031", ic, 1);
        }

        // The two tests exclude each other, because the first needs ZWNJ three back and this one
        // needs E there. This branch matches a syllable key, E, virama and the last character, so
        // E sits between the consonant and the virama. The span is 3, U+1039 is handed to
        // RunStartHelper.deleteAndStart, and U+1031 is passed after the typed character. The
        // 4-character window must be full so that the syllable key test reads the 4th character
        // back.
        if (
                oneChar != null &&
                        oneChar.length() == 2 &&
                        oneCharTwoCharb.length() == 3 &&
                        oneCharTwoCharta.length() == 4 &&
                        MyanmarInputService.isMyanmarSyllableKey(oneCharTwoCharta.charAt(0)) &&
                        oneCharTwoCharb.charAt(0) == '\u1031' &&
                        oneChar.charAt(0) == '\u1039'
        ) {
            // Example: S U+1031 U+1039 X, with S accepted by isMyanmarSyllableKey, fills the
            // windows as required. oneCharTwoCharta starts with S, oneCharTwoCharb with U+1031 and
            // oneChar with U+1039.
            CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u1039"), (char) codePoint, "\u1031", ic, 1);
        }

    }

    // Handles stacking of the "Nga" consonant
    public void stackNga() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        // leftChunk (three characters) and rightChunk (two) both end at the cursor, and only their
        // first characters are tested.
        CharSequence leftChunk = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence rightChunk = inputConnection.getTextBeforeCursor(2, 0);

        // Check if "E" is already committed before stack
        boolean preCommittedE = rightChunk != null &&
                rightChunk.length() == 2 &&
                leftChunk.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(leftChunk.charAt(0)) &&
                rightChunk.charAt(0) == '\u1031';

        // Example: S U+1031 X with S a syllable key takes this branch, with count 2 and U+1039
        // U+1004 U+1031. U+1031 X alone in the field fails the leftChunk length test and gets
        // count 1 with U+1039 U+1004.
        if (preCommittedE) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1004\u1031",
                    1
            );
        } else {
            // Default stacking behavior
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1004",
                    1
            );
        }
    }

    // Inserts vowel E + tall aa sign, same sequence as insertEAa
    public void insertEAaVariant() {

        // This method has the same null check as insertEAa and reads no window, so its outcome
        // never depends on the text before the cursor.
        InputConnection inputConnection = getCurrentInputConnection();

        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1031\u102B", // (vowel E + tall aa sign)
                    1
            );
        }
    }

    // Handles stacking of the "Sa" consonant
    public void stackSa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        // frontWindow is the three-character read and backWindow the two-character one; despite
        // the names, both end at the cursor.
        CharSequence frontWindow = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence backWindow = inputConnection.getTextBeforeCursor(2, 0);

        // Case: stacked Sa must reorder its following E (U+1031)
        boolean shouldSwapEAfterSa = backWindow != null &&
                backWindow.length() == 2 &&
                frontWindow.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(frontWindow.charAt(0)) &&
                backWindow.charAt(0) == '\u1031';

        if (shouldSwapEAfterSa) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u101e\u1031",
                    1
            );
        } else {
            // Default stacking case
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u101e",
                    1
            );
        }
    }

    // Inserts the stacked cluster U+100F, U+1039 (stacking virama), U+100C
    public void stackNgaLa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence threeCharRange = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence twoCharRange = inputConnection.getTextBeforeCursor(2, 0);

        // Unlike the single-consonant stacks, this test needs ZWNJ U+200C three back rather than a
        // syllable key, together with U+1031 two back. isMyanmarSyllableKey is not called.
        boolean needsVowelShift = twoCharRange != null &&
                twoCharRange.length() == 2 &&
                threeCharRange.length() == 3 &&
                threeCharRange.charAt(0) == '\u200C' &&
                twoCharRange.charAt(0) == '\u1031';

        if (needsVowelShift) {
            // Example: U+200C U+1031 X gives count 3, the width of threeCharRange, and the four
            // characters U+100F U+1039 U+100C U+1031. The string carries no U+200C.
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    3,
                    0,
                    "\u100F\u1039\u100C\u1031",
                    1
            );
        } else {
            // Any other context gets count 1 and the three-character cluster with no U+1031,
            // including U+1031 after a syllable key.
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u100F\u1039\u100C",
                    1
            );
        }
    }

    // Inserts ZWNJ + vowel E (U+200C, U+1031)
    public void insertZwnjE() {
        // Count 1 and U+200C U+1031 are passed whenever a connection exists. stackNgaLa,
        // stackNgaDa, stackDaNya, applyZwnjSign and the first branch of applyEVowelCluster look
        // for this same pair at the third and second positions back.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u200C\u1031", // (Zwnj + vowel E)
                    1
            );
        }
    }

    // Inserts the stacked cluster U+100F, U+1039, U+100D
    public void stackNgaDa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence leftRange = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence rightRange = inputConnection.getTextBeforeCursor(2, 0);

        // The ZWNJ test is the same as in stackNgaLa: U+200C three back and U+1031 two back, read
        // from leftRange and rightRange, which both end at the cursor.
        boolean preCommittedE = rightRange != null &&
                rightRange.length() == 2 &&
                leftRange.length() == 3 &&
                leftRange.charAt(0) == '\u200C' &&
                rightRange.charAt(0) == '\u1031';

        if (preCommittedE) {
            // Count 3 equals the width of leftRange, and the string is U+100F U+1039 U+100D
            // U+1031. In the plain branch the count is 1 and the string drops the final U+1031.
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    3,
                    0,
                    "\u100F\u1039\u100D\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u100F\u1039\u100D",
                    1
            );
        }
    }

    // Appends Anusvara (U+1036) to a specific cluster
    public void applyAnusvara(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        // oneCharTwoCharb is the three-character read and oneChar the two-character one. No wider
        // window is needed, because only the second and third characters back are tested.
        CharSequence oneCharTwoCharb = ic.getTextBeforeCursor(3, 0);
        CharSequence oneChar = ic.getTextBeforeCursor(2, 0);


        // Every alternative requires U+1036 two back. The test therefore reduces to that plus a
        // third-back character that is U+103E, U+101B, U+1031, U+103C or U+103B, or that
        // isMyanmarSyllableKey accepts.
        if (oneChar != null &&
                oneChar.length() == 2 &&
                oneCharTwoCharb.length() == 3 &&
                ((oneCharTwoCharb.charAt(0) == '\u103E' &&
                        oneChar.charAt(0) == '\u1036') || (oneCharTwoCharb.charAt(0) == '\u101B' &&
                        oneChar.charAt(0) == '\u1036') || (oneCharTwoCharb.charAt(0) == '\u1031' &&
                        oneChar.charAt(0) == '\u1036') || (oneCharTwoCharb.charAt(0) == '\u103C' &&
                        oneChar.charAt(0) == '\u1036') || (MyanmarInputService.isMyanmarSyllableKey(oneCharTwoCharb.charAt(0)) &&
                        oneChar.charAt(0) == '\u1036') || (oneCharTwoCharb.charAt(0) == '\u103B' &&
                        oneChar.charAt(0) == '\u1036'))
        ) {
            // Example: U+103C U+1036 X gives count 2, the width of oneChar, which does not reach
            // the U+103C three back. U+1036 is passed after the typed code point.
            CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1036", ic, 1);
        }

    }

    // Inserts combined sequence: U+1004, U+103A, U+1039
    public void insertNgaAsatVirama() {
        // Count 1 with the three-character string U+1004 U+103A U+1039, passed without looking at
        // the text. The string ends in the virama that the stack methods put first in theirs.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1004\u103A\u1039", // (Nga, Asat, Virama)
                    1
            );
        }
    }

    // Appends or repositions vowel signs (U, UU, I, II, EE, Ai, etc.)
    // Handles swaps depending on composition of syllable
    public void applyVowelCluster(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        // Four reads of 5, 4, 3 and 2 characters all end at the cursor and are all taken before
        // any edit, so the three if blocks below test the same text. fourCharTwoCharta is the
        // five-character read and fourCharTwoCharb the four-character one.
        CharSequence fourCharTwoCharta = ic.getTextBeforeCursor(5, 0);
        CharSequence fourCharTwoCharb = ic.getTextBeforeCursor(4, 0);
        CharSequence oneCharTwoCharb = ic.getTextBeforeCursor(3, 0);
        CharSequence oneChar = ic.getTextBeforeCursor(2, 0);


        // The first block needs at least three characters before the cursor and tests the second
        // and third characters back. Branch order matters because several tests share a third-back
        // condition; the first true test wins and the rest are skipped.
        if (oneChar != null &&
                oneChar.length() == 2 &&
                oneCharTwoCharb.length() == 3
        ) {
            // Medial ra followed by vowel sign uu
            if (oneCharTwoCharb.charAt(0) == '\u103C' &&
                    oneChar.charAt(0) == '\u1030'
            ) {
                // Example: U+103C U+1030 X gives count 2, the width of oneChar, and U+1030 after
                // the typed code point. The U+103C three back lies outside that width.
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1030", ic, 1);
            } else if (oneCharTwoCharb.charAt(0) == '\u103C' &&
                    oneChar.charAt(0) == '\u102F'
            ) {
                // Medial ra followed by vowel sign u
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102F", ic, 1);
            } else if (MyanmarInputService.isMyanmarSyllableKey(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u1031') {
                // A syllable key with U+1031 two back gets the same test and call as in
                // applyEAfterConsonant. Here it is reached only after the two U+103C branches
                // above fail.
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1031", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u102D')
                    || (oneCharTwoCharb.charAt(0) == '\u103C' && oneChar.charAt(0) == '\u102D')) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102D", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u102E')
                    || (oneCharTwoCharb.charAt(0) == '\u103C' && oneChar.charAt(0) == '\u102E')) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102E", ic, 1);
            } else if (oneCharTwoCharb.charAt(0) == '\u103C' && oneChar.charAt(0) == '\u1031') {
                // Reached only when isMyanmarSyllableKey rejects U+103C, because the syllable key
                // + E branch is tested first. The span count here is 3, and U+103C is handed to
                // RunStartHelper.deleteAndStart ahead of the typed character and U+1031.
                CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u103C"), (char) codePoint, "\u1031", ic, 1);
            } else if (oneCharTwoCharb.charAt(0) == '\u103B' && oneChar.charAt(0) == '\u1031') {
                // Same shape as the medial RA case, for medial YA (U+103B). The count is 3 and
                // U+103B goes to RunStartHelper.deleteAndStart.
                CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u103B"), (char) codePoint, "\u1031", ic, 1);
            } else if (MyanmarInputService.isMyanmarSyllableKey(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u1032') {
                // U+1032, U+1036, U+1030 and U+102F after a syllable key all follow the count 2
                // pattern. U+1030 and U+102F reach these last branches only when the third
                // character back is not U+103C, because the first two branches take that case.
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1032", ic, 1);
            } else if (MyanmarInputService.isMyanmarSyllableKey(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1036", ic, 1);
            } else if (MyanmarInputService.isMyanmarSyllableKey(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u1030') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1030", ic, 1);
            } else if (MyanmarInputService.isMyanmarSyllableKey(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u102F') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102F", ic, 1);
            }
        }

        // The second block is independent of the first, not an else. It also needs four characters
        // before the cursor and compares the fourth, third and second characters back with
        // two-sign combinations.
        if (oneChar != null &&
                oneChar.length() == 2 &&
                oneCharTwoCharb.length() == 3 &&
                fourCharTwoCharb.length() == 4
        ) {
            // Example: U+103C U+1031 U+102F X fills the four-character window with U+103C first,
            // U+1031 three back and U+102F two back. This branch passes count 3 with U+1031
            // U+102F.
            if (oneCharTwoCharb.charAt(0) == '\u1031' &&
                    oneChar.charAt(0) == '\u102F' &&
                    fourCharTwoCharb.charAt(0) == '\u103C'
            ) {
                // Throughout this block the count is 3, and the string is the two signs found at
                // the third and second positions back, kept in their order.
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u102F", ic, 1);
            } else if ((oneCharTwoCharb.charAt(0) == '\u102D' && oneChar.charAt(0) == '\u102F' && fourCharTwoCharb.charAt(0) == '\u103C')
                    || (MyanmarInputService.isMyanmarSyllableKey(fourCharTwoCharb.charAt(0)) && oneCharTwoCharb.charAt(0) == '\u102D' && oneChar.charAt(0) == '\u102F')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102D\u102F", ic, 1);
            } else if ((oneCharTwoCharb.charAt(0) == '\u102E' && oneChar.charAt(0) == '\u102F' && fourCharTwoCharb.charAt(0) == '\u103C')
                    || (MyanmarInputService.isMyanmarSyllableKey(fourCharTwoCharb.charAt(0)) && oneCharTwoCharb.charAt(0) == '\u102E' && oneChar.charAt(0) == '\u102F')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102E\u102F", ic, 1);
            } else if (oneCharTwoCharb.charAt(0) == '\u1031' &&
                    oneChar.charAt(0) == '\u1030' &&
                    fourCharTwoCharb.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u1030", ic, 1);
            } else if ((oneCharTwoCharb.charAt(0) == '\u102E' && oneChar.charAt(0) == '\u1030' && fourCharTwoCharb.charAt(0) == '\u103C')
                    || (MyanmarInputService.isMyanmarSyllableKey(fourCharTwoCharb.charAt(0)) && oneCharTwoCharb.charAt(0) == '\u102E' && oneChar.charAt(0) == '\u1030')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102E\u1030", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(fourCharTwoCharb.charAt(0)) && oneCharTwoCharb.charAt(0) == '\u102D' && oneChar.charAt(0) == '\u1030') ||
                    (oneCharTwoCharb.charAt(0) == '\u102D' && oneChar.charAt(0) == '\u1030' && fourCharTwoCharb.charAt(0) == '\u103C')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102D\u1030", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(fourCharTwoCharb.charAt(0)) && oneCharTwoCharb.charAt(0) == '\u1031' && oneChar.charAt(0) == '\u102D') ||
                    (fourCharTwoCharb.charAt(0) == '\u103C' && oneCharTwoCharb.charAt(0) == '\u1031' && oneChar.charAt(0) == '\u102D')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u102D", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(fourCharTwoCharb.charAt(0)) && oneCharTwoCharb.charAt(0) == '\u1031' && oneChar.charAt(0) == '\u102E') ||
                    (fourCharTwoCharb.charAt(0) == '\u103C' && oneCharTwoCharb.charAt(0) == '\u1031' && oneChar.charAt(0) == '\u102E')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u102E", ic, 1);
            } else if (
                    MyanmarInputService.isMyanmarSyllableKey(fourCharTwoCharb.charAt(0)) && oneCharTwoCharb.charAt(0) == '\u1031' && oneChar.charAt(0) == '\u1036') {
                // The U+1036 combinations here accept only a syllable key four back, not U+103C.
                // U+103C U+1031 U+1036 X matches none of the branches in this block.
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u1036", ic, 1);
            } else if (
                    MyanmarInputService.isMyanmarSyllableKey(fourCharTwoCharb.charAt(0)) && oneCharTwoCharb.charAt(0) == '\u102F' && oneChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102F\u1036", ic, 1);
            } else if (
                    MyanmarInputService.isMyanmarSyllableKey(fourCharTwoCharb.charAt(0)) && oneCharTwoCharb.charAt(0) == '\u1030' && oneChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1030\u1036", ic, 1);
            }
        }

        // The third block needs five characters and matches three-sign runs after U+103C. It is
        // still tested on the snapshot taken at the top, even if an earlier block edited.
        if (oneChar != null &&
                oneChar.length() == 2 &&
                oneCharTwoCharb.length() == 3 &&
                fourCharTwoCharb.length() == 4 &&
                fourCharTwoCharta.length() == 5
        ) {
            // Example: U+103C U+1031 U+102D U+102F X matches with count 4, and the three signs
            // U+1031 U+102D U+102F are passed in that order. Every branch here requires U+1031
            // four back and U+103C five back; only the third and second characters back vary.
            if (oneCharTwoCharb.charAt(0) == '\u102D' &&
                    oneChar.charAt(0) == '\u102F' &&
                    fourCharTwoCharb.charAt(0) == '\u1031' &&
                    fourCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102D\u102F", ic, 1);
            } else if (oneCharTwoCharb.charAt(0) == '\u102E' &&
                    oneChar.charAt(0) == '\u102F' &&
                    fourCharTwoCharb.charAt(0) == '\u1031' &&
                    fourCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102E\u102F", ic, 1);
            } else if (oneCharTwoCharb.charAt(0) == '\u102D' &&
                    oneChar.charAt(0) == '\u1030' &&
                    fourCharTwoCharb.charAt(0) == '\u1031' &&
                    fourCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102D\u1030", ic, 1);
            } else if (oneCharTwoCharb.charAt(0) == '\u102E' &&
                    oneChar.charAt(0) == '\u1030' &&
                    fourCharTwoCharb.charAt(0) == '\u1031' &&
                    fourCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102E\u1030", ic, 1);
            }
        }

    }

    // Inserts the stacked cluster U+100D, U+1039, U+100E
    public void stackDaNya() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence leftPart = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence rightPart = inputConnection.getTextBeforeCursor(2, 0);

        // The test needs U+200C three back and U+1031 two back, the pair insertZwnjE passes.
        // isMyanmarSyllableKey is not consulted.
        boolean vowelPreCommitted = rightPart != null &&
                rightPart.length() == 2 &&
                leftPart.length() == 3 &&
                leftPart.charAt(0) == '\u200C' &&
                rightPart.charAt(0) == '\u1031';

        if (vowelPreCommitted) {
            // Example: U+200C U+1031 X gives count 3 and U+100D U+1039 U+100E U+1031. Any other
            // context gives count 1 and U+100D U+1039 U+100E.
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    3,
                    0,
                    "\u100D\u1039\u100E\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u100D\u1039\u100E",
                    1
            );
        }
    }

    // Appends or repositions Medial Sign after a consonant
    // Handles swaps depending on composition of syllable
    public void applyMedialCluster(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        // The reads are the same four as in applyVowelCluster: fiveCharTwoCharta is five
        // characters, fiveCharTwoCharb four, twoCharThreeChar three and twoChar two. All are taken
        // before any edit.
        CharSequence fiveCharTwoCharta = ic.getTextBeforeCursor(5, 0);
        CharSequence fiveCharTwoCharb = ic.getTextBeforeCursor(4, 0);
        CharSequence twoCharThreeChar = ic.getTextBeforeCursor(3, 0);
        CharSequence twoChar = ic.getTextBeforeCursor(2, 0);

        // This block matches applyVowelCluster's first block except for the U+1031 test, which
        // also accepts medial Wa U+103D three back. The other branches, their order and their
        // counts are the same.
        if (twoChar != null &&
                twoChar.length() == 2 &&
                twoCharThreeChar.length() == 3
        ) {
            // Medial ra followed by vowel sign uu
            if (twoCharThreeChar.charAt(0) == '\u103C' &&
                    twoChar.charAt(0) == '\u1030'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1030", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u103C' &&
                    twoChar.charAt(0) == '\u102F'
            ) {
                // Medial ra followed by vowel sign u
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102F", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u1031')
                    || (twoCharThreeChar.charAt(0) == '\u103D' &&
                    twoChar.charAt(0) == '\u1031')
            ) {
                // Example: U+103D U+1031 X gives count 2 and U+1031 after the typed code point.
                // The U+103D three back lies outside the two-character width.
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1031", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u102D')
                    || (twoCharThreeChar.charAt(0) == '\u103C' && twoChar.charAt(0) == '\u102D')) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102D", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u102E')
                    || (twoCharThreeChar.charAt(0) == '\u103C' && twoChar.charAt(0) == '\u102E')) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102E", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u103C' && twoChar.charAt(0) == '\u1031') {
                // Reached only when isMyanmarSyllableKey rejects U+103C, since the E branch above
                // is tested first. The span is 3 and U+103C goes to RunStartHelper.deleteAndStart.
                CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u103C"), (char) codePoint, "\u1031", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u103B' && twoChar.charAt(0) == '\u1031') {
                // This mirrors the U+103C case above: count 3, then U+103B first through
                // RunStartHelper.deleteAndStart, then the typed code point and U+1031.
                CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u103B"), (char) codePoint, "\u1031", ic, 1);
            } else if (MyanmarInputService.isMyanmarSyllableKey(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u1032') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1032", ic, 1);
            } else if (MyanmarInputService.isMyanmarSyllableKey(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1036", ic, 1);
            } else if (MyanmarInputService.isMyanmarSyllableKey(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u1030') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1030", ic, 1);
            } else if (MyanmarInputService.isMyanmarSyllableKey(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u102F') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102F", ic, 1);
            }
        }

        // This block and the five-character block below match applyVowelCluster down to branch
        // order, counts and strings. A change to one method's tables does not carry over to the
        // other.
        if (twoChar != null &&
                twoChar.length() == 2 &&
                twoCharThreeChar.length() == 3 &&
                fiveCharTwoCharb.length() == 4
        ) {
            if (twoCharThreeChar.charAt(0) == '\u1031' &&
                    twoChar.charAt(0) == '\u102F' &&
                    fiveCharTwoCharb.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u102F", ic, 1);
            } else if ((twoCharThreeChar.charAt(0) == '\u102D' && twoChar.charAt(0) == '\u102F' && fiveCharTwoCharb.charAt(0) == '\u103C')
                    || (MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u102D' && twoChar.charAt(0) == '\u102F')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102D\u102F", ic, 1);
            } else if ((twoCharThreeChar.charAt(0) == '\u102E' && twoChar.charAt(0) == '\u102F' && fiveCharTwoCharb.charAt(0) == '\u103C')
                    || (MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u102E' && twoChar.charAt(0) == '\u102F')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102E\u102F", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u1031' &&
                    twoChar.charAt(0) == '\u1030' &&
                    fiveCharTwoCharb.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u1030", ic, 1);
            } else if ((twoCharThreeChar.charAt(0) == '\u102E' && twoChar.charAt(0) == '\u1030' && fiveCharTwoCharb.charAt(0) == '\u103C')
                    || (MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u102E' && twoChar.charAt(0) == '\u1030')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102E\u1030", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u102D' && twoChar.charAt(0) == '\u1030') ||
                    (twoCharThreeChar.charAt(0) == '\u102D' && twoChar.charAt(0) == '\u1030' && fiveCharTwoCharb.charAt(0) == '\u103C')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102D\u1030", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u102D') ||
                    (fiveCharTwoCharb.charAt(0) == '\u103C' && twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u102D')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u102D", ic, 1);
            } else if ((MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u102E') ||
                    (fiveCharTwoCharb.charAt(0) == '\u103C' && twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u102E')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u102E", ic, 1);
            } else if (
                    MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u1036", ic, 1);
            } else if (
                    MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u102F' && twoChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102F\u1036", ic, 1);
            } else if (
                    MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1030' && twoChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1030\u1036", ic, 1);
            }
        }

        // Example: U+103C U+1031 U+102E U+1030 X needs the five-character window. It passes count
        // 4 with U+1031 U+102E U+1030.
        if (twoChar != null &&
                twoChar.length() == 2 &&
                twoCharThreeChar.length() == 3 &&
                fiveCharTwoCharb.length() == 4 &&
                fiveCharTwoCharta.length() == 5
        ) {
            if (twoCharThreeChar.charAt(0) == '\u102D' &&
                    twoChar.charAt(0) == '\u102F' &&
                    fiveCharTwoCharb.charAt(0) == '\u1031' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102D\u102F", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u102E' &&
                    twoChar.charAt(0) == '\u102F' &&
                    fiveCharTwoCharb.charAt(0) == '\u1031' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102E\u102F", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u102D' &&
                    twoChar.charAt(0) == '\u1030' &&
                    fiveCharTwoCharb.charAt(0) == '\u1031' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102D\u1030", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u102E' &&
                    twoChar.charAt(0) == '\u1030' &&
                    fiveCharTwoCharb.charAt(0) == '\u1031' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102E\u1030", ic, 1);
            }
        }

    }

    // Checks if input char is a Myanmar or related script character, a letter or ZWNJ
    @CallSuper
    public boolean acceptCodePoint(int codePoint) {
        // @CallSuper means an override is expected to call this version, and lint reports
        // overrides that skip it. The result is just isMyanmarCodePoint, which is final and cannot
        // itself be overridden.
        return isMyanmarCodePoint(codePoint);
    }

    // Appends vowel signs after a syllable such as U, UU, I, II
    // Also handles reordering of vowel cluster based on context
    public void applyVowelSignsA(int codePoint) {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        // window3 and window2 are the three- and two-character reads. Unlike the other vowel
        // methods, this one returns early when either read is too short.
        CharSequence window3 = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence window2 = inputConnection.getTextBeforeCursor(2, 0);

        // This return also covers a null window2, and window3 is touched only after window2 is
        // known to hold two characters. Example: a field with just U+1031 X fails on window3's
        // length.
        if (window2 == null || window2.length() != 2 || window3.length() != 3) return;

        // if E Sign committed from latest syllable
        if (MyanmarInputService.isMyanmarSyllableKey(window3.charAt(0)) && window2.charAt(0) == '\u1031') {
            // The four branches share a syllable key three back and differ only in the sign two
            // back: U+1031, U+102E, U+102D or U+103D. Each passes count 2 with that sign after the
            // typed code point.
            CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(inputConnection, 2, 0), (char) codePoint, "\u1031", inputConnection, 1);
        } else if (MyanmarInputService.isMyanmarSyllableKey(window3.charAt(0)) && window2.charAt(0) == '\u102E') {
            // if Ii Sign committed from latest syllable
            CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(inputConnection, 2, 0), (char) codePoint, "\u102E", inputConnection, 1);
        } else if (MyanmarInputService.isMyanmarSyllableKey(window3.charAt(0)) && window2.charAt(0) == '\u102D') {
            // if I Sign committed from latest syllable
            CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(inputConnection, 2, 0), (char) codePoint, "\u102D", inputConnection, 1);
        } else if (MyanmarInputService.isMyanmarSyllableKey(window3.charAt(0)) && window2.charAt(0) == '\u103D') {
            // if medial Wa committed from latest syllable
            CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(inputConnection, 2, 0), (char) codePoint, "\u103D", inputConnection, 1);
        }
    }

    // Checks whether the code point lies in the accepted Myanmar, Thai, Hangul Jamo or private-use ranges,
    // is a letter, or is a zero width non-joiner
    public final boolean isMyanmarCodePoint(int codePoint) {

        // All bounds are inclusive. The range tests matter for marks such as U+1031 and U+1039,
        // which Character.isLetter does not count as letters. Example: 0x1040 lies between 0x103F
        // and 0x104C and is a digit, so it fails every test and is rejected. 0x200C is not a
        // letter either and passes only through its own test.
        return (
                (codePoint >= 0x1000 && codePoint <= 0x103F) ||
                        (codePoint >= 0x104C && codePoint <= 0x109F) ||
                        (codePoint >= 0xA9DA && codePoint <= 0xAA3A) ||
                        (codePoint >= 0xAA45 && codePoint <= 0xAA7F) ||
                        (codePoint >= 0x0E01 && codePoint <= 0x0E74) ||

                        // General Unicode
                        Character.isLetter(codePoint) ||
                        codePoint == '\u200C' ||

                        // Hangul compatibility Jamo and private-use range
                        (codePoint >= 0x3130 && codePoint <= 0x318F) ||
                        (codePoint >= 0xEF01 && codePoint <= 0xEFB0)
        );
    }

    // Inserts combined sequence: U+1012, U+103A
    public void insertDaAsat() {
        // Count 1 with U+1012 U+103A is passed, whatever precedes the cursor.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1012\u103A", // (Da, Asat)
                    1
            );
        }
    }

    // Inserts combined sequence: U+1019, U+103A
    public void insertMaAsat() {
        // This has the same shape as insertDaAsat, with U+1019 in place of U+1012.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1019\u103A", // (Ma, Asat)
                    1
            );
        }
    }

    // Inserts combined sequence: U+101C, U+1032, U+1063, U+103A
    public void insertLaAsat() {
        // The string here is four characters long, U+101C U+1032 U+1063 U+103A, and is still
        // passed with count 1 and no window read.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u101C\u1032\u1063\u103A", // (La, Ai sign, U+1063, Asat)
                    1
            );
        }
    }

    // Inserts combined sequence: U+1019, U+1038
    public void insertMaVisarga() {
        // Count 1 and U+1019 U+1038 are passed. Unlike applyNgaVisarga, no typed code point takes
        // part.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1019\u1038", // (Ma, Visarga)
                    1
            );
        }
    }

    // Inserts combined sequence: U+1027, U+102B
    public void insertAuEAa() {
        // U+1027 U+102B is passed with count 1. The first character is U+1027, not the U+1031 that
        // insertEAa starts with.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1027\u102B", // (letter E + tall aa sign)
                    1
            );
        }
    }

    // Inserts combined sequence: U+102C, U+103A
    public void insertIAsat() {
        // U+102C U+103A is passed with count 1. U+102C here differs from the U+102B in the
        // insertEAa strings.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u102C\u103A", // (aa sign, Asat)
                    1
            );
        }
    }

    // Inserts combined sequence: U+1019, U+1037, U+1062, U+103A
    public void insertMaDotAsat() {
        // Four characters, U+1019 U+1037 U+1062 U+103A, are passed with count 1 and no context
        // check.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1019\u1037\u1062\u103A", // (Ma, dot below, U+1062, Asat)
                    1
            );
        }
    }

    // Inserts combined sequence: U+101C, U+102E, U+1064
    public void insertLaIiSign() {
        // Three characters, U+101C U+102E U+1064, are passed with count 1 regardless of the text
        // before the cursor.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u101C\u102E\u1064", // (La, Ii sign, U+1064)
                    1
            );
        }
    }

    // Inserts combined sequence: U+1062, U+103A
    public void insertLowerAsat() {
        // Count 1 with U+1062 U+103A is passed. insertAsatVariant makes the same call with U+1063.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1062\u103A", // (U+1062, Asat)
                    1
            );
        }
    }

    // Inserts combined sequence: U+1063, U+103A
    public void insertAsatVariant() {
        // Count 1 with U+1063 U+103A is passed. The same two characters also close the
        // insertLaAsat string.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {

            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1063\u103A", // (U+1063, Asat)
                    1
            );
        }
    }

    // Replaces the last two characters with the characters RuleEngine builds from the previous char and the typed one
    public void replaceWithCombined(int codePoint) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        CharSequence before = ic.getTextBeforeCursor(2, 0);
        // A null read or fewer than two characters before the cursor ends the call with no edit,
        // so combineChars always receives a real second-back character.
        if (before == null || before.length() != 2) return;

        // combineChars receives the second character back and the typed code point. The last
        // character before the cursor is not passed to it, only deleted.
        char[] parts = RuleEngine.combineChars(before.charAt(0), (char) codePoint);
        // This deletion and the one inside the loop at i == 0 remove two characters in all when
        // parts is non-empty. An empty array leaves only this one.
        ic.deleteSurroundingText(1, 0);
        // Example: with A B before the cursor and parts {p, q}, B is deleted here and A at i == 0
        // before p is committed. q follows at i == 1, leaving p q.
        for (int i = 0; i < parts.length; i++) {
            System.out.println(i);
            if (i == 0) {
                ic.deleteSurroundingText(1, 0);
            }

            // Each part gets its own batch edit and its own commitText, and parts[i] + "" turns
            // the char into a one-character String.
            ic.beginBatchEdit();
            ic.commitText(parts[i] + "", 1);
            ic.endBatchEdit();
        }
    }


    /**
     * No window is read, so the result never depends on the text before the cursor. Compare
     * insertNgaAsatVirama, which passes U+1004 U+103A with a virama instead of U+1038 and no typed
     * code point.
     */
    public void applyNgaVisarga(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        // Replace the last character with the typed one followed by Nga, Asat and Visarga
        CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 1, 0), (char) codePoint, "\u1004\u103A\u1038", ic, 1);
    }

    /**
     * This performs only the syllable-key-then-U+1031 case of applyVowelCluster and
     * applyVowelSignsA. Any other context leaves the text untouched.
     */
    public void applyEAfterConsonant(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        CharSequence oneCharTwoCharb = ic.getTextBeforeCursor(3, 0);
        CharSequence oneChar = ic.getTextBeforeCursor(2, 0);


        // Example: S U+1031 X with S a syllable key gives count 2. A field with only U+1031 X
        // fails the three-character length test, and nothing is edited.
        if (oneChar != null &&
                oneChar.length() == 2 &&
                oneCharTwoCharb.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u1031'
        ) {
            // Remove the last two characters and commit the typed character together with the E sign
            CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1031", ic, 1);
        }

    }

    /**
     * This handles the ZWNJ pair in two forms, U+200C U+1031 and U+200C U+1084. Anything else
     * before the cursor is left alone.
     */
    public void applyZwnjSign(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        CharSequence oneCharTwoCharb = ic.getTextBeforeCursor(3, 0);
        CharSequence oneChar = ic.getTextBeforeCursor(2, 0);


        if (oneChar != null &&
                oneChar.length() == 2 &&
                oneCharTwoCharb.length() == 3
        ) {
            // Example: U+200C U+1084 X takes the second branch with count 3, the full window, and
            // U+1084 alone after the typed code point. No U+200C is passed on.
            if (oneCharTwoCharb.charAt(0) == '\u200C' &&
                    oneChar.charAt(0) == '\u1031'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031", ic, 1);
            } else if (oneCharTwoCharb.charAt(0) == '\u200C' &&
                    oneChar.charAt(0) == '\u1084'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1084", ic, 1);
            }
        }
    }

    /**
     * These are the same two sign cases as in applyZwnjSign, but anchored on isShanOrPali three
     * back and with count 2, so the third-back character lies outside the count.
     */
    public void applyConsonantSign(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        CharSequence oneCharTwoCharb = ic.getTextBeforeCursor(3, 0);
        CharSequence oneChar = ic.getTextBeforeCursor(2, 0);


        if (oneChar != null &&
                oneChar.length() == 2 &&
                oneCharTwoCharb.length() == 3
        ) {
            // Example: T U+1084 X, where isShanOrPali accepts T, gives count 2 and U+1084 after
            // the typed code point.
            if (MyanmarInputService.isShanOrPali(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u1031'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1031", ic, 1);
            } else if (MyanmarInputService.isShanOrPali(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u1084'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1084", ic, 1);
            }
        }
    }

    // Replaces the last character with ZWNJ followed by the typed character
    public void applyZwnjCluster(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        // Count 1 and U+200C go to RunStartHelper.deleteAndStart, whose result
        // CharCommitHelper.appendCharAndCommit then receives with the typed code point. No window
        // is read, so there is no condition.
        CharCommitHelper.appendCharAndCommit(RunStartHelper.deleteAndStart(ic, 1, 0, "\u200C"), (char) codePoint, ic, 1);
    }

    /**
     * This is identical to applyAnusvara except that isShanOrPali stands in for
     * isMyanmarSyllableKey among the third-back tests.
     */
    public void applyAnusvaraAlt(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        CharSequence oneCharTwoCharb = ic.getTextBeforeCursor(3, 0);
        CharSequence oneChar = ic.getTextBeforeCursor(2, 0);


        // Example: U+103B U+1036 X gives count 2 and U+1036 after the typed code point. If U+1036
        // is anywhere other than two back, no alternative holds.
        if (oneChar != null &&
                oneChar.length() == 2 &&
                oneCharTwoCharb.length() == 3 &&
                ((oneCharTwoCharb.charAt(0) == '\u103E' &&
                        oneChar.charAt(0) == '\u1036') || (oneCharTwoCharb.charAt(0) == '\u101B' &&
                        oneChar.charAt(0) == '\u1036') || (oneCharTwoCharb.charAt(0) == '\u1031' &&
                        oneChar.charAt(0) == '\u1036') || (oneCharTwoCharb.charAt(0) == '\u103C' &&
                        oneChar.charAt(0) == '\u1036') || (MyanmarInputService.isShanOrPali(oneCharTwoCharb.charAt(0)) &&
                        oneChar.charAt(0) == '\u1036') || (oneCharTwoCharb.charAt(0) == '\u103B' &&
                        oneChar.charAt(0) == '\u1036'))
        ) {
            CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1036", ic, 1);
        }

    }

    /**
     * This follows applyMedialCluster's three-block layout with isShanOrPali as the syllable test.
     * It adds U+1084 wherever U+1031 is tested, with matching strings.
     */
    public void applyClusterM(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        // Reads of five, four, three and two characters end at the cursor and are taken before any
        // edit, so every block tests this one snapshot.
        CharSequence fiveCharTwoCharta = ic.getTextBeforeCursor(5, 0);
        CharSequence fiveCharTwoCharb = ic.getTextBeforeCursor(4, 0);
        CharSequence twoCharThreeChar = ic.getTextBeforeCursor(3, 0);
        CharSequence twoChar = ic.getTextBeforeCursor(2, 0);

        if (twoChar != null &&
                twoChar.length() == 2 &&
                twoCharThreeChar.length() == 3
        ) {
            // Medial ra followed by vowel sign uu
            if (twoCharThreeChar.charAt(0) == '\u103C' &&
                    twoChar.charAt(0) == '\u1030'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1030", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u103C' &&
                    twoChar.charAt(0) == '\u102F'
            ) {
                // Medial ra followed by vowel sign u
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102F", ic, 1);
            } else if ((MyanmarInputService.isShanOrPali(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u1031')
            ) {
                // U+1031 and U+1084 two back after a character isShanOrPali accepts take separate
                // branches, and each re-passes the sign it found with count 2.
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1031", ic, 1);
            } else if ((MyanmarInputService.isShanOrPali(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u1084')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1084", ic, 1);
            } else if ((MyanmarInputService.isShanOrPali(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u102D')
                    || (twoCharThreeChar.charAt(0) == '\u103C' && twoChar.charAt(0) == '\u102D')) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102D", ic, 1);
            } else if ((MyanmarInputService.isShanOrPali(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u102E')
                    || (twoCharThreeChar.charAt(0) == '\u103C' && twoChar.charAt(0) == '\u102E')) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102E", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u103C' && twoChar.charAt(0) == '\u1031') {
                // Reached only when isShanOrPali rejects U+103C. Medial RA and YA with either E
                // form go to RunStartHelper.deleteAndStart with span 3.
                CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u103C"), (char) codePoint, "\u1031", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u103C' && twoChar.charAt(0) == '\u1084') {
                // The U+103C and U+103B cases with U+1031 or U+1084 all use count 3. They hand the
                // medial to RunStartHelper.deleteAndStart before the typed code point and the
                // sign.
                CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u103C"), (char) codePoint, "\u1084", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u103B' && twoChar.charAt(0) == '\u1031') {
                CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u103B"), (char) codePoint, "\u1031", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u103B' && twoChar.charAt(0) == '\u1084') {
                CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u103B"), (char) codePoint, "\u1084", ic, 1);
            } else if (MyanmarInputService.isShanOrPali(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u1032') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1032", ic, 1);
            } else if (MyanmarInputService.isShanOrPali(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1036", ic, 1);
            } else if (MyanmarInputService.isShanOrPali(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u1030') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1030", ic, 1);
            } else if (MyanmarInputService.isShanOrPali(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u102F') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102F", ic, 1);
            }
        }

        // U+1084 with U+102F or U+1030 requires U+103C four back. U+1084 with U+102D or U+102E
        // accepts U+103C or an isShanOrPali character there, and U+1084 with U+1036 accepts only
        // the latter. Every branch passes count 3.
        if (twoChar != null &&
                twoChar.length() == 2 &&
                twoCharThreeChar.length() == 3 &&
                fiveCharTwoCharb.length() == 4
        ) {
            if (twoCharThreeChar.charAt(0) == '\u1031' &&
                    twoChar.charAt(0) == '\u102F' &&
                    fiveCharTwoCharb.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u102F", ic, 1);
            } else if ((twoCharThreeChar.charAt(0) == '\u1084' && twoChar.charAt(0) == '\u102F' && fiveCharTwoCharb.charAt(0) == '\u103C')) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1084\u102F", ic, 1);
            } else if ((twoCharThreeChar.charAt(0) == '\u102D' && twoChar.charAt(0) == '\u102F' && fiveCharTwoCharb.charAt(0) == '\u103C')
                    || (MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u102D' && twoChar.charAt(0) == '\u102F')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102D\u102F", ic, 1);
            } else if ((twoCharThreeChar.charAt(0) == '\u102E' && twoChar.charAt(0) == '\u102F' && fiveCharTwoCharb.charAt(0) == '\u103C')
                    || (MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u102E' && twoChar.charAt(0) == '\u102F')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102E\u102F", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u1031' &&
                    twoChar.charAt(0) == '\u1030' &&
                    fiveCharTwoCharb.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u1030", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u1084' &&
                    twoChar.charAt(0) == '\u1030' &&
                    fiveCharTwoCharb.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1084\u1030", ic, 1);
            } else if ((twoCharThreeChar.charAt(0) == '\u102E' && twoChar.charAt(0) == '\u1030' && fiveCharTwoCharb.charAt(0) == '\u103C')
                    || (MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u102E' && twoChar.charAt(0) == '\u1030')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102E\u1030", ic, 1);
            } else if ((MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u102D' && twoChar.charAt(0) == '\u1030') ||
                    (twoCharThreeChar.charAt(0) == '\u102D' && twoChar.charAt(0) == '\u1030' && fiveCharTwoCharb.charAt(0) == '\u103C')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102D\u1030", ic, 1);
            } else if ((MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u102D') ||
                    (fiveCharTwoCharb.charAt(0) == '\u103C' && twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u102D')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u102D", ic, 1);
            } else if ((MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u102E') ||
                    (fiveCharTwoCharb.charAt(0) == '\u103C' && twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u102E')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u102E", ic, 1);
            } else if (
                    MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1031\u1036", ic, 1);
            } else if ((MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1084' && twoChar.charAt(0) == '\u102D') ||
                    (fiveCharTwoCharb.charAt(0) == '\u103C' && twoCharThreeChar.charAt(0) == '\u1084' && twoChar.charAt(0) == '\u102D')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1084\u102D", ic, 1);
            } else if ((MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1084' && twoChar.charAt(0) == '\u102E') ||
                    (fiveCharTwoCharb.charAt(0) == '\u103C' && twoCharThreeChar.charAt(0) == '\u1084' && twoChar.charAt(0) == '\u102E')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1084\u102E", ic, 1);
            } else if (
                    MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1084' && twoChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1084\u1036", ic, 1);
            } else if (
                    MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u102F' && twoChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u102F\u1036", ic, 1);
            } else if (
                    MyanmarInputService.isShanOrPali(fiveCharTwoCharb.charAt(0)) && twoCharThreeChar.charAt(0) == '\u1030' && twoChar.charAt(0) == '\u1036') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 3, 0), (char) codePoint, "\u1030\u1036", ic, 1);
            }
        }

        // This block covers five-character runs starting with U+103C, where the fourth character
        // back is U+1031 or U+1084. The signs at three and two back are U+102D or U+102E, then
        // U+102F or U+1030.
        if (twoChar != null &&
                twoChar.length() == 2 &&
                twoCharThreeChar.length() == 3 &&
                fiveCharTwoCharb.length() == 4 &&
                fiveCharTwoCharta.length() == 5
        ) {
            if (twoCharThreeChar.charAt(0) == '\u102D' &&
                    twoChar.charAt(0) == '\u102F' &&
                    fiveCharTwoCharb.charAt(0) == '\u1031' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102D\u102F", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u102E' &&
                    twoChar.charAt(0) == '\u102F' &&
                    fiveCharTwoCharb.charAt(0) == '\u1031' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102E\u102F", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u102D' &&
                    twoChar.charAt(0) == '\u1030' &&
                    fiveCharTwoCharb.charAt(0) == '\u1031' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102D\u1030", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u102E' &&
                    twoChar.charAt(0) == '\u1030' &&
                    fiveCharTwoCharb.charAt(0) == '\u1031' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1031\u102E\u1030", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u102D' &&
                    twoChar.charAt(0) == '\u102F' &&
                    fiveCharTwoCharb.charAt(0) == '\u1084' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                // Example: U+103C U+1084 U+102D U+102F X matches here, with count 4 and U+1084
                // U+102D U+102F passed in order.
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1084\u102D\u102F", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u102E' &&
                    twoChar.charAt(0) == '\u102F' &&
                    fiveCharTwoCharb.charAt(0) == '\u1084' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1084\u102E\u102F", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u102D' &&
                    twoChar.charAt(0) == '\u1030' &&
                    fiveCharTwoCharb.charAt(0) == '\u1084' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1084\u102D\u1030", ic, 1);
            } else if (twoCharThreeChar.charAt(0) == '\u102E' &&
                    twoChar.charAt(0) == '\u1030' &&
                    fiveCharTwoCharb.charAt(0) == '\u1084' &&
                    fiveCharTwoCharta.charAt(0) == '\u103C'
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 4, 0), (char) codePoint, "\u1084\u102E\u1030", ic, 1);
            }
        }

    }


    /**
     * This has the same shape as applyVowelSignsA but with isShanOrPali three back, an extra
     * U+1084 branch, and no early return. Any unmatched context leaves the text as it is.
     */
    public void applyVowelSignsM(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        CharSequence oneCharTwoCharb = ic.getTextBeforeCursor(3, 0);
        CharSequence oneChar = ic.getTextBeforeCursor(2, 0);

        if (oneChar != null &&
                oneChar.length() == 2 &&
                oneCharTwoCharb.length() == 3
        ) {
            // Example: T U+102E X, with T accepted by isShanOrPali, passes count 2 and U+102E
            // after the typed code point.
            if (MyanmarInputService.isShanOrPali(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u1031') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1031", ic, 1);
            } else if (MyanmarInputService.isShanOrPali(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u1084') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1084", ic, 1);
            } else if (MyanmarInputService.isShanOrPali(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u102E') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102E", ic, 1);
            } else if (MyanmarInputService.isShanOrPali(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u102D') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102D", ic, 1);
            } else if (MyanmarInputService.isShanOrPali(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u103D') {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u103D", ic, 1);
            }
        }

    }

    /**
     * This handles U+102F or U+1030 two back and recognises a few longer runs through nested
     * blocks. The nested blocks run even after an outer branch has edited, using the windows read
     * at the start.
     */
    public void applyUSign(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        CharSequence fiveCharTwoCharta = ic.getTextBeforeCursor(5, 0);
        CharSequence fiveCharTwoCharb = ic.getTextBeforeCursor(4, 0);
        CharSequence twoCharThreeChar = ic.getTextBeforeCursor(3, 0);
        CharSequence twoChar = ic.getTextBeforeCursor(2, 0);


        // The two inner ifs sit inside this one, so twoChar is already known to be non-null with
        // length 2 when they run. They add only the four- and five-character length tests.
        if (twoChar != null &&
                twoChar.length() == 2 &&
                twoCharThreeChar.length() == 3
        ) {
            // Example: U+1031 U+102F X takes this branch with count 2 and U+102F after the typed
            // code point. The same sign after U+103C or a syllable key does too.
            if ((MyanmarInputService.isMyanmarSyllableKey(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u102F') ||
                    (twoCharThreeChar.charAt(0) == '\u103C' && twoChar.charAt(0) == '\u102F') ||
                    (twoCharThreeChar.charAt(0) == '\u1031' && twoChar.charAt(0) == '\u102F')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102F", ic, 1);
            } else if ((twoCharThreeChar.charAt(0) == '\u1031' &&
                    twoChar.charAt(0) == '\u1030') || (MyanmarInputService.isMyanmarSyllableKey(twoCharThreeChar.charAt(0)) && twoChar.charAt(0) == '\u1030') ||
                    (twoCharThreeChar.charAt(0) == '\u103C' && twoChar.charAt(0) == '\u1030')
            ) {
                CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1030", ic, 1);
            }

            // Example for this block: S U+103E U+102F X, with S accepted by isMyanmarSyllableKey,
            // reaches the U+103E branch below with count 3.
            if (twoChar.length() == 2 &&
                    twoCharThreeChar.length() == 3 &&
                    fiveCharTwoCharb.length() == 4
            ) {
                if (twoChar.charAt(0) == '\u102F' &&
                        twoCharThreeChar.charAt(0) == '\u1031' &&
                        fiveCharTwoCharb.charAt(0) == '\u103C'
                ) {
                    CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102F", ic, 1);
                } else if (twoChar.charAt(0) == '\u1030' &&
                        twoCharThreeChar.charAt(0) == '\u1031' &&
                        fiveCharTwoCharb.charAt(0) == '\u103C'
                ) {
                    CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1030", ic, 1);
                } else if (twoChar.charAt(0) == '\u102F' &&
                        twoCharThreeChar.charAt(0) == '\u103E' &&
                        MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0))
                ) {
                    // Medial HA (U+103E) after a syllable key: the span is 3 and U+103E is handed
                    // to RunStartHelper.deleteAndStart, with U+102F passed after the typed character.
                    CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u103E"), (char) codePoint, "\u102F", ic, 1);
                } else if (twoChar.charAt(0) == '\u1030' &&
                        twoCharThreeChar.charAt(0) == '\u103E' &&
                        MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0))
                ) {
                    CommitTextHelper.appendAndCommit(RunStartHelper.deleteAndStart(ic, 3, 0, "\u103E"), (char) codePoint, "\u1030", ic, 1);
                } else if (twoChar.charAt(0) == '\u102F' &&
                        twoCharThreeChar.charAt(0) == '\u103B' &&
                        MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0))
                ) {
                    // With medial YA U+103B the call is count 2 through SurroundingTextHelper, so
                    // U+103B stays outside the count. The U+103E cases above instead use count 3
                    // and RunStartHelper.
                    CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102F", ic, 1);
                } else if (twoChar.charAt(0) == '\u1030' &&
                        twoCharThreeChar.charAt(0) == '\u103B' &&
                        MyanmarInputService.isMyanmarSyllableKey(fiveCharTwoCharb.charAt(0))
                ) {
                    CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1030", ic, 1);
                }
            }

            // The five-character block repeats the U+103C U+1031 tests of the block above with the
            // same count 2. It adds only the requirement that five characters exist.
            if (twoChar.length() == 2 &&
                    twoCharThreeChar.length() == 3 &&
                    fiveCharTwoCharb.length() == 4 &&
                    fiveCharTwoCharta.length() == 5
            ) {
                if (twoChar.charAt(0) == '\u102F' &&
                        twoCharThreeChar.charAt(0) == '\u1031' &&
                        fiveCharTwoCharb.charAt(0) == '\u103C'
                ) {
                    CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u102F", ic, 1);
                } else if (twoChar.charAt(0) == '\u1030' &&
                        twoCharThreeChar.charAt(0) == '\u1031' &&
                        fiveCharTwoCharb.charAt(0) == '\u103C'
                ) {
                    CommitTextHelper.appendAndCommit(SurroundingTextHelper.deleteSurroundingAndReset(ic, 2, 0), (char) codePoint, "\u1030", ic, 1);
                }
            }
        }
    }

    /**
     * U+102C is passed with count 1 in two independent tests, both run on one snapshot of the
     * text. Neither test re-passes the typed code point.
     */
    public void applyAaSign(int codePoint) {

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        CharSequence oneCharTwoCharb = ic.getTextBeforeCursor(3, 0);
        CharSequence oneChar = ic.getTextBeforeCursor(2, 0);

        // This test needs only two characters before the cursor and isSpacingMark on the second
        // one back. The three-character window is not used here.
        if ((oneChar != null &&
                oneChar.length() == 2 && MyanmarInputService.isSpacingMark(oneChar.charAt(0)))) {
            RunReplaceHelper.replaceSurrounding(
                    ic,
                    1,
                    0,
                    "\u102C", // (aa sign)
                    1
            );
        }

        // The windows are not re-read after the call above, so this test sees the same text.
        // Example: U+103C U+1031 X meets the fourth alternative and gets count 1 with U+102C.
        if (oneChar != null &&
                oneChar.length() == 2 &&
                oneCharTwoCharb.length() == 3 &&
                ((MyanmarInputService.isSpacingMark(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u1031') ||
                        (MyanmarInputService.isSpacingMark(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u103D') ||
                        (oneCharTwoCharb.charAt(0) == '\u103D' && oneChar.charAt(0) == '\u1031') ||
                        (oneCharTwoCharb.charAt(0) == '\u103C' && oneChar.charAt(0) == '\u1031') ||
                        (MyanmarInputService.isSpacingMark(oneCharTwoCharb.charAt(0)) && oneChar.charAt(0) == '\u103C') ||
                        (oneCharTwoCharb.charAt(0) == '\u103C' && oneChar.charAt(0) == '\u103D')
                )
        ) {
            RunReplaceHelper.replaceSurrounding(
                    ic,
                    1,
                    0,
                    "\u102C", // (aa sign)
                    1
            );
        }

    }

    /**
     * This stacks U+1006. A syllable key three back with U+1031 two back gives count 2 and U+1039
     * U+1006 U+1031; otherwise count 1 and U+1039 U+1006 are passed.
     */
    public void stackCha() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence windowLeft = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence windowRight = inputConnection.getTextBeforeCursor(2, 0);

        boolean commitVowelEAfter = windowRight != null &&
                windowRight.length() == 2 &&
                windowLeft.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(windowLeft.charAt(0)) &&
                windowRight.charAt(0) == '\u1031';

        // Example: S U+1031 X gives windowLeft S U+1031 X and windowRight U+1031 X, so
        // commitVowelEAfter is true when isMyanmarSyllableKey accepts S.
        if (commitVowelEAfter) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1006\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1006",
                    1
            );
        }
    }

    /**
     * U+1005 follows the virama, with the same two-way choice as in stackCha.
     */
    public void stackCa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence contextLeft = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence contextRight = inputConnection.getTextBeforeCursor(2, 0);

        boolean vowelAfterConsonant = contextRight != null &&
                contextRight.length() == 2 &&
                contextLeft.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(contextLeft.charAt(0)) &&
                contextRight.charAt(0) == '\u1031';

        // Example: a cursor two characters into the field with U+1031 X there fails on
        // contextLeft's length, and gets count 1 with U+1039 U+1005.
        if (vowelAfterConsonant) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1005\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1005",
                    1
            );
        }
    }

    /**
     * This stacks U+1017, choosing between count 2 with a trailing U+1031 and count 1 without it.
     */
    public void stackBa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence charWindow = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence surroundingWindow = inputConnection.getTextBeforeCursor(2, 0);

        boolean isVowelPostStack = surroundingWindow != null &&
                surroundingWindow.length() == 2 &&
                charWindow.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(charWindow.charAt(0)) &&
                surroundingWindow.charAt(0) == '\u1031';

        // charWindow is the three-character read and surroundingWindow the two-character one. The
        // E branch passes count 2 and U+1039 U+1017 U+1031.
        if (isVowelPostStack) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1017\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1017",
                    1
            );
        }
    }

    /**
     * This stacks U+1012. insertDaAsat passes the same consonant, but with U+103A and no virama.
     */
    public void stackDa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence glyphLeft = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence glyphRight = inputConnection.getTextBeforeCursor(2, 0);

        boolean commitVowelThenDa = glyphRight != null &&
                glyphRight.length() == 2 &&
                glyphLeft.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(glyphLeft.charAt(0)) &&
                glyphRight.charAt(0) == '\u1031';

        // Example: X U+1031 Y, where isMyanmarSyllableKey rejects X, fails the test and takes
        // count 1 with U+1039 U+1012.
        if (commitVowelThenDa) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1012\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1012",
                    1
            );
        }
    }

    /**
     * This stacks U+1013 after the virama U+1039.
     */
    public void stackDha() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence glyphWindowLeft = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence glyphWindowRight = inputConnection.getTextBeforeCursor(2, 0);

        boolean hasPreExistingVowel = glyphWindowRight != null &&
                glyphWindowRight.length() == 2 &&
                glyphWindowLeft.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(glyphWindowLeft.charAt(0)) &&
                glyphWindowRight.charAt(0) == '\u1031';

        // Example: S U+1031 X with S accepted gives count 2 and U+1039 U+1013 U+1031. With U+1031
        // three back instead of two, the two-character window starts with some other character and
        // count 1 is used.
        if (hasPreExistingVowel) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1013\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1013",
                    1
            );
        }
    }

    /**
     * This stacks U+1002, taking the E branch only for a syllable key three back and U+1031 two
     * back.
     */
    public void stackGa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence leftContext = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence rightContext = inputConnection.getTextBeforeCursor(2, 0);

        boolean appendVowelAfterGa = rightContext != null &&
                rightContext.length() == 2 &&
                leftContext.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(leftContext.charAt(0)) &&
                rightContext.charAt(0) == '\u1031';

        // In the E case, count 2 goes with U+1039 U+1002 U+1031. In the plain case, count 1 goes
        // with U+1039 U+1002.
        if (appendVowelAfterGa) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1002\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1002",
                    1
            );
        }
    }

    /**
     * This stacks U+1016. windowA is the three-character read and windowB the two-character one.
     */
    public void stackPha() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence windowA = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence windowB = inputConnection.getTextBeforeCursor(2, 0);

        boolean vowelCommitNeeded = windowB != null &&
                windowB.length() == 2 &&
                windowA.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(windowA.charAt(0)) &&
                windowB.charAt(0) == '\u1031';

        // Example: S U+1031 X with S accepted sets vowelCommitNeeded and passes count 2 with
        // U+1039 U+1016 U+1031.
        if (vowelCommitNeeded) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1016\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1016",
                    1
            );
        }
    }

    /**
     * This stacks U+1007. nearLeft and nearRight both end at the cursor.
     */
    public void stackJa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence nearLeft = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence nearRight = inputConnection.getTextBeforeCursor(2, 0);

        boolean commitVowelAfterJa = nearRight != null &&
                nearRight.length() == 2 &&
                nearLeft.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(nearLeft.charAt(0)) &&
                nearRight.charAt(0) == '\u1031';

        // The E branch passes count 2 and U+1039 U+1007 U+1031. Any other text, including a field
        // shorter than three characters, gets count 1 and U+1039 U+1007.
        if (commitVowelAfterJa) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1007\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1007",
                    1
            );
        }
    }

    /**
     * This stacks U+1011. charWindowA is the three-character read and charWindowB the
     * two-character one.
     */
    public void stackTha() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence charWindowA = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence charWindowB = inputConnection.getTextBeforeCursor(2, 0);

        boolean insertVowelAfterTha = charWindowB != null &&
                charWindowB.length() == 2 &&
                charWindowA.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(charWindowA.charAt(0)) &&
                charWindowB.charAt(0) == '\u1031';

        // Example: S U+1031 X with S a syllable key passes count 2 and U+1039 U+1011 U+1031.
        if (insertVowelAfterTha) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1011\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1011",
                    1
            );
        }
    }

    /**
     * This stacks U+1001 with the usual test of a syllable key three back and U+1031 two back.
     */
    public void stackKha() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence contextLeft = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence contextRight = inputConnection.getTextBeforeCursor(2, 0);

        boolean shouldAttachVowelAfterKha = contextRight != null &&
                contextRight.length() == 2 &&
                contextLeft.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(contextLeft.charAt(0)) &&
                contextRight.charAt(0) == '\u1031';

        // The E branch passes count 2 with U+1039 U+1001 U+1031, and the plain branch passes count
        // 1 with U+1039 U+1001.
        if (shouldAttachVowelAfterKha) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1001\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1001",
                    1
            );
        }
    }

    /**
     * This stacks U+1003. inputLeft is the three-character read and inputRight the two-character
     * one.
     */
    public void stackGha() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence inputLeft = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence inputRight = inputConnection.getTextBeforeCursor(2, 0);

        boolean needVowelAfterGha = inputRight != null &&
                inputRight.length() == 2 &&
                inputLeft.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(inputLeft.charAt(0)) &&
                inputRight.charAt(0) == '\u1031';

        // Example: S U+1031 X with S accepted gives count 2 and U+1039 U+1003 U+1031. U+1031 X
        // alone gives count 1.
        if (needVowelAfterGha) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1003\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1003",
                    1
            );
        }
    }

    /**
     * This stacks U+1010. segmentLeft and segmentRight both end at the cursor.
     */
    public void stackTa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence segmentLeft = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence segmentRight = inputConnection.getTextBeforeCursor(2, 0);

        boolean needInsertVowelE = segmentRight != null &&
                segmentRight.length() == 2 &&
                segmentLeft.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(segmentLeft.charAt(0)) &&
                segmentRight.charAt(0) == '\u1031';

        // The E branch passes count 2 and U+1039 U+1010 U+1031. Otherwise count 1 and U+1039
        // U+1010 are passed.
        if (needInsertVowelE) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1010\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1010",
                    1
            );
        }
    }

    /**
     * This stacks U+101C. preLeft is the three-character read and preRight the two-character one.
     */
    public void stackLa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence preLeft = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence preRight = inputConnection.getTextBeforeCursor(2, 0);

        boolean isVowelESafeToCommit = preRight != null &&
                preRight.length() == 2 &&
                preLeft.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(preLeft.charAt(0)) &&
                preRight.charAt(0) == '\u1031';

        // Example: S U+1031 X with S accepted passes count 2 and U+1039 U+101C U+1031. A rejected
        // S gives count 1 and U+1039 U+101C.
        if (isVowelESafeToCommit) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u101C\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u101C",
                    1
            );
        }
    }

    /**
     * This stacks U+1018. beforeContext is the three-character read and vowelCheckContext the
     * two-character one.
     */
    public void stackBha() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence beforeContext = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence vowelCheckContext = inputConnection.getTextBeforeCursor(2, 0);

        boolean shouldCommitVowelE = vowelCheckContext != null &&
                vowelCheckContext.length() == 2 &&
                beforeContext.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(beforeContext.charAt(0)) &&
                vowelCheckContext.charAt(0) == '\u1031';

        // The E branch passes count 2 with U+1039 U+1018 U+1031, and the plain branch passes count
        // 1 with U+1039 U+1018.
        if (shouldCommitVowelE) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u1018\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u1018",
                    1
            );
        }
    }

    /**
     * This stacks U+101F. window is the three-character read and check the two-character one.
     */
    public void stackHa() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence window = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence check = inputConnection.getTextBeforeCursor(2, 0);

        boolean requiresVowelE = check != null &&
                check.length() == 2 &&
                window.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(window.charAt(0)) &&
                check.charAt(0) == '\u1031';

        // Example: S U+1031 X with S accepted gives count 2 and U+1039 U+101F U+1031. An empty
        // field gives count 1 and U+1039 U+101F.
        if (requiresVowelE) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u101F\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u101F",
                    1
            );
        }
    }

    /**
     * This stacks U+100E after the virama. stackDaNya also places U+100E after U+1039, but
     * preceded by U+100D and under a ZWNJ test.
     */
    public void stackNya() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence preChar = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence postChar = inputConnection.getTextBeforeCursor(2, 0);

        boolean dependentVowel = postChar != null &&
                postChar.length() == 2 &&
                preChar.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(preChar.charAt(0)) &&
                postChar.charAt(0) == '\u1031';

        // The E branch passes count 2 with U+1039 U+100E U+1031. Otherwise count 1 and U+1039
        // U+100E are passed.
        if (dependentVowel) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u100E\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u100E",
                    1
            );
        }
    }

    /**
     * This stacks U+100A. windowOne is the three-character read and windowTwo the two-character
     * one.
     */
    public void stackNnya() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) return;

        CharSequence windowOne = inputConnection.getTextBeforeCursor(3, 0);
        CharSequence windowTwo = inputConnection.getTextBeforeCursor(2, 0);

        boolean isVowelEmbedded = windowTwo != null &&
                windowTwo.length() == 2 &&
                windowOne.length() == 3 &&
                MyanmarInputService.isMyanmarSyllableKey(windowOne.charAt(0)) &&
                windowTwo.charAt(0) == '\u1031';

        // Example: S U+1031 X with S a syllable key passes count 2 and U+1039 U+100A U+1031. Any
        // other context gives count 1 and U+1039 U+100A.
        if (isVowelEmbedded) {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    2,
                    0,
                    "\u1039\u100A\u1031",
                    1
            );
        } else {
            RunReplaceHelper.replaceSurrounding(
                    inputConnection,
                    1,
                    0,
                    "\u1039\u100A",
                    1
            );
        }
    }
}
