package app.blessings;

/**
 * One entry of the emoji panel's phrase section: the text it inserts.
 */
public class Phrase {
    public final String text;

    public Phrase(String text) {
        this.text = text;
    }
}
