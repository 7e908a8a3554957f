/*
 * Holds a fixed table of activity emoji and offers it as an add-on through getEmojis. The table is
 * built once, when the class is initialised. Each entry is an Emoji made from either one int code
 * point or an int array of code points, plus a false flag and an empty AddOnGroup array.
 * ArrayUtils.of turns that literal into the public field, and getEmojis hands back that same
 * field, so every caller and every direct reader of the field share one array object.
 */
package app.emoji;

import androidx.annotation.NonNull;

import app.addon.AddOn;
import app.addon.AddOnGroup;
import app.emoji.core.Emoji;
import app.util.ArrayUtils;

/**
 * The class has no instance state, so every instance returns the same data. Most entries take a
 * single code point. Each of the eleven array entries pairs a base code point with 65039 (0xFE0F,
 * Unicode's variation selector-16, which asks for emoji rather than text presentation), as in
 * {127895, 65039}. Many code points here, such as 127895, are above 65535 and so take a surrogate
 * pair of two chars in a Java String. That pair plus 65039 makes three chars.
 */
@SuppressWarnings("WeakerAccess")
public final class ActivityEmojiSet implements AddOn {

  // Activities emoji, given as code points; sequences are given as code point arrays.
  public static final Emoji[] ACTIVITY_EMOJIS = ArrayUtils.of(new Emoji[]{
      new Emoji(127875, false, new AddOnGroup[0]),
      new Emoji(127876, false, new AddOnGroup[0]),
      new Emoji(127878, false, new AddOnGroup[0]),
      new Emoji(127879, false, new AddOnGroup[0]),
      new Emoji(129512, false, new AddOnGroup[0]),
      new Emoji(10024, false, new AddOnGroup[0]),
      new Emoji(127880, false, new AddOnGroup[0]),
      new Emoji(127881, false, new AddOnGroup[0]),
      new Emoji(127882, false, new AddOnGroup[0]),
      new Emoji(129669, false, new AddOnGroup[0]),
      new Emoji(127883, false, new AddOnGroup[0]),
      new Emoji(127885, false, new AddOnGroup[0]),
      new Emoji(127886, false, new AddOnGroup[0]),
      new Emoji(127887, false, new AddOnGroup[0]),
      new Emoji(127888, false, new AddOnGroup[0]),
      new Emoji(127889, false, new AddOnGroup[0]),
      new Emoji(129511, false, new AddOnGroup[0]),
      new Emoji(127872, false, new AddOnGroup[0]),
      new Emoji(127873, false, new AddOnGroup[0]),
      new Emoji(new int[]{127895, 65039}, false, new AddOnGroup[0]),
      new Emoji(new int[]{127903, 65039}, false, new AddOnGroup[0]),
      new Emoji(127915, false, new AddOnGroup[0]),
      new Emoji(new int[]{127894, 65039}, false, new AddOnGroup[0]),
      new Emoji(127942, false, new AddOnGroup[0]),
      new Emoji(127941, false, new AddOnGroup[0]),
      new Emoji(129351, false, new AddOnGroup[0]),
      new Emoji(129352, false, new AddOnGroup[0]),
      new Emoji(129353, false, new AddOnGroup[0]),
      new Emoji(9917, false, new AddOnGroup[0]),
      new Emoji(9918, false, new AddOnGroup[0]),
      new Emoji(129358, false, new AddOnGroup[0]),
      new Emoji(127936, false, new AddOnGroup[0]),
      new Emoji(127952, false, new AddOnGroup[0]),
      new Emoji(127944, false, new AddOnGroup[0]),
      new Emoji(127945, false, new AddOnGroup[0]),
      new Emoji(127934, false, new AddOnGroup[0]),
      new Emoji(129359, false, new AddOnGroup[0]),
      new Emoji(129667, false, new AddOnGroup[0]),
      new Emoji(127923, false, new AddOnGroup[0]),
      new Emoji(127951, false, new AddOnGroup[0]),
      new Emoji(127953, false, new AddOnGroup[0]),
      new Emoji(127954, false, new AddOnGroup[0]),
      new Emoji(129357, false, new AddOnGroup[0]),
      new Emoji(127955, false, new AddOnGroup[0]),
      new Emoji(127992, false, new AddOnGroup[0]),
      new Emoji(129354, false, new AddOnGroup[0]),
      new Emoji(129355, false, new AddOnGroup[0]),
      new Emoji(129349, false, new AddOnGroup[0]),
      new Emoji(9971, false, new AddOnGroup[0]),
      new Emoji(new int[]{9976, 65039}, false, new AddOnGroup[0]),
      new Emoji(128764, false, new AddOnGroup[0]),
      new Emoji(127907, false, new AddOnGroup[0]),
      new Emoji(129343, false, new AddOnGroup[0]),
      new Emoji(127933, false, new AddOnGroup[0]),
      new Emoji(127935, false, new AddOnGroup[0]),
      new Emoji(128759, false, new AddOnGroup[0]),
      new Emoji(129356, false, new AddOnGroup[0]),
      new Emoji(127919, false, new AddOnGroup[0]),
      new Emoji(129664, false, new AddOnGroup[0]),
      new Emoji(129665, false, new AddOnGroup[0]),
      new Emoji(127921, false, new AddOnGroup[0]),
      new Emoji(128302, false, new AddOnGroup[0]),
      new Emoji(129535, false, new AddOnGroup[0]),
      new Emoji(127918, false, new AddOnGroup[0]),
      new Emoji(new int[]{128377, 65039}, false, new AddOnGroup[0]),
      new Emoji(127920, false, new AddOnGroup[0]),
      new Emoji(127922, false, new AddOnGroup[0]),
      new Emoji(129513, false, new AddOnGroup[0]),
      new Emoji(129528, false, new AddOnGroup[0]),
      new Emoji(129670, false, new AddOnGroup[0]),
      new Emoji(129698, false, new AddOnGroup[0]),
      new Emoji(new int[]{9824, 65039}, false, new AddOnGroup[0]),
      new Emoji(new int[]{9829, 65039}, false, new AddOnGroup[0]),
      new Emoji(new int[]{9830, 65039}, false, new AddOnGroup[0]),
      new Emoji(new int[]{9827, 65039}, false, new AddOnGroup[0]),
      new Emoji(new int[]{9823, 65039}, false, new AddOnGroup[0]),
      new Emoji(127183, false, new AddOnGroup[0]),
      new Emoji(129668, false, new AddOnGroup[0]),
      new Emoji(126980, false, new AddOnGroup[0]),
      new Emoji(127924, false, new AddOnGroup[0]),
      new Emoji(127917, false, new AddOnGroup[0]),
      new Emoji(new int[]{128444, 65039}, false, new AddOnGroup[0]),
      new Emoji(127912, false, new AddOnGroup[0]),
      new Emoji(129525, false, new AddOnGroup[0]),
      new Emoji(129526, false, new AddOnGroup[0])
  });

  /**
   * Returning an Emoji[] where AddOnGroup[] is declared compiles only because Emoji is a subtype
   * of AddOnGroup. The array's runtime type is still Emoji[] or narrower, so storing any other
   * kind of AddOnGroup into it through the returned reference throws ArrayStoreException.
   */
  @Override
  @NonNull
  public AddOnGroup[] getEmojis() {
    // No copy is made at this line: callers receive the field's array itself, in whatever order
    // ArrayUtils.of produced. A write through the result changes the table for every later call
    // and for anyone reading ACTIVITY_EMOJIS directly.
    return ACTIVITY_EMOJIS;
  }
}
