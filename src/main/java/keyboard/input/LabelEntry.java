/*
 * Holds a label resource id, an order value and a text, all fixed at construction.
 */
package keyboard.input;

/**
 * Label entry.
 */
public class LabelEntry {

    public final int labelRes;
    public final String text;
    public final int order;

    public LabelEntry(int labelRes, int order, String text) {
        this.labelRes = labelRes;
        this.text = text;
        this.order = order;
    }
}
