package keyboard.addon;

/**
 *
 * Allows to uniquely identify an item.
 */

public interface Identifiable {

    /**
     * The id decides equality in AbstractAddOn and is the key in AddOnRegistry's lookup map.
     */
    CharSequence getId();

}
