package textcommit;

import android.view.inputmethod.InputConnection;

import keyboard.input.CommitTextHelper;

/**
 * Appends one character to a prepared run, commits it and ends the batch edit.
 */
public final class CharCommitHelper {

    private CharCommitHelper() {
    }

    public static void appendCharAndCommit(StringBuilder sb, char ch, InputConnection ic, int newCursor) {
        CommitTextHelper.appendAndCommit(sb, ch, "", ic, newCursor);
    }
}
