package quicktext;

/**
 * A text that one tap on a panel inserts.
 */
public class QuickText {

    public final String text;

    public QuickText(String text) {
        this.text = text;
    }
}
