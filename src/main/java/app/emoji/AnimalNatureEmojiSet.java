/*
 * Holds a fixed table of animal and nature emoji and offers it as an add-on through getEmojis. The
 * table is built once, at class initialisation, from Emoji objects. Each takes either a single int
 * code point or an int array of code points, plus a false flag and an empty AddOnGroup array.
 * ArrayUtils.of turns the literal into the public field. getEmojis returns that field directly, so
 * the method and the field always refer to one shared array, and its order is the order callers
 * see.
 */
package app.emoji;

import androidx.annotation.NonNull;

import app.addon.AddOn;
import app.addon.AddOnGroup;
import app.emoji.core.Emoji;
import app.util.ArrayUtils;

/**
 * Most entries are a single code point, and the array entries come in two shapes. Six pair a base
 * code point with 65039 (0xFE0F, variation selector-16, requesting emoji presentation), as in
 * {128063, 65039}. Three use 8205 (0x200D, the zero-width joiner) to join code points into one
 * emoji: {128021, 8205, 129466}, {128008, 8205, 11035} and {128059, 8205, 10052, 65039}. The last
 * also ends with a selector that follows 10052. Each joined entry starts with a code point that
 * also appears alone as its own entry (128021, 128008, 128059). So a joined entry differs from
 * that single entry only in its later code points, and the two are separate entries in the table.
 * In a Java String, {128059, 8205, 10052, 65039} takes five chars. 128059 is above 65535 and needs
 * a surrogate pair, while 8205, 10052 and 65039 each fit in one char.
 */
@SuppressWarnings("WeakerAccess")
public final class AnimalNatureEmojiSet implements AddOn {

