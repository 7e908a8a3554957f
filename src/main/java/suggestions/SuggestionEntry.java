package suggestions;

/**
 * One entry of the keyboard's translate bar: a text sent for translation.
 */
public class SuggestionEntry {
    public final CharSequence text;

    public SuggestionEntry(CharSequence text) {
        this.text = text;
    }
}
