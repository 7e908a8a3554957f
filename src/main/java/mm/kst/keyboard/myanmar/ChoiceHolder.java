/*
 * Declares Choice, a two-value enum nested in an otherwise empty interface.
 */
package mm.kst.keyboard.myanmar;

public interface ChoiceHolder {
    public enum Choice {Some,None}
}