  // Animals and nature emoji, given as code points; sequences are given as code point arrays.
  public static final Emoji[] ANIMAL_EMOJIS = ArrayUtils.of(new Emoji[]{
      new Emoji(128053, false, new AddOnGroup[0]),
      new Emoji(128018, false, new AddOnGroup[0]),
      new Emoji(129421, false, new AddOnGroup[0]),
      new Emoji(129447, false, new AddOnGroup[0]),
      new Emoji(128054, false, new AddOnGroup[0]),
      new Emoji(128021, false, new AddOnGroup[0]),
      new Emoji(129454, false, new AddOnGroup[0]),
      new Emoji(new int[]{128021, 8205, 129466}, false, new AddOnGroup[0]),
      new Emoji(128041, false, new AddOnGroup[0]),
      new Emoji(128058, false, new AddOnGroup[0]),
      new Emoji(129418, false, new AddOnGroup[0]),
      new Emoji(129437, false, new AddOnGroup[0]),
      new Emoji(128049, false, new AddOnGroup[0]),
      new Emoji(128008, false, new AddOnGroup[0]),
      new Emoji(new int[]{128008, 8205, 11035}, false, new AddOnGroup[0]),
      new Emoji(129409, false, new AddOnGroup[0]),
      new Emoji(128047, false, new AddOnGroup[0]),
      new Emoji(128005, false, new AddOnGroup[0]),
      new Emoji(128006, false, new AddOnGroup[0]),
      new Emoji(128052, false, new AddOnGroup[0]),
      new Emoji(128014, false, new AddOnGroup[0]),
      new Emoji(129412, false, new AddOnGroup[0]),
      new Emoji(129427, false, new AddOnGroup[0]),
      new Emoji(129420, false, new AddOnGroup[0]),
      new Emoji(129452, false, new AddOnGroup[0]),
      new Emoji(128046, false, new AddOnGroup[0]),
      new Emoji(128002, false, new AddOnGroup[0]),
      new Emoji(128003, false, new AddOnGroup[0]),
      new Emoji(128004, false, new AddOnGroup[0]),
      new Emoji(128055, false, new AddOnGroup[0]),
      new Emoji(128022, false, new AddOnGroup[0]),
      new Emoji(128023, false, new AddOnGroup[0]),
      new Emoji(128061, false, new AddOnGroup[0]),
      new Emoji(128015, false, new AddOnGroup[0]),
      new Emoji(128017, false, new AddOnGroup[0]),
      new Emoji(128016, false, new AddOnGroup[0]),
      new Emoji(128042, false, new AddOnGroup[0]),
      new Emoji(128043, false, new AddOnGroup[0]),
      new Emoji(129433, false, new AddOnGroup[0]),
      new Emoji(129426, false, new AddOnGroup[0]),
      new Emoji(128024, false, new AddOnGroup[0]),
      new Emoji(129443, false, new AddOnGroup[0]),
      new Emoji(129423, false, new AddOnGroup[0]),
      new Emoji(129435, false, new AddOnGroup[0]),
      new Emoji(128045, false, new AddOnGroup[0]),
      new Emoji(128001, false, new AddOnGroup[0]),
      new Emoji(128000, false, new AddOnGroup[0]),
      new Emoji(128057, false, new AddOnGroup[0]),
      new Emoji(128048, false, new AddOnGroup[0]),
      new Emoji(128007, false, new AddOnGroup[0]),
      new Emoji(new int[]{128063, 65039}, false, new AddOnGroup[0]),
      new Emoji(129451, false, new AddOnGroup[0]),
      new Emoji(129428, false, new AddOnGroup[0]),
      new Emoji(129415, false, new AddOnGroup[0]),
      new Emoji(128059, false, new AddOnGroup[0]),
      new Emoji(new int[]{128059, 8205, 10052, 65039}, false, new AddOnGroup[0]),
      new Emoji(128040, false, new AddOnGroup[0]),
      new Emoji(128060, false, new AddOnGroup[0]),
      new Emoji(129445, false, new AddOnGroup[0]),
      new Emoji(129446, false, new AddOnGroup[0]),
      new Emoji(129448, false, new AddOnGroup[0]),
      new Emoji(129432, false, new AddOnGroup[0]),
      new Emoji(129441, false, new AddOnGroup[0]),
      new Emoji(128062, false, new AddOnGroup[0]),
      new Emoji(129411, false, new AddOnGroup[0]),
      new Emoji(128020, false, new AddOnGroup[0]),
      new Emoji(128019, false, new AddOnGroup[0]),
      new Emoji(128035, false, new AddOnGroup[0]),
      new Emoji(128036, false, new AddOnGroup[0]),
      new Emoji(128037, false, new AddOnGroup[0]),
      new Emoji(128038, false, new AddOnGroup[0]),
      new Emoji(128039, false, new AddOnGroup[0]),
      new Emoji(new int[]{128330, 65039}, false, new AddOnGroup[0]),
      new Emoji(129413, false, new AddOnGroup[0]),
      new Emoji(129414, false, new AddOnGroup[0]),
      new Emoji(129442, false, new AddOnGroup[0]),
      new Emoji(129417, false, new AddOnGroup[0]),
      new Emoji(129444, false, new AddOnGroup[0]),
      new Emoji(129718, false, new AddOnGroup[0]),
      new Emoji(129449, false, new AddOnGroup[0]),
      new Emoji(129434, false, new AddOnGroup[0]),
      new Emoji(129436, false, new AddOnGroup[0]),
      new Emoji(128056, false, new AddOnGroup[0]),
      new Emoji(128010, false, new AddOnGroup[0]),
      new Emoji(128034, false, new AddOnGroup[0]),
      new Emoji(129422, false, new AddOnGroup[0]),
      new Emoji(128013, false, new AddOnGroup[0]),
      new Emoji(128050, false, new AddOnGroup[0]),
      new Emoji(128009, false, new AddOnGroup[0]),
      new Emoji(129429, false, new AddOnGroup[0]),
      new Emoji(129430, false, new AddOnGroup[0]),
      new Emoji(128051, false, new AddOnGroup[0]),
      new Emoji(128011, false, new AddOnGroup[0]),
      new Emoji(128044, false, new AddOnGroup[0]),
      new Emoji(129453, false, new AddOnGroup[0]),
      new Emoji(128031, false, new AddOnGroup[0]),
      new Emoji(128032, false, new AddOnGroup[0]),
      new Emoji(128033, false, new AddOnGroup[0]),
      new Emoji(129416, false, new AddOnGroup[0]),
      new Emoji(128025, false, new AddOnGroup[0]),
      new Emoji(128026, false, new AddOnGroup[0]),
      new Emoji(129720, false, new AddOnGroup[0]),
      new Emoji(128012, false, new AddOnGroup[0]),
      new Emoji(129419, false, new AddOnGroup[0]),
      new Emoji(128027, false, new AddOnGroup[0]),
      new Emoji(128028, false, new AddOnGroup[0]),
      new Emoji(128029, false, new AddOnGroup[0]),
      new Emoji(129714, false, new AddOnGroup[0]),
      new Emoji(128030, false, new AddOnGroup[0]),
      new Emoji(129431, false, new AddOnGroup[0]),
      new Emoji(129715, false, new AddOnGroup[0]),
      new Emoji(new int[]{128375, 65039}, false, new AddOnGroup[0]),
      new Emoji(new int[]{128376, 65039}, false, new AddOnGroup[0]),
      new Emoji(129410, false, new AddOnGroup[0]),
      new Emoji(129439, false, new AddOnGroup[0]),
      new Emoji(129712, false, new AddOnGroup[0]),
      new Emoji(129713, false, new AddOnGroup[0]),
      new Emoji(129440, false, new AddOnGroup[0]),
      new Emoji(128144, false, new AddOnGroup[0]),
      new Emoji(127800, false, new AddOnGroup[0]),
      new Emoji(128174, false, new AddOnGroup[0]),
      new Emoji(129719, false, new AddOnGroup[0]),
      new Emoji(new int[]{127989, 65039}, false, new AddOnGroup[0]),
      new Emoji(127801, false, new AddOnGroup[0]),
      new Emoji(129344, false, new AddOnGroup[0]),
      new Emoji(127802, false, new AddOnGroup[0]),
      new Emoji(127803, false, new AddOnGroup[0]),
      new Emoji(127804, false, new AddOnGroup[0]),
      new Emoji(127799, false, new AddOnGroup[0]),
      new Emoji(127793, false, new AddOnGroup[0]),
      new Emoji(129716, false, new AddOnGroup[0]),
      new Emoji(127794, false, new AddOnGroup[0]),
      new Emoji(127795, false, new AddOnGroup[0]),
      new Emoji(127796, false, new AddOnGroup[0]),
      new Emoji(127797, false, new AddOnGroup[0]),
      new Emoji(127806, false, new AddOnGroup[0]),
      new Emoji(127807, false, new AddOnGroup[0]),
      new Emoji(new int[]{9752, 65039}, false, new AddOnGroup[0]),
      new Emoji(127808, false, new AddOnGroup[0]),
      new Emoji(127809, false, new AddOnGroup[0]),
      new Emoji(127810, false, new AddOnGroup[0]),
      new Emoji(127811, false, new AddOnGroup[0]),
      new Emoji(129721, false, new AddOnGroup[0]),
      new Emoji(129722, false, new AddOnGroup[0])
  });

  /**
   * The method can declare AddOnGroup[] yet return an Emoji[] only because Emoji is a subtype of
   * AddOnGroup, and Java arrays are covariant. The object keeps its runtime type of Emoji[] or
   * narrower. Writing a different kind of AddOnGroup into the returned array therefore throws
   * ArrayStoreException rather than widening the table.
   */
  @Override
  @NonNull
  public AddOnGroup[] getEmojis() {
    // The field's array is returned as is, not copied at this line. Any element a caller replaces
    // in the result is what every later call to getEmojis and every reader of ANIMAL_EMOJIS will
    // see.
    return ANIMAL_EMOJIS;
  }
}
