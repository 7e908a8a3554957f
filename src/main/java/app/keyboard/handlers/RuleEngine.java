/*
 * Rewrites the end of a TextBuffer after a code has been typed, reordering, replacing or expanding
 * the last few codes so that they follow the sequences these rules expect. Each handler reads
 * codes near the end through ColorBinder.codesFromEnd and StackPeekTail.peek. On a match it
 * removes the tail with undo or BufferTrim.dropLastThree, then inserts the replacements in stored
 * order. The buffer is the only shared state. Handlers expect the typed code to be at its end
 * already, and later checks in a handler re-read what earlier ones left, so one keystroke can
 * trigger several rewrites. combineChars and dropFinalPart work on single chars instead.
 */
package app.keyboard.handlers;

import androidx.annotation.NonNull;

import ink.text.TextBuffer;
import lookup.ColorBinder;
import mm.kst.keyboard.myanmar.MyanmarInputService;
import stack.StackPeekTail;

/**
 * Holds only static methods and no fields. In the comments below, depth n names the code read by
 * codesFromEnd(textBuffer, n) or peek(textBuffer, -n), with the typed code at depth 1. The length
 * check before a read at depth n keeps that read inside the buffer. A trace such as [C, 4145,
 * 4156] lists the last codes of the buffer with the typed one last, and C, E, K, L or x stand for
 * whatever code sits there.
 */
public class RuleEngine {

    // Replaces the previous letter with its composition with the typed letter.
    public static void applyPairCompose(@NonNull TextBuffer textBuffer, int code) {
        // Needs the typed code plus the one before it. With fewer than two codes the method
        // returns without touching the buffer, so a first letter stays exactly as it was inserted.
        if (textBuffer.length() >= 2) {
            // Combines the depth-2 code with the typed code. Both are cast to char, which keeps
            // only their low 16 bits, so each is expected to fit in one char. The returned array
            // can hold more than one char.
            char[] result = RuleEngine.combineChars((char) ColorBinder.codesFromEnd(textBuffer, 2)[0], (char) code);
            // Removes the typed code; it comes back only as part of the combined result.
            textBuffer.undo();
            // Walks the combined chars in order, so their stored order is exactly the order
            // combineChars returned them in.
            for (int i = 0; i < result.length; ++i) {
                if (i == 0) {
                    // On the first pass the previous letter is removed as well, so two codes leave
                    // before the first result char goes in. If result is empty the loop never
                    // runs: only the typed code is removed and the previous letter stays.
                    textBuffer.undo();
                }
                int[] CodePoint = new int[]{result[i]};
                // insert takes the code both as a value and as a one-element array, and every
                // insert in this class passes the same value in both. Each result char adds one
                // code, so a two-char result leaves the buffer as long as it was before the
                // keystroke was handled.
                textBuffer.insert(result[i], CodePoint);
            }
        }

    }

