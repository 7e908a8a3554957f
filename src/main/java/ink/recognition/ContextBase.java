/*
 * Abstract pair of getters: a pre-context string and a WritingArea.
 */
package ink.recognition;

import app.core.WritingArea;

public abstract class ContextBase {
    public abstract String getPreContext();

    public abstract WritingArea getWritingArea();
}
