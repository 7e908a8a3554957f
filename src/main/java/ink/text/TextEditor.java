package ink.text;

/**
 * The typed text a search runs over. TextBuffer is one.
 */
public interface TextEditor {
}