    /**
     * Expands the key codes 90002, 90000 and 90006 into runs of other codes; any other code leaves
     * the buffer unchanged. Every branch begins by removing the typed key, so the caller must
     * already have inserted it as the last code.
     */
    public static void handleCodeSet90000(@NonNull TextBuffer textBuffer, int code) {
        // 90002 needs no context: [x, 90002] becomes [x, 4100, 4154, 4153] whatever x is, and even
        // when the key is the only code.
        if (code == 90002) {
            // Without this undo the key code would stay in the text ahead of its own expansion.
            textBuffer.undo();
            {
                int[] CodePoint1 = new int[]{4100};
                textBuffer.insert(4100, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4154};
                textBuffer.insert(4154, CodePoint2);
            }
            {
                // 4153 goes in last, so it is the code the next keystroke's handler finds at depth
                // 2.
                int[] CodePoint3 = new int[]{4153};
                textBuffer.insert(4153, CodePoint3);
            }
        } else if (code == 90000) {
            // Looks for the pair 8204, 4145 right before the typed key: 8204 at depth 3 and 4145
            // at depth 2. Because && stops at the first false test, the length guard keeps both
            // reads inside the buffer. With two or fewer codes the else branch runs.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && ColorBinder.codesFromEnd(textBuffer, 3)[0] == 8204) {
                // Drops 8204, 4145 and the typed key together, so the placeholder is discarded
                // rather than kept. [x, 8204, 4145, 90000] becomes [x, 4111, 4153, 4108, 4145].
                android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                {
                    int[] CodePoint1 = new int[]{4111};
                    textBuffer.insert(4111, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4108};
                    textBuffer.insert(4108, CodePoint2_1);
                }
                {
                    int[] CodePoint2_2 = new int[]{4145};
                    // 4145 is re-added after the three new codes, moving it from before the key to
                    // after the whole inserted run.
                    textBuffer.insert(4145, CodePoint2_2);
                }

            } else {
                // No placeholder pair here, so only the key is removed and no 4145 is added: [x,
                // 90000] becomes [x, 4111, 4153, 4108].
                textBuffer.undo();
                {
                    int[] CodePoint1 = new int[]{4111};
                    textBuffer.insert(4111, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint3 = new int[]{4108};
                    textBuffer.insert(4108, CodePoint3);
                }
            }

        } else if (code == 90006) {
            // Same placeholder test as for 90000. The two keys differ only in the third inserted
            // code, 4109 here where 90000 inserts 4108.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && ColorBinder.codesFromEnd(textBuffer, 3)[0] == 8204) {
                // [x, 8204, 4145, 90006] becomes [x, 4111, 4153, 4109, 4145], and the 8204 is not
                // put back.
                android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                {
                    int[] CodePoint1 = new int[]{4111};
                    textBuffer.insert(4111, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4109};
                    textBuffer.insert(4109, CodePoint2_1);
                }

                {
                    int[] CodePoint2_2 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_2);
                }
            } else {
                // Fallback without the pair: [x, 90006] becomes [x, 4111, 4153, 4109].
                textBuffer.undo();
                {
                    int[] CodePoint1 = new int[]{4111};
                    textBuffer.insert(4111, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint3 = new int[]{4109};
                    textBuffer.insert(4109, CodePoint3);
                }
            }

        }
    }

    /**
     * Maps each key code from 900010 to 900019 to a fixed run of two to four codes. No branch
     * reads the buffer before writing, so once the code matches the expansion always happens; a
     * code outside the range leaves the buffer unchanged. Seven of the ten runs end in 4154.
     */
    public static void handleCodeSet900010(@NonNull TextBuffer textBuffer, int code) {

        // The branches form an if-else chain on exact values. The values are distinct, so the
        // order of the branches does not change which one runs, and a new key needs a new branch.
        if (code == 900010) {

            // undo is called with no length check, so the typed key must already be the last code.
            // It is removed before its expansion is written.
            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4114};
                textBuffer.insert(4114, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4154};
                // 900010 yields [x, 4114, 4154].
                textBuffer.insert(4154, CodePoint2);
            }

        } else if (code == 900011) {

            // 900011 yields [x, 4121, 4154]. 900013 and 900016 also start with 4121 but continue
            // with different codes.
            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4121};
                textBuffer.insert(4121, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4154};
                textBuffer.insert(4154, CodePoint2);
            }

        } else if (code == 900012) {

            // 900012 is one of the two four-code runs: [x, 4124, 4146, 4195, 4154].
            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4124};
                textBuffer.insert(4124, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4146};
                textBuffer.insert(4146, CodePoint2);
            }
            {
                int[] CodePoint3 = new int[]{4195};
                textBuffer.insert(4195, CodePoint3);
            }
            {
                int[] CodePoint4 = new int[]{4154};
                textBuffer.insert(4154, CodePoint4);
            }

        } else if (code == 900013) {

            // 900013 yields [x, 4121, 4152]. It is one of the three runs that do not end in 4154.
            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4121};
                textBuffer.insert(4121, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4152};
                textBuffer.insert(4152, CodePoint2);
            }

        } else if (code == 900014) {

            // 900014 yields [x, 4135, 4139], with no 4154 at the end.
            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4135};
                textBuffer.insert(4135, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4139};
                textBuffer.insert(4139, CodePoint2);
            }

        } else if (code == 900015) {

            // 900015 yields [x, 4140, 4154].
            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4140};
                textBuffer.insert(4140, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4154};
                textBuffer.insert(4154, CodePoint2);
            }

        } else if (code == 900016) {

            // 900016 is the other four-code run: [x, 4121, 4151, 4194, 4154].
            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4121};
                textBuffer.insert(4121, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4151};
                textBuffer.insert(4151, CodePoint2);
            }
            {
                int[] CodePoint3 = new int[]{4194};
                textBuffer.insert(4194, CodePoint3);
            }
            {
                int[] CodePoint4 = new int[]{4154};
                textBuffer.insert(4154, CodePoint4);
            }


        } else if (code == 900017) {

            // 900017 is the only three-code run, and it ends in 4196 rather than 4154: [x, 4124,
            // 4142, 4196].
            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4124};
                textBuffer.insert(4124, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4142};
                textBuffer.insert(4142, CodePoint2);
            }
            {
                int[] CodePoint3 = new int[]{4196};
                textBuffer.insert(4196, CodePoint3);
            }

        } else if (code == 900018) {

            // 900018 yields [x, 4194, 4154]. 4194 also appears inside the 900016 run.
            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4194};
                textBuffer.insert(4194, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4154};
                textBuffer.insert(4154, CodePoint2);
            }

        } else if (code == 900019) {

            // 900019 yields [x, 4195, 4154]. 4195 also appears inside the 900012 run.
            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4195};
                textBuffer.insert(4195, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4154};
                textBuffer.insert(4154, CodePoint2);
            }

        }
    }

    // Reorders the typed sign in front of preceding vowel signs so the stored order stays canonical.
    public static void handleStrokeCodes(@NonNull TextBuffer textBuffer, int code) {

        // A bare 4145 is stored behind 8204, so [x, 4145] becomes [x, 8204, 4145]. That pair is
        // what the consonant branch at the end of this method looks for, which lets a letter typed
        // next take the place of the 8204.
        if (code == 4145) {
            // undo has no length check here. The typed 4145 must be the last code so that it can
            // be re-inserted after the 8204.
            textBuffer.undo();
            {
                int[] CodePoint1 = new int[]{8204};
                textBuffer.insert(8204, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4145};
                textBuffer.insert(4145, CodePoint2);
            }

        } else if (code == 4228) {
            // Same treatment for 4228: [x, 4228] becomes [x, 8204, 4228], which matches the second
            // test of the consonant branch.
            textBuffer.undo();
            {
                int[] CodePoint1 = new int[]{8204};
                textBuffer.insert(8204, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4228};
                textBuffer.insert(4228, CodePoint2);
            }

        } else if (code == 4156) {

            // Needs two codes before the typed 4156. With a shorter buffer nothing is reordered
            // and the typed 4156 stays last.
            if (textBuffer.length() >= 3) {
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                // The typed 4156 moves in front of 4145 when a code that isConsonant accepts
                // precedes that sign: [C, 4145, 4156] becomes [C, 4156, 4145]. C stays in place.
                if (MyanmarInputService.isConsonant(mPrevThree[0]) && mPrevTwo[0] == 4145) {

                    // Two undos remove the typed 4156 and the 4145. Both come back as constants,
                    // so nothing read before the undos is needed afterwards.
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4145};
                        textBuffer.insert(4145, CodePoint2);
                    }

                } else if (MyanmarInputService.isConsonant(mPrevThree[0]) && mPrevTwo[0] == 4228) {

                    // Same swap for 4228: [C, 4228, 4156] becomes [C, 4156, 4228]. Any other code
                    // at depth 2 leaves the typed 4156 last.
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4228};
                        textBuffer.insert(4228, CodePoint2);
                    }

                }
            }

        } else if (code == 4157) {

            // The typed 4157 is checked against three-, four- and five-code tails, and each block
            // re-reads the buffer. Checked row by row, each rewrite here leaves a tail that no
            // later row accepts, so one keystroke gets at most one of these rewrites.
            if (textBuffer.length() >= 3) {
                int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                // Depth 3 is read here through peek at -3 and kept in mPrevThrn, while the longer
                // blocks below read their depths through codesFromEnd.
                int[] mPrevThrn = StackPeekTail.peek(textBuffer, -3);
                // Twelve accepted pairs: a code that isConsonant accepts, or 4156, at depth 3,
                // followed by one of the listed signs at depth 2. For these pairs only the sign
                // and 4157 trade places, so [C, 4141, 4157] becomes [C, 4157, 4141].
                if ((mPrevThrn[0] == 4156 && mPrevTwo[0] == 4144) || (mPrevThrn[0] == 4156 && mPrevTwo[0] == 4143)
                        || (MyanmarInputService.isConsonant(mPrevThrn[0]) && mPrevTwo[0] == 4145) || (MyanmarInputService.isConsonant(mPrevThrn[0]) && mPrevTwo[0] == 4228)
                        || (MyanmarInputService.isConsonant(mPrevThrn[0]) && mPrevTwo[0] == 4141) || (MyanmarInputService.isConsonant(mPrevThrn[0]) && mPrevTwo[0] == 4142)
                        || (mPrevThrn[0] == 4156 && mPrevTwo[0] == 4141) || (mPrevThrn[0] == 4156 && mPrevTwo[0] == 4142)
                        || (MyanmarInputService.isConsonant(mPrevThrn[0]) && mPrevTwo[0] == 4150) || (MyanmarInputService.isConsonant(mPrevThrn[0]) && mPrevTwo[0] == 4146)
                        || (MyanmarInputService.isConsonant(mPrevThrn[0]) && mPrevTwo[0] == 4143) || (MyanmarInputService.isConsonant(mPrevThrn[0]) && mPrevTwo[0] == 4144)) {

                    // Two undos remove 4157 and the sign. The sign is written back from mPrevTwo,
                    // which was read before the undos, so these reads must stay ahead of any
                    // change to the buffer.
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevTwo[0]};
                        textBuffer.insert(mPrevTwo[0], CodePoint2);
                    }

                } else if ((mPrevThrn[0] == 4156 && mPrevTwo[0] == 4145) || (mPrevThrn[0] == 4155 && mPrevTwo[0] == 4145)) {

                    // Puts the typed 4157 between the first code and 4145: [4156, 4145, 4157]
                    // becomes [4156, 4157, 4145], and the same holds for 4155. dropLastThree
                    // removes depth 3 as well, so that code is written back from mPrevThrn before
                    // 4157 goes in.
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{mPrevThrn[0]};
                        textBuffer.insert(mPrevThrn[0], CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4145};
                        textBuffer.insert(4145, CodePoint3);
                    }

                } else if ((mPrevThrn[0] == 4156 && mPrevTwo[0] == 4228) || (mPrevThrn[0] == 4155 && mPrevTwo[0] == 4228)) {

                    // Same move with 4228: [4155, 4228, 4157] becomes [4155, 4157, 4228].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{mPrevThrn[0]};
                        textBuffer.insert(mPrevThrn[0], CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4228};
                        textBuffer.insert(4228, CodePoint3);
                    }

                }
            }

            // Four-code pass for two signs after a base. It runs even when the block above has
            // already rewritten the buffer, and it reads depths 2 to 4 again from the current
            // contents.
            if (textBuffer.length() >= 4) {
                int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                // Matches a tail ending in 4143 with 4156 at depth 4 and 4145, 4228, 4141 or 4142
                // at depth 3. It also matches an isConsonant code at depth 4 with 4141 or 4142 at
                // depth 3. In both cases the typed 4157 moves in front of both signs.
                if ((mPrevThree[0] == 4145 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4156)
                        || (mPrevThree[0] == 4228 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4156)
                        || (mPrevThree[0] == 4141 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4156)
                        || (mPrevThree[0] == 4142 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4156)
                        || (MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4141 && mPrevTwo[0] == 4143)
                        || (MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4142 && mPrevTwo[0] == 4143)) {

                    // Removes the two signs and 4157. The first sign is rebuilt from mPrevThree,
                    // so [C, 4141, 4143, 4157] becomes [C, 4157, 4141, 4143].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevThree[0]};
                        textBuffer.insert(mPrevThree[0], CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4143};
                        textBuffer.insert(4143, CodePoint3);
                    }

                } else if ((mPrevThree[0] == 4145 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4156)
                        || (mPrevThree[0] == 4228 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4156)
                        || (mPrevThree[0] == 4141 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4156)
                        || (mPrevThree[0] == 4142 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4156)
                        || (MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4141 && mPrevTwo[0] == 4144)
                        || (MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4142 && mPrevTwo[0] == 4144)) {

                    // Same as the 4143 rows but with 4144 at depth 2: [4156, 4228, 4144, 4157]
                    // becomes [4156, 4157, 4228, 4144].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevThree[0]};
                        textBuffer.insert(mPrevThree[0], CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4144};
                        textBuffer.insert(4144, CodePoint3);
                    }

                } else if ((MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4145 && mPrevTwo[0] == 4141)
                        || (mPrevFour[0] == 4156 && mPrevThree[0] == 4145 && mPrevTwo[0] == 4141)) {

                    // 4145 then 4141 after an isConsonant code or 4156: [C, 4145, 4141, 4157]
                    // becomes [C, 4157, 4145, 4141]. Both signs are written back as constants
                    // here.
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4145};
                        textBuffer.insert(4145, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4141};
                        textBuffer.insert(4141, CodePoint3);
                    }

                } else if ((MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4228 && mPrevTwo[0] == 4141)
                        || (mPrevFour[0] == 4156 && mPrevThree[0] == 4228 && mPrevTwo[0] == 4141)) {

                    // 4228 then 4141: [4156, 4228, 4141, 4157] becomes [4156, 4157, 4228, 4141].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4228};
                        textBuffer.insert(4228, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4141};
                        textBuffer.insert(4141, CodePoint3);
                    }

                } else if ((MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4145 && mPrevTwo[0] == 4150)) {

                    // 4145 then 4150 is accepted only after an isConsonant code, not after 4156:
                    // [C, 4145, 4150, 4157] becomes [C, 4157, 4145, 4150].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4145};
                        textBuffer.insert(4145, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4150};
                        textBuffer.insert(4150, CodePoint3);
                    }

                } else if ((MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4228 && mPrevTwo[0] == 4150)) {

                    // 4228 then 4150, also only after an isConsonant code: [C, 4228, 4150, 4157]
                    // becomes [C, 4157, 4228, 4150].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4228};
                        textBuffer.insert(4228, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4150};
                        textBuffer.insert(4150, CodePoint3);
                    }

                } else if ((MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4145 && mPrevTwo[0] == 4142)
                        || (mPrevFour[0] == 4156 && mPrevThree[0] == 4145 && mPrevTwo[0] == 4142)) {

                    // 4145 then 4142 after an isConsonant code or 4156: [C, 4145, 4142, 4157]
                    // becomes [C, 4157, 4145, 4142].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4145};
                        textBuffer.insert(4145, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4142};
                        textBuffer.insert(4142, CodePoint3);
                    }

                } else if ((MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4228 && mPrevTwo[0] == 4142)
                        || (mPrevFour[0] == 4156 && mPrevThree[0] == 4228 && mPrevTwo[0] == 4142)) {

                    // 4228 then 4142: [4156, 4228, 4142, 4157] becomes [4156, 4157, 4228, 4142].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4228};
                        textBuffer.insert(4228, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4142};
                        textBuffer.insert(4142, CodePoint3);
                    }

                } else if ((MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4143 && mPrevTwo[0] == 4150)
                        || (MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4144 && mPrevTwo[0] == 4150)) {

                    // 4143 or 4144 then 4150 after an isConsonant code. The first sign comes back
                    // from mPrevThree, so [C, 4144, 4150, 4157] becomes [C, 4157, 4144, 4150].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevThree[0]};
                        textBuffer.insert(mPrevThree[0], CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4150};
                        textBuffer.insert(4150, CodePoint3);
                    }

                }
            }

            // Five-code pass for three signs after 4156. Depth 5 is read here through
            // codesFromEnd, unlike the peek(-5) reads in handleCodeSetExtended.
            if (textBuffer.length() >= 5) {
                int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                int[] mPrevFive = ColorBinder.codesFromEnd(textBuffer, 5);
                int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                // Matches [4156, 4145, 4141 or 4142, 4143, 4157]. The typed 4157 moves in front of
                // all three signs, giving [4156, 4157, 4145, 4141, 4143].
                if ((mPrevThree[0] == 4141 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)
                        || (mPrevThree[0] == 4142 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)) {

                    // Four undos remove the three signs and the typed code, one code more than
                    // dropLastThree would remove. The 4156 at depth 5 stays.
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4145};
                        textBuffer.insert(4145, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{mPrevThree[0]};
                        textBuffer.insert(mPrevThree[0], CodePoint3);
                    }
                    {
                        int[] CodePoint4 = new int[]{4143};
                        textBuffer.insert(4143, CodePoint4);
                    }

                } else if ((mPrevThree[0] == 4141 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4228 && mPrevFive[0] == 4156)
                        || (mPrevThree[0] == 4142 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4228 && mPrevFive[0] == 4156)) {

                    // Same with 4228 in place of 4145: [4156, 4228, 4142, 4143, 4157] becomes
                    // [4156, 4157, 4228, 4142, 4143].
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4228};
                        textBuffer.insert(4228, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{mPrevThree[0]};
                        textBuffer.insert(mPrevThree[0], CodePoint3);
                    }
                    {
                        int[] CodePoint4 = new int[]{4143};
                        textBuffer.insert(4143, CodePoint4);
                    }

                } else if ((mPrevThree[0] == 4141 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)
                        || (mPrevThree[0] == 4142 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)) {

                    // 4144 as the last sign: [4156, 4145, 4141, 4144, 4157] becomes [4156, 4157,
                    // 4145, 4141, 4144].
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4145};
                        textBuffer.insert(4145, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{mPrevThree[0]};
                        textBuffer.insert(mPrevThree[0], CodePoint3);
                    }
                    {
                        int[] CodePoint4 = new int[]{4144};
                        textBuffer.insert(4144, CodePoint4);
                    }

                } else if ((mPrevThree[0] == 4141 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4228 && mPrevFive[0] == 4156)
                        || (mPrevThree[0] == 4142 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4228 && mPrevFive[0] == 4156)) {

                    // 4228 together with 4144: [4156, 4228, 4142, 4144, 4157] becomes [4156, 4157,
                    // 4228, 4142, 4144].
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4228};
                        textBuffer.insert(4228, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{mPrevThree[0]};
                        textBuffer.insert(mPrevThree[0], CodePoint3);
                    }
                    {
                        int[] CodePoint4 = new int[]{4144};
                        textBuffer.insert(4144, CodePoint4);
                    }

                }
            }

        } else if (code == 4155) {

            // A typed 4155 moves in front of a single sign that follows an isConsonant code. [C,
            // S, 4155] becomes [C, 4155, S] for S equal to 4145, 4228, 4142, 4141 or 4157. The
            // five branches differ only in S, and the first match wins.
            if (textBuffer.length() >= 3) {
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                // For 4145: [C, 4145, 4155] becomes [C, 4155, 4145].
                if (MyanmarInputService.isConsonant(mPrevThree[0]) && mPrevTwo[0] == 4145) {
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4145};
                        textBuffer.insert(4145, CodePoint2);
                    }

                } else if (MyanmarInputService.isConsonant(mPrevThree[0]) && mPrevTwo[0] == 4228) {
                    // For 4228, giving [C, 4155, 4228].
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4228};
                        textBuffer.insert(4228, CodePoint2);
                    }

                } else if (MyanmarInputService.isConsonant(mPrevThree[0]) && mPrevTwo[0] == 4142) {
                    // For 4142, giving [C, 4155, 4142].
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4142};
                        textBuffer.insert(4142, CodePoint2);
                    }

                } else if (MyanmarInputService.isConsonant(mPrevThree[0]) && mPrevTwo[0] == 4141) {
                    // For 4141, giving [C, 4155, 4141].
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4141};
                        textBuffer.insert(4141, CodePoint2);
                    }

                } else if (MyanmarInputService.isConsonant(mPrevThree[0]) && mPrevTwo[0] == 4157) {
                    // For 4157, giving [C, 4155, 4157]. A 4155 typed after any sign not listed
                    // here stays last.
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4157};
                        textBuffer.insert(4157, CodePoint2);
                    }

                }
            }

        } else if (code == 4141 || code == 4142 || code == 4147) {

            // A typed 4141, 4142 or 4147 is moved in front of a preceding 4143 or 4144. Three
            // blocks follow, each re-reading the buffer, for bases at depth 3, 4 and 5.
            if (textBuffer.length() >= 3) {
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                // Eight accepted pairs: 4143 or 4144 at depth 2 after an isConsonant code, 4156,
                // 4145 or 4228. Example: [C, 4143, 4141] becomes [C, 4141, 4143].
                if ((MyanmarInputService.isConsonant(mPrevThree[0]) && mPrevTwo[0] == 4143)
                        || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4143)
                        || (mPrevThree[0] == 4145 && mPrevTwo[0] == 4143)
                        || (mPrevThree[0] == 4145 && mPrevTwo[0] == 4144)
                        || (MyanmarInputService.isConsonant(mPrevThree[0]) && mPrevTwo[0] == 4144)
                        || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4144)
                        || (mPrevThree[0] == 4228 && mPrevTwo[0] == 4143)
                        || (mPrevThree[0] == 4228 && mPrevTwo[0] == 4144)) {

                    // Two undos remove the typed code and the 4143 or 4144. That sign is written
                    // back from mPrevTwo, after the typed code.
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevTwo[0]};
                        textBuffer.insert(mPrevTwo[0], CodePoint2);
                    }

                }
            }

            // Every row in this branch needs 4143 or 4144 at depth 2. Once any block has moved the
            // typed code, depth 2 holds the typed code instead, so no later block in this branch
            // can match the same keystroke.
            if (textBuffer.length() >= 4) {
                int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                // Four-code tails of 4156, then 4145 or 4228, then 4143 or 4144. Only the last
                // sign and the typed code swap, so [4156, 4228, 4144, 4142] becomes [4156, 4228,
                // 4142, 4144].
                if ((mPrevTwo[0] == 4143 && mPrevThree[0] == 4145 && mPrevFour[0] == 4156)
                        || (mPrevTwo[0] == 4144 && mPrevThree[0] == 4145 && mPrevFour[0] == 4156)
                        || (mPrevTwo[0] == 4143 && mPrevThree[0] == 4228 && mPrevFour[0] == 4156)
                        || (mPrevTwo[0] == 4144 && mPrevThree[0] == 4228 && mPrevFour[0] == 4156)) {

                    // Two undos are enough because depth 3 and depth 4 keep their places.
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevTwo[0]};
                        textBuffer.insert(mPrevTwo[0], CodePoint2);
                    }

                } else if ((MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4158 && mPrevTwo[0] == 4143)) {

                    // 4158 between an isConsonant code and 4143: [C, 4158, 4143, 4141] becomes [C,
                    // 4158, 4141, 4143]. dropLastThree removes the 4158 too, so it is written back
                    // first as a constant.
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{4158};
                        textBuffer.insert(4158, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4143};
                        textBuffer.insert(4143, CodePoint3);
                    }

                } else if ((MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4158 && mPrevTwo[0] == 4144)) {

                    // Same with 4144: [C, 4158, 4144, 4142] becomes [C, 4158, 4142, 4144].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{4158};
                        textBuffer.insert(4158, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4144};
                        textBuffer.insert(4144, CodePoint3);
                    }

                } else if ((MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4155 && mPrevTwo[0] == 4143)
                        || (MyanmarInputService.isConsonant(mPrevFour[0]) && mPrevThree[0] == 4155 && mPrevTwo[0] == 4144)) {

                    // 4155 between an isConsonant code and 4143 or 4144 is a plain two-code swap:
                    // [C, 4155, 4143, 4141] becomes [C, 4155, 4141, 4143].
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevTwo[0]};
                        textBuffer.insert(mPrevTwo[0], CodePoint2);
                    }

                }
            }

            if (textBuffer.length() >= 5) {
                int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                int[] mPrevFive = ColorBinder.codesFromEnd(textBuffer, 5);
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                // Five-code tails of 4156, then 4157 or 4158, then 4145 or 4228, then 4143 or
                // 4144. Again only the last sign and the typed code swap: [4156, 4157, 4228, 4144,
                // 4142] becomes [4156, 4157, 4228, 4142, 4144].
                if ((mPrevTwo[0] == 4144 && mPrevThree[0] == 4145 && mPrevFour[0] == 4157 && mPrevFive[0] == 4156)
                        || (mPrevTwo[0] == 4143 && mPrevThree[0] == 4145 && mPrevFour[0] == 4157 && mPrevFive[0] == 4156)
                        || (mPrevTwo[0] == 4144 && mPrevThree[0] == 4145 && mPrevFour[0] == 4158 && mPrevFive[0] == 4156)
                        || (mPrevTwo[0] == 4143 && mPrevThree[0] == 4145 && mPrevFour[0] == 4158 && mPrevFive[0] == 4156)
                        || (mPrevTwo[0] == 4144 && mPrevThree[0] == 4228 && mPrevFour[0] == 4157 && mPrevFive[0] == 4156)
                        || (mPrevTwo[0] == 4143 && mPrevThree[0] == 4228 && mPrevFour[0] == 4157 && mPrevFive[0] == 4156)
                        || (mPrevTwo[0] == 4144 && mPrevThree[0] == 4228 && mPrevFour[0] == 4158 && mPrevFive[0] == 4156)
                        || (mPrevTwo[0] == 4143 && mPrevThree[0] == 4228 && mPrevFour[0] == 4158 && mPrevFive[0] == 4156)) {

                    // Two undos, as in the four-code case; depths 3 to 5 stay in place.
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevTwo[0]};
                        textBuffer.insert(mPrevTwo[0], CodePoint2);
                    }

                }

            }


        } else if (code == 43489 || code == 43490 || code == 43492 || code == 4217 || code == 4224
                || code == 43622 || code == 43623 || code == 43624 || code == 43625 || code == 4216
                || code == 4112 || code == 4220 || code == 4121 || code == 4130 || code == 4117
                || code == 4213 || code == 4110 || code == 4125 || code == 4225 || code == 43617
                || code == 4219 || code == 43491 || code == 4223 || code == 4215 || code == 4123
                || code == 4126 || code == 4100 || code == 4221 || code == 4113 || code == 4214
                || code == 4124 || code == 4122 || code == 4218 || code == 4222 || code == 43626
                || code == 43488 || code == 43630) {

            // A consonant typed after a placeholder and the E sign takes the placeholder's place
            if (textBuffer.length() >= 3) {
                // Only the codes listed in the condition above reach this rewrite. Any other typed
                // code leaves the 8204 where it is.
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                // [x, 8204, 4145, K] becomes [x, K, 4145]. dropLastThree removes the placeholder,
                // the sign and K, and only K and the sign come back.
                if (mPrevThree[0] == 8204 && mPrevTwo[0] == 4145) {

                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4145};
                        // 4145 is written after K, so the sign that came before the letter now
                        // follows it.
                        textBuffer.insert(4145, CodePoint2);
                    }

                } else if (mPrevThree[0] == 8204 && mPrevTwo[0] == 4228) {

                    // Same for the 4228 pair: [x, 8204, 4228, K] becomes [x, K, 4228].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4228};
                        textBuffer.insert(4228, CodePoint2);
                    }

                }
            }
        }

    }

    /**
     * Runs a larger rule set than the handlers above. Fixed expansions for 613500, 900020 to
     * 900044 and several 9000x keys are tried first. Only when none of them matches and isOnSale
     * is true are the reordering rules for typed codes applied, using isExtendedConsonant in place
     * of isConsonant. With isOnSale false, any code outside the listed keys leaves the buffer
     * unchanged.
     */
    public static void handleCodeSetExtended(@NonNull TextBuffer textBuffer, int code, boolean isOnSale) {

        // 613500 needs no context: [x, 613500] becomes [x, 4153, 4186].
        if (code == 613500) {

            textBuffer.undo();

            {
                int[] CodePoint1 = new int[]{4153};
                textBuffer.insert(4153, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4186};
                textBuffer.insert(4186, CodePoint2);
            }

        } else if (code == 900021) {

            // 900021 to 900044 share one shape. When the key follows an isExtendedConsonant code
            // and 4145, the 4145 is lifted out, 4153 and one letter go in, and 4145 is re-added
            // after them. For 900021 the letter is 4102, so [E, 4145, 900021] becomes [E, 4153,
            // 4102, 4145].
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                // Two undos remove the key and 4145 but keep E in place, unlike the 8204 branches,
                // which drop three codes.
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4102};
                    textBuffer.insert(4102, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    // 4145 goes back last, so it follows the new pair instead of sitting between E
                    // and 4153.
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                // Without that tail only the key is replaced: [x, 900021] becomes [x, 4153, 4102].
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4102};
                    textBuffer.insert(4102, CodePoint2);
                }

            }

        } else if (code == 900022) {

            // 900022 inserts 4112 after 4153: [E, 4145, 900022] becomes [E, 4153, 4112, 4145], and
            // otherwise [x, 900022] becomes [x, 4153, 4112].
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4112};
                    textBuffer.insert(4112, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4112};
                    textBuffer.insert(4112, CodePoint2);
                }

            }

        } else if (code == 900023) {

            // 900023 uses 4116: [E, 4145, 900023] becomes [E, 4153, 4116, 4145].
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4116};
                    textBuffer.insert(4116, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4116};
                    textBuffer.insert(4116, CodePoint2);
                }

            }

        } else if (code == 900024) {

            // 900024 uses 4121, the same letter that 900011 places before 4154.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4121};
                    textBuffer.insert(4121, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4121};
                    textBuffer.insert(4121, CodePoint2);
                }

            }

        } else if (code == 900025) {

            // 900025 uses 4129. Without the consonant and 4145 tail, [x, 900025] becomes [x, 4153,
            // 4129].
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4129};
                    textBuffer.insert(4129, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4129};
                    textBuffer.insert(4129, CodePoint2);
                }

            }

        } else if (code == 900026) {

            // 900026 uses 4117 after 4153, with 4145 re-added when the tail matches.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4117};
                    textBuffer.insert(4117, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4117};
                    textBuffer.insert(4117, CodePoint2);
                }

            }

        } else if (code == 900027) {

            // 900027 uses 4096: [E, 4145, 900027] becomes [E, 4153, 4096, 4145].
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4096};
                    textBuffer.insert(4096, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4096};
                    textBuffer.insert(4096, CodePoint2);
                }

            }

        } else if (code == 900028) {

            // 900028 uses 4100, the first code of the 90002 expansion.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4100};
                    textBuffer.insert(4100, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4100};
                    textBuffer.insert(4100, CodePoint2);
                }

            }

        } else if (code == 900029) {

            // 900029 uses 4126.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4126};
                    textBuffer.insert(4126, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4126};
                    textBuffer.insert(4126, CodePoint2);
                }

            }

        } else if (code == 900030) {

            // 900030 uses 4101.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4101};
                    textBuffer.insert(4101, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4101};
                    textBuffer.insert(4101, CodePoint2);
                }

            }

        } else if (code == 900031) {

            // 900031 uses 4119.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4119};
                    textBuffer.insert(4119, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4119};
                    textBuffer.insert(4119, CodePoint2);
                }

            }

        } else if (code == 900032) {

            // 900032 uses 4114, the first code of the 900010 expansion.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4114};
                    textBuffer.insert(4114, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4114};
                    textBuffer.insert(4114, CodePoint2);
                }

            }

        } else if (code == 900033) {

            // 900033 uses 4115.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4115};
                    textBuffer.insert(4115, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4115};
                    textBuffer.insert(4115, CodePoint2);
                }

            }

        } else if (code == 900034) {

            // 900034 uses 4098.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4098};
                    textBuffer.insert(4098, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4098};
                    textBuffer.insert(4098, CodePoint2);
                }

            }

        } else if (code == 900035) {

            // 900035 uses 4118.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4118};
                    textBuffer.insert(4118, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4118};
                    textBuffer.insert(4118, CodePoint2);
                }

            }

        } else if (code == 900036) {

            // 900036 uses 4103.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4103};
                    textBuffer.insert(4103, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4103};
                    textBuffer.insert(4103, CodePoint2);
                }

            }

        } else if (code == 900037) {

            // 900037 uses 4113.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4113};
                    textBuffer.insert(4113, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4113};
                    textBuffer.insert(4113, CodePoint2);
                }

            }

        } else if (code == 900038) {

            // 900038 uses 4097.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4097};
                    textBuffer.insert(4097, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4097};
                    textBuffer.insert(4097, CodePoint2);
                }

            }

        } else if (code == 900039) {

            // 900039 uses 4099.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4099};
                    textBuffer.insert(4099, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4099};
                    textBuffer.insert(4099, CodePoint2);
                }

            }

        } else if (code == 900040) {

            // 900040 uses 4124.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4124};
                    textBuffer.insert(4124, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4124};
                    textBuffer.insert(4124, CodePoint2);
                }

            }

        } else if (code == 900041) {

            // 900041 uses 4120.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4120};
                    textBuffer.insert(4120, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4120};
                    textBuffer.insert(4120, CodePoint2);
                }

            }

        } else if (code == 900042) {

            // 900042 uses 4127.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4127};
                    textBuffer.insert(4127, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4127};
                    textBuffer.insert(4127, CodePoint2);
                }

            }

        } else if (code == 900043) {

            // 900043 uses 4110: [E, 4145, 900043] becomes [E, 4153, 4110, 4145].
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {
                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4110};
                    textBuffer.insert(4110, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4110};
                    textBuffer.insert(4110, CodePoint2);
                }

            }

        } else if (code == 900044) {

            // 900044 uses 4106. It is the last key of this shape; the keys after it go back to
            // unconditional or 8204-based rewrites.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && MyanmarInputService.isExtendedConsonant(ColorBinder.codesFromEnd(textBuffer, 3)[0])) {

                textBuffer.undo();
                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4106};
                    textBuffer.insert(4106, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2_1);
                }

            } else {

                textBuffer.undo();

                {
                    int[] CodePoint1 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4106};
                    textBuffer.insert(4106, CodePoint2);
                }

            }

        } else if (code == 90002) {

            // Same rewrite as 90002 in handleCodeSet90000: [x, 90002] becomes [x, 4100, 4154,
            // 4153].
            textBuffer.undo();
            {
                int[] CodePoint1 = new int[]{4100};
                textBuffer.insert(4100, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4154};
                textBuffer.insert(4154, CodePoint2);
            }
            {
                int[] CodePoint3 = new int[]{4153};
                textBuffer.insert(4153, CodePoint3);
            }

        } else if (code == 90007) {

            // 90007 becomes the two signs 4143, 4150 with no context check.
            textBuffer.undo();
            {
                int[] CodePoint1 = new int[]{4143};
                textBuffer.insert(4143, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4150};
                textBuffer.insert(4150, CodePoint2);
            }

        } else if (code == 90008) {

            // 90008 gives [x, 4145, 4140]. Here 4145 is written first, not re-added last as in the
            // keys above.
            textBuffer.undo();
            {
                int[] CodePoint1 = new int[]{4145};
                textBuffer.insert(4145, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4140};
                textBuffer.insert(4140, CodePoint2);
            }

        } else if (code == 90009) {

            // 90009 differs from 90008 only in its second code: [x, 4145, 4139].
            textBuffer.undo();
            {
                int[] CodePoint1 = new int[]{4145};
                textBuffer.insert(4145, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4139};
                textBuffer.insert(4139, CodePoint2);
            }

        } else if (code == 900020) {

            // 900020 expands unconditionally into four codes: [x, 4096, 4155, 4117, 4154].
            textBuffer.undo();
            {
                int[] CodePoint1 = new int[]{4096};
                textBuffer.insert(4096, CodePoint1);
            }
            {
                int[] CodePoint2 = new int[]{4155};
                textBuffer.insert(4155, CodePoint2);
            }
            {
                int[] CodePoint3 = new int[]{4117};
                textBuffer.insert(4117, CodePoint3);
            }
            {
                int[] CodePoint4 = new int[]{4154};
                textBuffer.insert(4154, CodePoint4);
            }

        } else if (code == 90003) {

            // Same 8204, 4145 test as in handleCodeSet90000: [x, 8204, 4145, 90003] becomes [x,
            // 4107, 4153, 4108, 4145], dropping the 8204.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && ColorBinder.codesFromEnd(textBuffer, 3)[0] == 8204) {
                android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                {
                    int[] CodePoint1 = new int[]{4107};
                    textBuffer.insert(4107, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4108};
                    textBuffer.insert(4108, CodePoint2_1);
                }

                {
                    int[] CodePoint1_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint1_1);
                }

            } else {
                // Without the pair: [x, 90003] becomes [x, 4107, 4153, 4108].
                textBuffer.undo();
                {
                    int[] CodePoint1 = new int[]{4107};
                    textBuffer.insert(4107, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint3 = new int[]{4108};
                    textBuffer.insert(4108, CodePoint3);
                }
            }

        } else if (code == 90000) {

            // Same as 90000 in handleCodeSet90000. It produces 4111, 4153, 4108 and re-adds 4145
            // when the 8204 pair precedes the key.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && ColorBinder.codesFromEnd(textBuffer, 3)[0] == 8204) {

                android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                {
                    int[] CodePoint1 = new int[]{4111};
                    textBuffer.insert(4111, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4108};
                    textBuffer.insert(4108, CodePoint2_1);
                }

                {
                    int[] CodePoint1_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint1_1);
                }

            } else {

                textBuffer.undo();
                {
                    int[] CodePoint1 = new int[]{4111};
                    textBuffer.insert(4111, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint3 = new int[]{4108};
                    textBuffer.insert(4108, CodePoint3);
                }

            }
        } else if (code == 90004) {

            // 90004 follows the same pattern with 4109, 4153, 4110: [x, 8204, 4145, 90004] becomes
            // [x, 4109, 4153, 4110, 4145].
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && ColorBinder.codesFromEnd(textBuffer, 3)[0] == 8204) {

                android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                {
                    int[] CodePoint1 = new int[]{4109};
                    textBuffer.insert(4109, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4110};
                    textBuffer.insert(4110, CodePoint2_1);
                }

                {
                    int[] CodePoint1_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint1_1);
                }

            } else {

                // Fallback: [x, 90004] becomes [x, 4109, 4153, 4110].
                textBuffer.undo();
                {
                    int[] CodePoint1 = new int[]{4109};
                    textBuffer.insert(4109, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint3 = new int[]{4110};
                    textBuffer.insert(4110, CodePoint3);
                }

            }

        } else if (code == 90006) {

            // Same as 90006 in handleCodeSet90000: 4111, 4153, 4109, with 4145 re-added when the
            // 8204 pair is present.
            if (textBuffer.length() >= 3 && StackPeekTail.peek(textBuffer, -2)[0] == 4145 && ColorBinder.codesFromEnd(textBuffer, 3)[0] == 8204) {

                android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                {
                    int[] CodePoint1 = new int[]{4111};
                    textBuffer.insert(4111, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint2_1 = new int[]{4109};
                    textBuffer.insert(4109, CodePoint2_1);
                }

                {
                    int[] CodePoint1_1 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint1_1);
                }

            } else {

                textBuffer.undo();
                {
                    int[] CodePoint1 = new int[]{4111};
                    textBuffer.insert(4111, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4153};
                    textBuffer.insert(4153, CodePoint2);
                }
                {
                    int[] CodePoint3 = new int[]{4109};
                    textBuffer.insert(4109, CodePoint3);
                }

            }

        } else if (isOnSale) {

            // Reached only when no key above matched and isOnSale is true. A bare 4145 is stored
            // behind 8204, the same rule as in handleStrokeCodes, so the consonant branch further
            // down can later replace the 8204.
            if (code == 4145) {
                textBuffer.undo();
                {
                    int[] CodePoint1 = new int[]{8204};
                    textBuffer.insert(8204, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4145};
                    textBuffer.insert(4145, CodePoint2);
                }

            }

            else if (code == 4174) {
                // 4174 is kept and followed by three fixed codes: [x, 4174] becomes [x, 4174,
                // 4100, 4154, 4152]. The typed code is undone and written back from code, so the
                // four codes go in as one run.
                textBuffer.undo();
                {
                    int[] CodePoint1 = new int[]{code};
                    textBuffer.insert(code, CodePoint1);
                }
                {
                    int[] CodePoint2 = new int[]{4100};
                    textBuffer.insert(4100, CodePoint2);
                }
                {
                    int[] CodePoint3 = new int[]{4154};
                    textBuffer.insert(4154, CodePoint3);
                }
                {
                    int[] CodePoint4 = new int[]{4152};
                    textBuffer.insert(4152, CodePoint4);
                }

            }

            else if (code == 4156) {

                // Same swap as in handleStrokeCodes, but tested with isExtendedConsonant and only
                // for 4145: [E, 4145, 4156] becomes [E, 4156, 4145]. A 4228 at depth 2 is not
                // moved here.
                if (textBuffer.length() >= 3) {
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                    if (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4145) {

                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }

                    }
                }
            }

            else if (code == 4143 || code == 4144) {

                if (textBuffer.length() >= 3) {
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                    // A typed 4143 or 4144 moves in front of 4150 when that 4150 follows 4155,
                    // 4158, 4145, 4156 or an isExtendedConsonant code: [E, 4150, 4143] becomes [E,
                    // 4143, 4150].
                    if ((mPrevThree[0] == 4155 && mPrevTwo[0] == 4150)
                            || (mPrevThree[0] == 4158 && mPrevTwo[0] == 4150)
                            || (mPrevThree[0] == 4145 && mPrevTwo[0] == 4150)
                            || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4150)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4150)) {

                        textBuffer.undo();
                        // Two undos remove the typed sign and 4150. The 4150 is written back as a
                        // constant after the typed code.
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4150};
                            textBuffer.insert(4150, CodePoint2);
                        }

                    }
                }
            }

            else if (code == 4155) {
                if (textBuffer.length() >= 3) {
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                    // A typed 4155 moves in front of 4145, 4142, 4141 or 4157 after an
                    // isExtendedConsonant code. This list has four signs, without the 4228 of
                    // handleStrokeCodes. Example: [E, 4142, 4155] becomes [E, 4155, 4142].
                    if (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4145) {
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }

                    } else if (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4142) {
                        // For 4142: [E, 4142, 4155] becomes [E, 4155, 4142].
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4142};
                            textBuffer.insert(4142, CodePoint2);
                        }

                    } else if (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4141) {
                        // For 4141, giving [E, 4155, 4141].
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4141};
                            textBuffer.insert(4141, CodePoint2);
                        }

                    } else if (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4157) {
                        // For 4157, giving [E, 4155, 4157].
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4157};
                            textBuffer.insert(4157, CodePoint2);
                        }

                    }
                }
            }

            else if (code == 4157) {

                // The typed 4157 is checked against three-, four- and five-code tails, each block
                // reading the buffer as the one before left it. As in handleStrokeCodes, a
                // rewritten tail matches no later row, so at most one rewrite happens per
                // keystroke.
                if (textBuffer.length() >= 3) {
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);

                    // Eleven pairs: the handleStrokeCodes list, tested with isExtendedConsonant
                    // and without the 4228 rows. Example: [E, 4150, 4157] becomes [E, 4157, 4150].
                    if ((mPrevThree[0] == 4156 && mPrevTwo[0] == 4144)
                            || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4143)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4145)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4141)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4142)
                            || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4141)
                            || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4142)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4150)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4146)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4143)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4144)) {

                        // The sign at depth 2 is written back from mPrevTwo, which was read before
                        // the undos.
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevTwo[0]};
                            textBuffer.insert(mPrevTwo[0], CodePoint2);
                        }

                    } else if ((mPrevThree[0] == 4156 && mPrevTwo[0] == 4145)
                            || (mPrevThree[0] == 4155 && mPrevTwo[0] == 4145)) {

                        // [4155, 4145, 4157] becomes [4155, 4157, 4145]. Depth 3 is removed by
                        // dropLastThree and rebuilt from mPrevThree.
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{mPrevThree[0]};
                            textBuffer.insert(mPrevThree[0], CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{code};
                            textBuffer.insert(code, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint3);
                        }

                    }
                }

                if (textBuffer.length() >= 4) {
                    // In this block mPrevThree holds the depth-4 code and mPrevFour holds the
                    // depth-3 code. Every condition and insert below uses them that way.
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 4);
                    int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);

                    // [4156, X, 4143, 4157] with X equal to 4145, 4141 or 4142, or [E, 4141 or
                    // 4142, 4143, 4157], becomes [.., 4157, X, 4143]. X comes back from mPrevFour,
                    // the depth-3 code.
                    if ((mPrevFour[0] == 4145 && mPrevTwo[0] == 4143 && mPrevThree[0] == 4156)
                            || (mPrevFour[0] == 4141 && mPrevTwo[0] == 4143 && mPrevThree[0] == 4156)
                            || (mPrevFour[0] == 4142 && mPrevTwo[0] == 4143 && mPrevThree[0] == 4156)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevFour[0] == 4141 && mPrevTwo[0] == 4143)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevFour[0] == 4142 && mPrevTwo[0] == 4143)) {

                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevFour[0]};
                            textBuffer.insert(mPrevFour[0], CodePoint2);
                        }

                        {
                            int[] CodePoint2_1 = new int[]{4143};
                            textBuffer.insert(4143, CodePoint2_1);
                        }

                    } else if ((mPrevFour[0] == 4145 && mPrevTwo[0] == 4144 && mPrevThree[0] == 4156)
                            || (mPrevFour[0] == 4141 && mPrevTwo[0] == 4144 && mPrevThree[0] == 4156)
                            || (mPrevFour[0] == 4142 && mPrevTwo[0] == 4144 && mPrevThree[0] == 4156)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevFour[0] == 4141 && mPrevTwo[0] == 4144)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevFour[0] == 4142 && mPrevTwo[0] == 4144)) {

                        // Same with 4144 last: [4156, 4141, 4144, 4157] becomes [4156, 4157, 4141,
                        // 4144].
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevFour[0]};
                            textBuffer.insert(mPrevFour[0], CodePoint2);
                        }

                        {
                            int[] CodePoint2_1 = new int[]{4144};
                            textBuffer.insert(4144, CodePoint2_1);
                        }

                    } else if ((MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevFour[0] == 4145 && mPrevTwo[0] == 4141)
                            || (mPrevThree[0] == 4156 && mPrevFour[0] == 4145 && mPrevTwo[0] == 4141)) {

                        // [E, 4145, 4141, 4157], or the same after 4156, becomes [E, 4157, 4145,
                        // 4141].
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4141};
                            textBuffer.insert(4141, CodePoint3);
                        }

                    } else if (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevFour[0] == 4145 && mPrevTwo[0] == 4150) {

                        // Only after an isExtendedConsonant code: [E, 4145, 4150, 4157] becomes
                        // [E, 4157, 4145, 4150].
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4150};
                            textBuffer.insert(4150, CodePoint3);
                        }

                    } else if ((MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevFour[0] == 4145 && mPrevTwo[0] == 4142)
                            || (mPrevThree[0] == 4156 && mPrevFour[0] == 4145 && mPrevTwo[0] == 4142)) {

                        // [E, 4145, 4142, 4157], or the same with 4156 first, becomes [E, 4157,
                        // 4145, 4142].
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4142};
                            textBuffer.insert(4142, CodePoint3);

                        }

                    } else if ((MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevFour[0] == 4143 && mPrevTwo[0] == 4150)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevFour[0] == 4144 && mPrevTwo[0] == 4150)) {

                        // [E, 4143 or 4144, 4150, 4157] becomes [E, 4157, 4143 or 4144, 4150]. The
                        // first sign comes from mPrevFour.
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevFour[0]};
                            textBuffer.insert(mPrevFour[0], CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4150};
                            textBuffer.insert(4150, CodePoint3);
                        }

                    }


                }

                if (textBuffer.length() >= 5) {
                    int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                    // Depth 5 is read here through peek at -5, while depths 3 and 4 use
                    // codesFromEnd.
                    int[] mPrevFive = StackPeekTail.peek(textBuffer, -5);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);

                    // [4156, 4145, 4141 or 4142, 4143, 4157] becomes [4156, 4157, 4145, 4141 or
                    // 4142, 4143]. Only the 4145 rows of the handleStrokeCodes version are kept
                    // here.
                    if ((mPrevThree[0] == 4141 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)
                            || (mPrevThree[0] == 4142 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)) {

                        // Four undos remove 4145, the middle sign, 4143 and the typed code. The
                        // middle sign is written back from mPrevThree, which in this block is the
                        // depth-3 code.
                        textBuffer.undo();
                        textBuffer.undo();
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{mPrevThree[0]};
                            textBuffer.insert(mPrevThree[0], CodePoint3);
                        }
                        {
                            int[] CodePoint4 = new int[]{4143};
                            textBuffer.insert(4143, CodePoint4);
                        }

                    } else if ((mPrevThree[0] == 4141 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)
                            || (mPrevThree[0] == 4142 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)) {

                        // Same with 4144 last: [4156, 4145, 4142, 4144, 4157] becomes [4156, 4157,
                        // 4145, 4142, 4144].
                        textBuffer.undo();
                        textBuffer.undo();
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{mPrevThree[0]};
                            textBuffer.insert(mPrevThree[0], CodePoint3);
                        }
                        {
                            int[] CodePoint4 = new int[]{4144};
                            textBuffer.insert(4144, CodePoint4);
                        }

                    }

                }


            }

            else if (code == 4158 || code == 4192) {

                // 4158 and 4192 get the same three-pass treatment as 4157 above, with the typed
                // code in place of 4157.
                if (textBuffer.length() >= 3) {
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);

                    // The 4157 pair list plus one more row, 4157 followed by 4145: [4157, 4145,
                    // 4158] becomes [4157, 4158, 4145].
                    if ((mPrevThree[0] == 4156 && mPrevTwo[0] == 4144)
                            || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4143)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4145)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4141)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4142)
                            || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4141)
                            || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4142)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4150)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4146)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4143)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4144)
                            || (mPrevThree[0] == 4157 && mPrevTwo[0] == 4145)) {

                        // Only the sign at depth 2 and the typed code swap; depth 3 stays.
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevTwo[0]};
                            textBuffer.insert(mPrevTwo[0], CodePoint2);
                        }

                    } else if ((mPrevThree[0] == 4156 && mPrevTwo[0] == 4145)
                            || (mPrevThree[0] == 4155 && mPrevTwo[0] == 4145)) {

                        // [4156, 4145, 4192] becomes [4156, 4192, 4145], matching the second case
                        // of the 4157 branch.
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{mPrevThree[0]};
                            textBuffer.insert(mPrevThree[0], CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{code};
                            textBuffer.insert(code, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint3);
                        }

                    }
                }

                if (textBuffer.length() >= 4) {
                    int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                    // Here mPrevFour is depth 4 and mPrevFive is depth 3, and the rows below are
                    // written against those reads.
                    int[] mPrevFive = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);

                    // Same rows as the four-code block for 4157: [4156, 4145, 4143, 4158] becomes
                    // [4156, 4158, 4145, 4143].
                    if ((mPrevFive[0] == 4145 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4156)
                            || (mPrevFive[0] == 4141 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4156)
                            || (mPrevFive[0] == 4142 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4156)
                            || (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevFive[0] == 4141 && mPrevTwo[0] == 4143)
                            || (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevFive[0] == 4142 && mPrevTwo[0] == 4143)) {

                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevFive[0]};
                            textBuffer.insert(mPrevFive[0], CodePoint2);
                        }

                        {
                            int[] CodePoint2_1 = new int[]{4143};
                            textBuffer.insert(4143, CodePoint2_1);
                        }

                    } else if ((mPrevFive[0] == 4145 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4156)
                            || (mPrevFive[0] == 4141 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4156)
                            || (mPrevFive[0] == 4142 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4156)
                            || (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevFive[0] == 4141 && mPrevTwo[0] == 4144)
                            || (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevFive[0] == 4142 && mPrevTwo[0] == 4144)) {

                        // With 4144 last: [E, 4142, 4144, 4192] becomes [E, 4192, 4142, 4144].
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevFive[0]};
                            textBuffer.insert(mPrevFive[0], CodePoint2);
                        }

                        {
                            int[] CodePoint2_1 = new int[]{4144};
                            textBuffer.insert(4144, CodePoint2_1);
                        }

                    } else if ((MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevFive[0] == 4145 && mPrevTwo[0] == 4141)
                            || (mPrevFour[0] == 4156 && mPrevFive[0] == 4145 && mPrevTwo[0] == 4141)) {

                        // [E, 4145, 4141, 4158] becomes [E, 4158, 4145, 4141].
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4141};
                            textBuffer.insert(4141, CodePoint3);
                        }

                    } else if (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevFive[0] == 4145 && mPrevTwo[0] == 4150) {

                        // [E, 4145, 4150, 4158] becomes [E, 4158, 4145, 4150].
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4150};
                            textBuffer.insert(4150, CodePoint3);
                        }

                    } else if ((MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevFive[0] == 4145 && mPrevTwo[0] == 4142)
                            || (mPrevFour[0] == 4156 && mPrevFive[0] == 4145 && mPrevTwo[0] == 4142)) {

                        // [E, 4145, 4142, 4158] becomes [E, 4158, 4145, 4142].
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4142};
                            textBuffer.insert(4142, CodePoint3);

                        }
                    } else if (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevFive[0] == 4143 && mPrevTwo[0] == 4150) {

                        // [E, 4143, 4150, 4192] becomes [E, 4192, 4143, 4150]. The 4144 case
                        // follows as its own branch.
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevFive[0]};
                            textBuffer.insert(mPrevFive[0], CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4150};
                            textBuffer.insert(4150, CodePoint3);
                        }

                    } else if ((MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevFive[0] == 4144 && mPrevTwo[0] == 4150)) {

                        // [E, 4144, 4150, 4158] becomes [E, 4158, 4144, 4150].
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevFive[0]};
                            textBuffer.insert(mPrevFive[0], CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4150};
                            textBuffer.insert(4150, CodePoint3);
                        }

                    }

                }

                if (textBuffer.length() >= 5) {
                    int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                    int[] mPrevFive = StackPeekTail.peek(textBuffer, -5);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);

                    // Same five-code rows as for 4157, with peek at -5 for depth 5: [4156, 4145,
                    // 4141, 4143, 4192] becomes [4156, 4192, 4145, 4141, 4143].
                    if ((mPrevThree[0] == 4141 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)
                            || (mPrevThree[0] == 4142 && mPrevTwo[0] == 4143 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)) {

                        textBuffer.undo();
                        textBuffer.undo();
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{mPrevThree[0]};
                            textBuffer.insert(mPrevThree[0], CodePoint3);
                        }
                        {
                            int[] CodePoint4 = new int[]{4143};
                            textBuffer.insert(4143, CodePoint4);
                        }

                    } else if ((mPrevThree[0] == 4141 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)
                            || (mPrevThree[0] == 4142 && mPrevTwo[0] == 4144 && mPrevFour[0] == 4145 && mPrevFive[0] == 4156)) {

                        // Same with 4144 last.
                        textBuffer.undo();
                        textBuffer.undo();
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{mPrevThree[0]};
                            textBuffer.insert(mPrevThree[0], CodePoint3);
                        }
                        {
                            int[] CodePoint4 = new int[]{4144};
                            textBuffer.insert(4144, CodePoint4);
                        }

                    }

                }
            }

            else if (code == 4190 || code == 4191) {

                if (textBuffer.length() >= 3) {
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);

                    // 4190 and 4191 use only a three-code check. The pair list adds an
                    // isExtendedConsonant code followed by 4156, and 4157 followed by 4145, and it
                    // has no rows for 4156 before 4141 or 4142. Example: [E, 4156, 4190] becomes
                    // [E, 4190, 4156].
                    if ((mPrevThree[0] == 4156 && mPrevTwo[0] == 4144)
                            || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4143)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4145)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4141)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4142)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4156)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4150)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4146)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4143)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4144)
                            || (mPrevThree[0] == 4157 && mPrevTwo[0] == 4145)) {
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CPR = new int[]{code};
                            textBuffer.insert(code, CPR);
                        }
                        {
                            int[] CPR1 = new int[]{mPrevTwo[0]};
                            textBuffer.insert(mPrevTwo[0], CPR1);
                        }
                    } else if ((mPrevThree[0] == 4156 && mPrevTwo[0] == 4145)
                            || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4141)
                            || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4142)) {
                        // For 4156 followed by 4145, 4141 or 4142, the typed code moves in front
                        // of both codes: [x, 4156, 4141, 4191] becomes [x, 4191, 4156, 4141].
                        // Unlike the 4157 case, the 4156 ends up after the typed code.
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CPR4 = new int[]{code};
                            textBuffer.insert(code, CPR4);
                        }

                        {
                            int[] CPR3 = new int[]{mPrevThree[0]};
                            textBuffer.insert(mPrevThree[0], CPR3);
                        }

                        {
                            int[] CPR5 = new int[]{mPrevTwo[0]};
                            textBuffer.insert(mPrevTwo[0], CPR5);
                        }
                    }
                }
            }

            else if (code == 4141 || code == 4142 || code == 4147) {

                // Every row in this branch needs 4143 or 4144 at depth 2, and each rewrite leaves
                // the typed code there instead, so at most one block fires per keystroke.
                if (textBuffer.length() >= 3) {
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);

                    // Six pairs: 4143 or 4144 after an isExtendedConsonant code, 4156 or 4145,
                    // with no 4228 rows. Example: [E, 4144, 4142] becomes [E, 4142, 4144].
                    if ((MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4143) || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4143)
                            || (mPrevThree[0] == 4145 && mPrevTwo[0] == 4143) || (mPrevThree[0] == 4145 && mPrevTwo[0] == 4144)
                            || (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4144) || (mPrevThree[0] == 4156 && mPrevTwo[0] == 4144)) {

                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevTwo[0]};
                            textBuffer.insert(mPrevTwo[0], CodePoint2);
                        }

                    }
                }

                if (textBuffer.length() >= 4) {
                    int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                    // For 4156, 4145 and then 4143 or 4144, only the last sign and the typed code
                    // swap, giving for example [4156, 4145, 4141, 4143].
                    if ((mPrevTwo[0] == 4143 && mPrevThree[0] == 4145 && mPrevFour[0] == 4156)
                            || (mPrevTwo[0] == 4144 && mPrevThree[0] == 4145 && mPrevFour[0] == 4156)) {

                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevTwo[0]};
                            textBuffer.insert(mPrevTwo[0], CodePoint2);
                        }

                    } else if (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevThree[0] == 4158 && mPrevTwo[0] == 4143) {

                        // [E, 4158, 4143, 4141] becomes [E, 4158, 4141, 4143]. The 4158 is removed
                        // by dropLastThree and written back first.
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{4158};
                            textBuffer.insert(4158, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{code};
                            textBuffer.insert(code, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4143};
                            textBuffer.insert(4143, CodePoint3);
                        }

                    } else if (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevThree[0] == 4158 && mPrevTwo[0] == 4144) {

                        // Same with 4144: [E, 4158, 4144, 4142] becomes [E, 4158, 4142, 4144].
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{4158};
                            textBuffer.insert(4158, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{code};
                            textBuffer.insert(code, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4144};
                            textBuffer.insert(4144, CodePoint3);
                        }

                    } else if ((MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevThree[0] == 4155 && mPrevTwo[0] == 4143)
                            || (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevThree[0] == 4155 && mPrevTwo[0] == 4144)) {

                        // [E, 4155, 4143 or 4144, typed] is a plain two-code swap; 4155 and E keep
                        // their places.
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevTwo[0]};
                            textBuffer.insert(mPrevTwo[0], CodePoint2);
                        }

                    }
                }

                if (textBuffer.length() >= 5) {
                    int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                    int[] mPrevFive = StackPeekTail.peek(textBuffer, -5);
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                    // Five-code rows: 4156, then 4157 or 4158, then 4145, then 4143 or 4144. Only
                    // the last sign and the typed code swap.
                    if ((mPrevTwo[0] == 4144 && mPrevThree[0] == 4145 && mPrevFour[0] == 4157 && mPrevFive[0] == 4156)
                            || (mPrevTwo[0] == 4143 && mPrevThree[0] == 4145 && mPrevFour[0] == 4157 && mPrevFive[0] == 4156)
                            || (mPrevTwo[0] == 4144 && mPrevThree[0] == 4145 && mPrevFour[0] == 4158 && mPrevFive[0] == 4156)
                            || (mPrevTwo[0] == 4143 && mPrevThree[0] == 4145 && mPrevFour[0] == 4158 && mPrevFive[0] == 4156)) {

                        // Two undos; depths 3 to 5 keep their places.
                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{mPrevTwo[0]};
                            textBuffer.insert(mPrevTwo[0], CodePoint2);
                        }

                    }
                }
            }

            else if (code == 4096 || code == 4099 || code == 4102 || code == 4111 || code == 4112 || code == 4113
                    || code == 4120 || code == 4122 || code == 4124 || code == 4126 || code == 4127 || code == 4129
                    || code == 4097 || code == 4098 || code == 4100 || code == 4101 || code == 4103 || code == 4110
                    || code == 4114 || code == 4115 || code == 4117 || code == 4118 || code == 4119 || code == 4121
                    || code == 4125 || code == 4116 || code == 4123 || code == 4104 || code == 4105 || code == 4106
                    || code == 4107 || code == 4108 || code == 4109 || code == 4128 || code == 4131 || code == 4133
                    || code == 4134 || code == 4137 || code == 4186 || code == 4187 || code == 4136 || code == 4188
                    || code == 4189 || code == 4132 || code == 4159 || code == 4242 || code == 4206 || code == 4208
                    || code == 4207) {

                // A consonant typed after a placeholder and the E sign takes the placeholder's place
                if (textBuffer.length() >= 3) {
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                    // [x, 8204, 4145, K] becomes [x, K, 4145], as in handleStrokeCodes, but for
                    // the longer letter list above and without the 4228 row.
                    if (mPrevThree[0] == 8204 && mPrevTwo[0] == 4145) {

                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }

                    }
                }

                // Runs after the placeholder check and re-reads the buffer.
                if (textBuffer.length() >= 4) {
                    int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);
                    // An isExtendedConsonant code, then 4145 and 4153, before the typed letter K:
                    // [E, 4145, 4153, K] becomes [E, 4153, K, 4145], so 4145 moves past both 4153
                    // and K.
                    if (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevThree[0] == 4145 && mPrevTwo[0] == 4153) {

                        // dropLastThree removes 4145, 4153 and K, and all three come back in the
                        // new order.
                        android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                        {
                            int[] CodePoint1 = new int[]{4153};
                            textBuffer.insert(4153, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{code};
                            textBuffer.insert(code, CodePoint2);
                        }
                        {
                            int[] CodePoint3 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint3);
                        }

                    }
                }
            }

            else if (code == 4154) {

                if (textBuffer.length() >= 3) {
                    int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);

                    // A typed 4154 moves in front of 4145 after an isExtendedConsonant code: [E,
                    // 4145, 4154] becomes [E, 4154, 4145].
                    if (MyanmarInputService.isExtendedConsonant(mPrevThree[0]) && mPrevTwo[0] == 4145) {

                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }

                    }
                }

                if (textBuffer.length() >= 4) {
                    int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                    int[] mPrevFive = ColorBinder.codesFromEnd(textBuffer, 3);
                    // mPrevFive here is the depth-3 code, read through codesFromEnd with 3.
                    int[] mPrevTwo = StackPeekTail.peek(textBuffer, -2);

                    // With 4158 between the consonant and 4145, [E, 4158, 4145, 4154] becomes [E,
                    // 4158, 4154, 4145]. After a rewrite by the block above, depth 2 is 4154, so
                    // this block cannot match the same keystroke again.
                    if (MyanmarInputService.isExtendedConsonant(mPrevFour[0]) && mPrevFive[0] == 4158 && mPrevTwo[0] == 4145) {

                        textBuffer.undo();
                        textBuffer.undo();
                        {
                            int[] CodePoint1 = new int[]{code};
                            textBuffer.insert(code, CodePoint1);
                        }
                        {
                            int[] CodePoint2 = new int[]{4145};
                            textBuffer.insert(4145, CodePoint2);
                        }

                    }
                }
            }

        }

    }

    /**
     * Applies substitutions keyed on the typed code. It chooses between paired forms of a sign
     * from the letter before it, replaces 4116 with 4239 before many following codes, and folds
     * some pairs into one code. Which form wins is decided by MyanmarInputService predicates such
     * as takesShortAa, takesBaseSign or takesShiftedVowel. Any code not listed leaves the buffer
     * unchanged.
     */
    public static void handleVowelCodes(@NonNull TextBuffer textBuffer, int code) {
        if (code == 4139) {

            // Tall AA becomes AA after letters that take the short form
            if (textBuffer.length() >= 2 && MyanmarInputService.takesShortAa(ColorBinder.codesFromEnd(textBuffer, 2)[0])) {
                // With exactly two codes there is nothing at depth 3, so the swap is
                // unconditional. From three codes on, a 4155 at depth 3 blocks it.
                if (textBuffer.length() < 3) {
                    // Only the typed code is replaced: [L, 4139] becomes [L, 4140].
                    textBuffer.undo();
                    {
                        int[] InputCodePoint = new int[]{4140};
                        textBuffer.insert(4140, InputCodePoint);
                    }
                } else if (ColorBinder.codesFromEnd(textBuffer, 3)[0] != 4155) {
                    // Same replacement when depth 3 holds anything but 4155: [x, L, 4139] becomes
                    // [x, L, 4140], while [4155, L, 4139] is left alone.
                    textBuffer.undo();
                    {
                        int[] InputCodePoint = new int[]{4140};
                        textBuffer.insert(4140, InputCodePoint);
                    }
                }
            }

        } else if (code == 4140) {

            // Mirror of the rule above: a typed 4140 after a letter that takesTallAa accepts
            // becomes 4139, again unless 4155 sits at depth 3.
            if (textBuffer.length() >= 2 && MyanmarInputService.takesTallAa(ColorBinder.codesFromEnd(textBuffer, 2)[0])) {
                if (textBuffer.length() < 3) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint = new int[]{4139};
                        textBuffer.insert(4139, InputCodePoint);
                    }
                } else if (ColorBinder.codesFromEnd(textBuffer, 3)[0] != 4155) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint = new int[]{4139};
                        textBuffer.insert(4139, InputCodePoint);
                    }
                }
            }
        } else if (code == 4153) {

            // 4139 followed by 4153 folds into one code: [x, 4139, 4153] becomes [x, 4186], so the
            // buffer shrinks by one.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4139) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint = new int[]{4186};
                    textBuffer.insert(4186, InputCodePoint);
                }
            }

        } else if (code == 4154) {

            // After 4156 the typed 4154 is replaced by 4221 while the 4156 stays: [x, 4156, 4154]
            // becomes [x, 4156, 4221].
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4156) {
                textBuffer.undo();
                {
                    int[] InputCodePoint = new int[]{4221};
                    textBuffer.insert(4221, InputCodePoint);
                }
            }

        } else if (code == 4111) {
            // [x, 4106, 4111] becomes [x, 4105, 4140, 4111]. Two codes go out and three come in,
            // so the buffer grows by one.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4106) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint = new int[]{4105};
                    textBuffer.insert(4105, InputCodePoint);
                }

                {
                    int[] InputCodePoint1 = new int[]{4140};
                    textBuffer.insert(4140, InputCodePoint1);
                }
                {
                    int[] InputCodePoint2 = new int[]{4111};
                    textBuffer.insert(4111, InputCodePoint2);
                }
            }

        } else if (code == 4116) {

            // After 4155 the typed 4116 itself becomes 4239: [x, 4155, 4116] becomes [x, 4155,
            // 4239].
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4155) {
                textBuffer.undo();
                {
                    int[] InputCodePoint = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint);
                }

            }

        } else if (code == 4209) {

            // A 4116 before a typed 4209 becomes 4239, and the sign becomes 4210: [x, 4116, 4209]
            // becomes [x, 4239, 4210].
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint);
                }
                {
                    int[] InputCodePoint2 = new int[]{4210};
                    textBuffer.insert(4210, InputCodePoint2);
                }

            }

            // Second test, run on the buffer as the first test left it, so after that rewrite it
            // examines 4239 rather than 4116. After a letter that takesAlternateSign accepts, the
            // last code becomes 4210 unless 4155 sits at depth 3.
            if (textBuffer.length() >= 2 && MyanmarInputService.takesAlternateSign(ColorBinder.codesFromEnd(textBuffer, 2)[0])) {
                if (textBuffer.length() < 3) {
                    // With two codes there is no depth 3 to check, so [L, 4209] becomes [L, 4210].
                    textBuffer.undo();
                    {
                        int[] InputCodePoint = new int[]{4210};
                        textBuffer.insert(4210, InputCodePoint);
                    }
                } else if (ColorBinder.codesFromEnd(textBuffer, 3)[0] != 4155) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint = new int[]{4210};
                        textBuffer.insert(4210, InputCodePoint);
                    }
                }
            }

        } else if (code == 4210) {

            // A typed 4210 after 4116 keeps its own value and turns the 4116 into 4239: [x, 4116,
            // 4210] becomes [x, 4239, 4210].
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4210};
                    textBuffer.insert(4210, InputCodePoint2);
                }

            }

            // The reverse choice: after a letter that takesBaseSign accepts, 4210 is replaced by
            // 4209, with the same 4155 exception at depth 3.
            if (textBuffer.length() >= 2 && MyanmarInputService.takesBaseSign(ColorBinder.codesFromEnd(textBuffer, 2)[0])) {
                if (textBuffer.length() < 3) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint2 = new int[]{4209};
                        textBuffer.insert(4209, InputCodePoint2);
                    }
                } else if (ColorBinder.codesFromEnd(textBuffer, 3)[0] != 4155) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint2 = new int[]{4209};
                        textBuffer.insert(4209, InputCodePoint2);
                    }
                }
            }

        } else if (code == 4211) {

            // 4211 follows the 4209 pattern with the pair 4211 and 4212: [x, 4116, 4211] becomes
            // [x, 4239, 4212].
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint);
                }

                {
                    int[] InputCodePoint2 = new int[]{4212};
                    textBuffer.insert(4212, InputCodePoint2);
                }

            }

            // After a letter that takesAlternateSign accepts, 4211 becomes 4212 unless 4155 is at
            // depth 3.
            if (textBuffer.length() >= 2 && MyanmarInputService.takesAlternateSign(ColorBinder.codesFromEnd(textBuffer, 2)[0])) {
                if (textBuffer.length() < 3) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint2 = new int[]{4212};
                        textBuffer.insert(4212, InputCodePoint2);
                    }
                } else if (ColorBinder.codesFromEnd(textBuffer, 3)[0] != 4155) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint2 = new int[]{4212};
                        textBuffer.insert(4212, InputCodePoint2);
                    }
                }
            }
        } else if (code == 4212) {

            // A typed 4212 after 4116 gives [x, 4239, 4212].
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4212};
                    textBuffer.insert(4212, InputCodePoint2);
                }

            }

            // After a letter that takesBaseSign accepts, 4212 becomes 4211; with only two codes,
            // [L, 4212] always switches.
            if (textBuffer.length() >= 2 && MyanmarInputService.takesBaseSign(ColorBinder.codesFromEnd(textBuffer, 2)[0])) {
                if (textBuffer.length() < 3) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint2 = new int[]{4211};
                        textBuffer.insert(4211, InputCodePoint2);
                    }
                } else if (ColorBinder.codesFromEnd(textBuffer, 3)[0] != 4155) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint2 = new int[]{4211};
                        textBuffer.insert(4211, InputCodePoint2);
                    }
                }
            }
        } else if (code == 4198) {

            // 4198 and 4199 form the third such pair: [x, 4116, 4198] becomes [x, 4239, 4199].
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4199};
                    textBuffer.insert(4199, InputCodePoint2);
                }

            }

            // takesAlternateSign turns 4198 into 4199, with the usual 4155 exception at depth 3.
            if (textBuffer.length() >= 2 && MyanmarInputService.takesAlternateSign(ColorBinder.codesFromEnd(textBuffer, 2)[0])) {
                if (textBuffer.length() < 3) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint2 = new int[]{4199};
                        textBuffer.insert(4199, InputCodePoint2);
                    }
                } else if (ColorBinder.codesFromEnd(textBuffer, 3)[0] != 4155) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint2 = new int[]{4199};
                        textBuffer.insert(4199, InputCodePoint2);
                    }
                }
            }
        } else if (code == 4199) {

            // [x, 4116, 4199] becomes [x, 4239, 4199].
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4199};
                    textBuffer.insert(4199, InputCodePoint2);
                }

            }

            // takesBaseSign turns 4199 into 4198, again unless 4155 sits at depth 3.
            if (textBuffer.length() >= 2 && MyanmarInputService.takesBaseSign(ColorBinder.codesFromEnd(textBuffer, 2)[0])) {
                if (textBuffer.length() < 3) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint2 = new int[]{4198};
                        textBuffer.insert(4198, InputCodePoint2);
                    }
                } else if (ColorBinder.codesFromEnd(textBuffer, 3)[0] != 4155) {
                    textBuffer.undo();
                    {
                        int[] InputCodePoint2 = new int[]{4198};
                        textBuffer.insert(4198, InputCodePoint2);
                    }
                }
            }
        } else if (code == 4192) {

            // From here on, each branch handles only a 4116 before the typed code: [x, 4116, 4192]
            // becomes [x, 4239, 4192], and the typed code is kept. These branches have no second
            // test.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4192};
                    textBuffer.insert(4192, InputCodePoint2);
                }

            }
        } else if (code == 4193) {

            // Same 4116-to-4239 rule for a typed 4193.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4193};
                    textBuffer.insert(4193, InputCodePoint2);
                }

            }

        } else if (code == 4194) {

            // For 4194: [x, 4116, 4194] becomes [x, 4239, 4194].
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4194};
                    textBuffer.insert(4194, InputCodePoint2);
                }

            }

        } else if (code == 4195) {

            // Same rule for 4195.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4195};
                    textBuffer.insert(4195, InputCodePoint2);
                }

            }

        } else if (code == 4197) {

            // Same rule for 4197.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4197};
                    textBuffer.insert(4197, InputCodePoint2);
                }

            }

        } else if (code == 4200) {

            // Same rule for 4200.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4200};
                    textBuffer.insert(4200, InputCodePoint2);
                }

            }

        } else if (code == 4208) {

            // Same rule for 4208.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4208};
                    textBuffer.insert(4208, InputCodePoint2);
                }

            }

        } else if (code == 4213) {

            // Same rule for 4213.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4213};
                    textBuffer.insert(4213, InputCodePoint2);
                }

            }

        } else if (code == 4214) {

            // Same rule for 4214.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4214};
                    textBuffer.insert(4214, InputCodePoint2);
                }

            }

        } else if (code == 4215) {

            // Same rule for 4215.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4215};
                    textBuffer.insert(4215, InputCodePoint2);
                }

            }

        } else if (code == 4216) {

            // Same rule for 4216.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4216};
                    textBuffer.insert(4216, InputCodePoint2);
                }

            }

        } else if (code == 4217) {

            // Same rule for 4217.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4217};
                    textBuffer.insert(4217, InputCodePoint2);
                }

            }

        } else if (code == 4218) {

            // Same rule for 4218.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4218};
                    textBuffer.insert(4218, InputCodePoint2);
                }

            }

        } else if (code == 4219) {

            // Same rule for 4219.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4219};
                    textBuffer.insert(4219, InputCodePoint2);
                }

            }

        } else if (code == 4220) {

            // Same rule for 4220.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4220};
                    textBuffer.insert(4220, InputCodePoint2);
                }

            }

        } else if (code == 4229) {

            // Same rule for 4229, the last single-rule branch before the handling of 4143 and
            // 4144.
            if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4116) {
                textBuffer.undo();
                textBuffer.undo();
                {
                    int[] InputCodePoint1 = new int[]{4239};
                    textBuffer.insert(4239, InputCodePoint1);
                }

                {
                    int[] InputCodePoint2 = new int[]{4229};
                    textBuffer.insert(4229, InputCodePoint2);
                }

            }

        } else if (code == 4144 || code == 4143) {

            // 4143 and 4144 get a two-code pass and then a three-code pass; the second reads the
            // buffer as the first left it.
            if (textBuffer.length() >= 2) {
                int[] mPrevTwo = ColorBinder.codesFromEnd(textBuffer, 2);
                // [x, 4116, 4143] becomes [x, 4239, 4143].
                if (mPrevTwo[0] == 4116) {
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4239};
                        textBuffer.insert(4239, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }

                } else if (mPrevTwo[0] == 4157) {

                    // 4157 merges with the typed sign: [x, 4157, 4143] becomes [x, 4232], and [x,
                    // 4157, 4144] becomes [x, 4233].
                    textBuffer.undo();
                    textBuffer.undo();

                    if (code == 4143) {
                        {
                            int[] CodePoint3_1 = new int[]{4232};
                            textBuffer.insert(4232, CodePoint3_1);
                        }
                    } else {
                        {
                            int[] CodePoint3_2 = new int[]{4233};
                            textBuffer.insert(4233, CodePoint3_2);
                        }
                        // Checks the code now in front of 4233. If it is 4240, the 4233 is split
                        // back into two codes, so [4240, 4157, 4144] ends as [4240, 4157, 4148].
                        if (textBuffer.length() >= 2 && ColorBinder.codesFromEnd(textBuffer, 2)[0] == 4240) {
                            textBuffer.undo();
                            {
                                int[] CodePoint4_1 = new int[]{4157};
                                textBuffer.insert(4157, CodePoint4_1);
                            }
                            {
                                int[] CodePoint4_2 = new int[]{4148};
                                textBuffer.insert(4148, CodePoint4_2);
                            }
                        }
                    }
                } else if (mPrevTwo[0] == 4123) {

                    // A 4123 before the sign becomes 4240: [x, 4123, 4144] becomes [x, 4240,
                    // 4144].
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint3 = new int[]{4240};
                        textBuffer.insert(4240, CodePoint3);
                    }
                    {
                        int[] CodePoint4 = new int[]{code};
                        textBuffer.insert(code, CodePoint4);
                    }

                } else if (MyanmarInputService.takesShiftedVowel(mPrevTwo[0])) {

                    // The typed code becomes code + 4, so 4143 turns into 4147 and 4144 into 4148.
                    // The letter at depth 2 stays.
                    textBuffer.undo();
                    {
                        int[] CodePoint2 = new int[]{code + 4};
                        textBuffer.insert(code + 4, CodePoint2);
                    }
                }
            }

            if (textBuffer.length() >= 3) {
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                int[] mPrevTwo = ColorBinder.codesFromEnd(textBuffer, 2);
                // A 4116 before 4141, 4142, 4150 or 4153 becomes 4239: [4116, 4141, 4143] becomes
                // [4239, 4141, 4143].
                if (mPrevThree[0] == 4116 && (mPrevTwo[0] == 4141 || mPrevTwo[0] == 4142 || mPrevTwo[0] == 4150 || mPrevTwo[0] == 4153)) {
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePointA = new int[]{4239};
                        textBuffer.insert(4239, CodePointA);
                    }
                    {
                        int[] CodePointB = new int[]{mPrevTwo[0]};
                        textBuffer.insert(mPrevTwo[0], CodePointB);
                    }
                    {
                        int[] CodePointC = new int[]{code};
                        textBuffer.insert(code, CodePointC);
                    }

                } else if (mPrevThree[0] == 4157 && mPrevTwo[0] == 4141) {

                    // [4157, 4141, 4143] becomes [4141, 4232]. The 4157 and the typed sign merge
                    // into one code written after 4141.
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePointB = new int[]{4141};
                        textBuffer.insert(4141, CodePointB);
                    }

                    if (code == 4143) {
                        {
                            int[] CodePointA = new int[]{4232};
                            textBuffer.insert(4232, CodePointA);
                        }
                    } else {
                        {
                            int[] CodePointA = new int[]{4233};
                            textBuffer.insert(4233, CodePointA);
                        }
                    }
                } else if (mPrevThree[0] == 4123 && mPrevTwo[0] == 4141) {

                    // [4123, 4141, 4144] becomes [4240, 4141, 4144].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint3 = new int[]{4240};
                        textBuffer.insert(4240, CodePoint3);
                    }
                    {
                        int[] CodePoint4 = new int[]{4141};
                        textBuffer.insert(4141, CodePoint4);
                    }
                    {
                        int[] CodePoint5 = new int[]{code};
                        textBuffer.insert(code, CodePoint5);
                    }

                } else if (MyanmarInputService.takesShiftedVowel(mPrevTwo[0]) || MyanmarInputService.isShiftLetter(mPrevTwo[0]) || mPrevTwo[0] == 4156
                        || mPrevTwo[0] == 4231 || MyanmarInputService.isShiftSign(mPrevTwo[0])) {

                    // Replaces the last code with code + 4 when depth 2 is a letter or sign one of
                    // these predicates accepts, or is 4156 or 4231. When reached after the
                    // two-code pass has already made this replacement, undo and insert put back
                    // the same value.
                    textBuffer.undo();
                    {
                        int[] CodePoint2B = new int[]{code + 4};
                        textBuffer.insert(code + 4, CodePoint2B);
                    }
                } else if ((MyanmarInputService.isStackBase(mPrevThree[0]) && MyanmarInputService.isStackMedial(mPrevTwo[0]))
                        || ((mPrevThree[0] == 4156 || mPrevThree[0] == 4231) && (mPrevTwo[0] == 4141 || mPrevTwo[0] == 4150 || mPrevTwo[0] == 4142 || mPrevTwo[0] == 4146))
                        || (MyanmarInputService.isShiftLetter(mPrevThree[0]) && (mPrevTwo[0] == 4141 || mPrevTwo[0] == 4150 || mPrevTwo[0] == 4146 || mPrevTwo[0] == 4142))
                        || (MyanmarInputService.isShiftSign(mPrevThree[0]) && (mPrevTwo[0] == 4141 || mPrevTwo[0] == 4150 || mPrevTwo[0] == 4146 || mPrevTwo[0] == 4142))
                        || (MyanmarInputService.takesShiftedVowel(mPrevThree[0]) && (mPrevTwo[0] == 4141 || mPrevTwo[0] == 4150 || mPrevTwo[0] == 4142 || mPrevTwo[0] == 4146))) {
                    // Checks depths 3 and 2 together. Matches are a stack base followed by a
                    // medial, or 4156, 4231, a shift letter, a shift sign or a shifted-vowel
                    // letter followed by 4141, 4150, 4142 or 4146. Example: [4156, 4141, 4143]
                    // ends as [4156, 4141, 4147].
                    textBuffer.undo();
                    {
                        int[] CodePointX = new int[]{code + 4};
                        textBuffer.insert(code + 4, CodePointX);
                    }
                } else if (textBuffer.length() >= 4) {
                    // Looks one code further back only when no three-code row matched.
                    int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                    // A stack base, then a medial, then a shift sign or 4141, 4142, 4150 or 4146
                    // at depth 2: the typed sign again becomes code + 4.
                    if (MyanmarInputService.isStackBase(mPrevFour[0]) && MyanmarInputService.isStackMedial(mPrevThree[0])
                            && (MyanmarInputService.isShiftSign(mPrevTwo[0]) || mPrevTwo[0] == 4141 || mPrevTwo[0] == 4142 || mPrevTwo[0] == 4150 || mPrevTwo[0] == 4146)) {
                        textBuffer.undo();
                        {
                            int[] CodePointC = new int[]{code + 4};
                            textBuffer.insert(code + 4, CodePointC);
                        }
                    }
                }
            }
        } else if (code == 4096 || code == 4099 || code == 4102 || code == 4111 || code == 4112
                || code == 4113 || code == 4120 || code == 4122 || code == 4124 || code == 4126
                || code == 4127 || code == 4129) {

            // Before one of these twelve letters, any of seven codes at depth 2 is normalized to
            // 4222.
            if (textBuffer.length() >= 2) {
                int[] mPrevTwo = ColorBinder.codesFromEnd(textBuffer, 2);
                // [x, 4155, 4096] becomes [x, 4222, 4096]. The six branches after this one do the
                // same for 4224, 4227, 4226, 4225, 4223 and 4228.
                if (mPrevTwo[0] == 4155) {
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4222};
                        textBuffer.insert(4222, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                } else if (mPrevTwo[0] == 4224) {
                    // A 4224 before the letter is replaced by 4222 as well.
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4222};
                        textBuffer.insert(4222, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                } else if (mPrevTwo[0] == 4227) {
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4222};
                        textBuffer.insert(4222, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                } else if (mPrevTwo[0] == 4226) {
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4222};
                        textBuffer.insert(4222, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                } else if (mPrevTwo[0] == 4225) {
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4222};
                        textBuffer.insert(4222, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                } else if (mPrevTwo[0] == 4223) {
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4222};
                        textBuffer.insert(4222, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                } else if (mPrevTwo[0] == 4228) {
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4222};
                        textBuffer.insert(4222, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                }
            }
        } else if (code == 4097 || code == 4098 || code == 4100 || code == 4101 || code == 4103
                || code == 4110 || code == 4114 || code == 4115 || code == 4117 || code == 4118
                || code == 4119 || code == 4121 || code == 4125) {

            // The reverse rule for a second set of thirteen letters. The same seven codes, with
            // 4222 in place of 4155, all become 4155: [x, 4222, 4097] becomes [x, 4155, 4097].
            if (textBuffer.length() >= 2) {
                int[] mPrevTwo = ColorBinder.codesFromEnd(textBuffer, 2);
                if (mPrevTwo[0] == 4222) {
                    // Two undos remove the old code and the letter; the letter comes back from
                    // code after 4155.
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4155};
                        textBuffer.insert(4155, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }

                } else if (mPrevTwo[0] == 4224) {
                    textBuffer.undo();
                    textBuffer.undo();

                    {
                        int[] CodePoint1 = new int[]{4155};
                        textBuffer.insert(4155, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }

                } else if (mPrevTwo[0] == 4227) {

                    textBuffer.undo();
                    textBuffer.undo();

                    {
                        int[] CodePoint1 = new int[]{4155};
                        textBuffer.insert(4155, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }

                } else if (mPrevTwo[0] == 4226) {
                    textBuffer.undo();
                    textBuffer.undo();

                    {
                        int[] CodePoint1 = new int[]{4155};
                        textBuffer.insert(4155, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }

                } else if (mPrevTwo[0] == 4225) {
                    textBuffer.undo();
                    textBuffer.undo();

                    {
                        int[] CodePoint1 = new int[]{4155};
                        textBuffer.insert(4155, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }

                } else if (mPrevTwo[0] == 4223) {
                    textBuffer.undo();
                    textBuffer.undo();

                    {
                        int[] CodePoint1 = new int[]{4155};
                        textBuffer.insert(4155, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }

                } else if (mPrevTwo[0] == 4228) {
                    textBuffer.undo();
                    textBuffer.undo();

                    {
                        int[] CodePoint1 = new int[]{4155};
                        textBuffer.insert(4155, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }

                }
            }

        } else if (code == 4141 || code == 4142 || code == 4150 || code == 4146) {

            // A sign typed after [4155, L] turns the 4155 into 4223, and after [4222, L] into
            // 4224: [4155, L, 4141] becomes [4223, L, 4141]. L is written back from mPrevTwo.
            if (textBuffer.length() >= 3) {
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                int[] mPrevTwo = ColorBinder.codesFromEnd(textBuffer, 2);
                if (mPrevThree[0] == 4155) {
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{4223};
                        textBuffer.insert(4223, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevTwo[0]};
                        textBuffer.insert(mPrevTwo[0], CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{code};
                        textBuffer.insert(code, CodePoint3);
                    }
                } else if (mPrevThree[0] == 4222) {
                    // [4222, L, 4142] becomes [4224, L, 4142].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{4224};
                        textBuffer.insert(4224, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevTwo[0]};
                        textBuffer.insert(mPrevTwo[0], CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{code};
                        textBuffer.insert(code, CodePoint3);
                    }
                }
            }

            // Four-code pass for the codes at depth 4 that the 4156 branch below produces.
            if (textBuffer.length() >= 4) {
                int[] mPrevFour = ColorBinder.codesFromEnd(textBuffer, 4);
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                // A 4225 at depth 4 becomes 4227, and 4156 is written at depth 2 in place of
                // whatever was there; the depth-2 code is not read. Example: [4225, L, 4156, 4141]
                // becomes [4227, L, 4156, 4141].
                if (mPrevFour[0] == 4225) {
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4227};
                        textBuffer.insert(4227, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevThree[0]};
                        textBuffer.insert(mPrevThree[0], CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4156};
                        textBuffer.insert(4156, CodePoint3);
                    }
                    {
                        int[] CodePoint4 = new int[]{code};
                        textBuffer.insert(code, CodePoint4);
                    }
                } else if (mPrevFour[0] == 4226) {
                    // A 4226 becomes 4228 in the same way: [4226, L, 4156, 4150] becomes [4228, L,
                    // 4156, 4150].
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4228};
                        textBuffer.insert(4228, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevThree[0]};
                        textBuffer.insert(mPrevThree[0], CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{4156};
                        textBuffer.insert(4156, CodePoint3);
                    }
                    {
                        int[] CodePoint4 = new int[]{code};
                        textBuffer.insert(code, CodePoint4);
                    }
                }
            }

        } else if (code == 4156) {

            if (textBuffer.length() >= 3) {
                int[] mPrevTwo = ColorBinder.codesFromEnd(textBuffer, 2);
                int[] mPrevThrn = ColorBinder.codesFromEnd(textBuffer, 3);
                // A typed 4156 after [4155, L] turns the 4155 into 4225: [4155, L, 4156] becomes
                // [4225, L, 4156].
                if (mPrevThrn[0] == 4155) {
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);
                    {
                        int[] CodePoint1 = new int[]{4225};
                        textBuffer.insert(4225, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevTwo[0]};
                        textBuffer.insert(mPrevTwo[0], CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{code};
                        textBuffer.insert(code, CodePoint3);
                    }

                } else if (mPrevThrn[0] == 4222) {
                    // After [4222, L] the 4222 becomes 4226: [4222, L, 4156] becomes [4226, L,
                    // 4156].
                    android.support.v4.media.BufferTrim.dropLastThree(textBuffer);

                    {
                        int[] CodePoint1 = new int[]{4226};
                        textBuffer.insert(4226, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{mPrevTwo[0]};
                        textBuffer.insert(mPrevTwo[0], CodePoint2);
                    }
                    {
                        int[] CodePoint3 = new int[]{code};
                        textBuffer.insert(code, CodePoint3);
                    }

                } else if (mPrevTwo[0] == 4154) {
                    // Otherwise a 4154 before the typed 4156 swaps with it and becomes 4221: [x,
                    // 4154, 4156] becomes [x, 4156, 4221].
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{code};
                        textBuffer.insert(code, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{4221};
                        textBuffer.insert(4221, CodePoint2);
                    }
                }
            }

            // Two-code pass, run after the three-code pass on the updated buffer.
            if (textBuffer.length() >= 2) {
                int[] mPrevTwo = ColorBinder.codesFromEnd(textBuffer, 2);
                // [x, 4116, 4156] becomes [x, 4239, 4156].
                if (mPrevTwo[0] == 4116) {
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4239};
                        textBuffer.insert(4239, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                } else if (mPrevTwo[0] == 4106) {
                    // [x, 4106, 4156] becomes [x, 4203, 4156].
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CodePoint1 = new int[]{4203};
                        textBuffer.insert(4203, CodePoint1);
                    }
                    {
                        int[] CodePoint2 = new int[]{code};
                        textBuffer.insert(code, CodePoint2);
                    }
                }
            }

        } else if (code == 4157) {

            if (textBuffer.length() >= 2) {
                // Read once as a plain int, so the branches below compare against the code as it
                // was before any change.
                int currentCode = ColorBinder.codesFromEnd(textBuffer, 2)[0];
                if (currentCode == 4106) {
                    // Only the typed code is replaced: [x, 4106, 4157] becomes [x, 4106, 4231].
                    textBuffer.undo();
                    {
                        int[] CPA = new int[]{4231};
                        textBuffer.insert(4231, CPA);
                    }
                } else if (currentCode == 4116) {
                    // [x, 4116, 4157] becomes [x, 4239, 4157].
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CPC = new int[]{4239};
                        textBuffer.insert(4239, CPC);
                    }
                    {
                        int[] CPD = new int[]{4157};
                        textBuffer.insert(4157, CPD);
                    }

                } else if (currentCode == 4153) {
                    // 4153 and the typed 4157 fold into one code: [x, 4153, 4157] becomes [x,
                    // 4234].
                    textBuffer.undo();
                    textBuffer.undo();
                    {
                        int[] CPE = new int[]{4234};
                        textBuffer.insert(4234, CPE);
                    }
                } else if (currentCode == 4156) {
                    // 4156 and 4157 fold into 4234 as well: [x, 4156, 4157] becomes [x, 4234].
                    textBuffer.undo();
                    textBuffer.undo();

                    {
                        int[] CPF = new int[]{4234};
                        textBuffer.insert(4234, CPF);
                    }
                }
            }

            // Three-code pass on the buffer as the two-code pass left it. Its undo removes
            // whatever code is last at that point, including one that pass inserted.
            if (textBuffer.length() >= 3) {
                int[] currentCode = ColorBinder.codesFromEnd(textBuffer, 3);
                // A 4155, 4222, 4223 or 4224 at depth 3 turns the last code into 4231: [4155, L,
                // 4157] becomes [4155, L, 4231].
                if (currentCode[0] == 4155 || currentCode[0] == 4222 || currentCode[0] == 4223 || currentCode[0] == 4224) {
                    textBuffer.undo();

                    {
                        int[] CPRC = new int[]{4231};
                        textBuffer.insert(4231, CPRC);
                    }

                }
            }

        } else if (code == 4151) {

            // Three independent ifs follow. All of them test mPrevTwo and mPrevThree, which are
            // read once here, so more than one can run, and each later undo removes the code an
            // earlier one inserted.
            if (textBuffer.length() >= 3) {
                int[] mPrevThree = ColorBinder.codesFromEnd(textBuffer, 3);
                int[] mPrevTwo = ColorBinder.codesFromEnd(textBuffer, 2);

                // One of these codes at depth 2 turns the typed 4151 into 4244.
                if (mPrevTwo[0] == 4156 || mPrevTwo[0] == 4143 || mPrevTwo[0] == 4144 || mPrevTwo[0] == 4234 || mPrevTwo[0] == 4116) {
                    textBuffer.undo();
                    {
                        int[] CPR = new int[]{4244};
                        textBuffer.insert(4244, CPR);
                    }
                }

                // The result is also 4244 when depth 2 is 4146, 4141, 4153, 4142 or 4155 and depth
                // 3 is 4143, 4144, 4157, 4156 or 4116.
                if ((mPrevTwo[0] == 4146 || mPrevTwo[0] == 4141 || mPrevTwo[0] == 4153 || mPrevTwo[0] == 4142 || mPrevTwo[0] == 4155)
                        && (mPrevThree[0] == 4143 || mPrevThree[0] == 4144 || mPrevThree[0] == 4157 || mPrevThree[0] == 4156 || mPrevThree[0] == 4116)) {
                    textBuffer.undo();
                    {
                        int[] CPR1 = new int[]{4244};
                        textBuffer.insert(4244, CPR1);
                    }
                }

                // 4245 wins over 4244. For [4156, 4141, 4151] the second if writes 4244; this one
                // then sees 4156 at depth 3, undoes the 4244 and writes 4245.
                if (mPrevTwo[0] == 4147 || mPrevTwo[0] == 4148 || mPrevThree[0] == 4123 || mPrevThree[0] == 4156 || mPrevThree[0] == 4155 || mPrevThree[0] == 4222 || mPrevThree[0] == 4223 || mPrevThree[0] == 4224) {
                    textBuffer.undo();
                    {
                        int[] CPR2 = new int[]{4245};
                        textBuffer.insert(4245, CPR2);
                    }
                }

            }

        }

    }

    // Decomposes the previous syllable, appends the typed letter and recombines the jamo.
    public static char[] combineChars(char previousLetter, char currentLetter) {

        // Collects the parts that combineJamo rebuilds.
        StringBuilder tempBuilder = new StringBuilder();

        // Only a char that isHangulSyllable accepts is split into parts; anything else is appended
        // unchanged.
        if (HangulUtils.isHangulSyllable(previousLetter)) {
            char[] jamo = HangulUtils.decompose(previousLetter);
            for (char _char : jamo) {
                tempBuilder.append(_char);
            }
        } else {
            tempBuilder.append(previousLetter);
        }

        // The typed char goes after every part of the previous char. combineJamo receives the
        // whole sequence, and its result can hold more than one char; applyPairCompose inserts
        // each one.
        tempBuilder.append(currentLetter);

        return HangulUtils.combineJamo(tempBuilder.toString().toCharArray());
    }

    // Recombines the syllable without its last jamo.
    public static char[] dropFinalPart(char jastNewChar) {

        StringBuilder tempBuilder = new StringBuilder();

        // A char that isHangulSyllable rejects appends nothing, so combineJamo is given an empty
        // array.
        if (HangulUtils.isHangulSyllable(jastNewChar)) {
            int maxLength = HangulUtils.decompose(jastNewChar).length;
            // Runs maxLength - 1 times, so the last part is left out. With three parts only
            // indices 0 and 1 are kept; with one part none are.
            for (int i = 0; i < maxLength - 1; ++i) {
                tempBuilder.append(HangulUtils.decompose(jastNewChar)[i]);
            }
        }
        return HangulUtils.combineJamo(tempBuilder.toString().toCharArray());
    }


}
