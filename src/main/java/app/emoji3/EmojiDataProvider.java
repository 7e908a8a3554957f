/*
 * Holds a fixed, ordered table of emoji definitions and hands it out through the AddOn interface.
 * The table is a static array literal, built once when the class is initialized, and getEmojis
 * returns that same array, so the literal's order and content are exactly what a consumer
 * receives. Each entry uses one of two EmojiDefinition constructor forms: a single int, or an int
 * array. The array form appears only with two elements, and the second is always 65039. Every
 * entry passes false and an empty AddOnGroup array as its remaining arguments, and no call order
 * is required.
 */
package app.emoji3;

import androidx.annotation.NonNull;

import app.addon.AddOn;
import app.addon.AddOnGroup;
import app.emoji.data.EmojiDefinition;

/**
 * Apart from the static table the class keeps no state, so every instance returns the same array.
 * getEmojis is declared to return AddOnGroup[] but returns an EmojiDefinition[], which compiles
 * only because EmojiDefinition is a subtype of AddOnGroup. Java arrays are covariant, so the
 * runtime type stays EmojiDefinition[], and storing any other kind of AddOnGroup into the returned
 * array throws ArrayStoreException. Many single values, such as 127757, exceed 65535 and so do not
 * fit in a Java char, while every first element of the two-element arrays is below 65536.
 */
public final class EmojiDataProvider implements AddOn {

    /**
     * The table is not sorted by value, so an entry's position in the literal alone decides where
     * it falls in the sequence; to add one, insert a constructor call where it should appear. The
     * blank lines split the literal into nine runs for readers only, and at runtime the array is
     * one flat list. In the run that starts with 8987, the last twenty-four entries interleave two
     * ranges of twelve, 128336 to 128347 and 128348 to 128359. The pair 128347, 128359 comes
     * first, then 128336, 128348, then 128337, 128349, up to 128346, 128358.
     */
    public static final EmojiDefinition[] emojis = new EmojiDefinition[]{
            new EmojiDefinition(127757, false, new AddOnGroup[0]),
            new EmojiDefinition(127758, false, new AddOnGroup[0]),
            new EmojiDefinition(127759, false, new AddOnGroup[0]),
            new EmojiDefinition(127760, false, new AddOnGroup[0]),
            new EmojiDefinition(128510, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9968, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(127755, false, new AddOnGroup[0]),
            new EmojiDefinition(128507, false, new AddOnGroup[0]),

            new EmojiDefinition(127968, false, new AddOnGroup[0]),
            new EmojiDefinition(127969, false, new AddOnGroup[0]),
            new EmojiDefinition(127970, false, new AddOnGroup[0]),
            new EmojiDefinition(127971, false, new AddOnGroup[0]),
            new EmojiDefinition(127972, false, new AddOnGroup[0]),
            new EmojiDefinition(127973, false, new AddOnGroup[0]),
            new EmojiDefinition(127974, false, new AddOnGroup[0]),
            new EmojiDefinition(127976, false, new AddOnGroup[0]),
            new EmojiDefinition(127977, false, new AddOnGroup[0]),
            new EmojiDefinition(127978, false, new AddOnGroup[0]),
            new EmojiDefinition(127979, false, new AddOnGroup[0]),
            new EmojiDefinition(127980, false, new AddOnGroup[0]),
            new EmojiDefinition(127981, false, new AddOnGroup[0]),
            new EmojiDefinition(127983, false, new AddOnGroup[0]),
            new EmojiDefinition(127984, false, new AddOnGroup[0]),
            new EmojiDefinition(128146, false, new AddOnGroup[0]),

            new EmojiDefinition(128508, false, new AddOnGroup[0]),
            new EmojiDefinition(128509, false, new AddOnGroup[0]),
            new EmojiDefinition(9962, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9961, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(9970, false, new AddOnGroup[0]),
            new EmojiDefinition(9978, false, new AddOnGroup[0]),

            new EmojiDefinition(127745, false, new AddOnGroup[0]),
            new EmojiDefinition(127747, false, new AddOnGroup[0]),
            new EmojiDefinition(127748, false, new AddOnGroup[0]),
            new EmojiDefinition(127749, false, new AddOnGroup[0]),
            new EmojiDefinition(127750, false, new AddOnGroup[0]),
            new EmojiDefinition(127751, false, new AddOnGroup[0]),
            new EmojiDefinition(127753, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9832, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(127756, false, new AddOnGroup[0]),
            new EmojiDefinition(127904, false, new AddOnGroup[0]),
            new EmojiDefinition(127905, false, new AddOnGroup[0]),
            new EmojiDefinition(127906, false, new AddOnGroup[0]),
            new EmojiDefinition(128136, false, new AddOnGroup[0]),
            new EmojiDefinition(127914, false, new AddOnGroup[0]),
            new EmojiDefinition(127917, false, new AddOnGroup[0]),
            new EmojiDefinition(127912, false, new AddOnGroup[0]),
            new EmojiDefinition(127920, false, new AddOnGroup[0]),


            new EmojiDefinition(128642, false, new AddOnGroup[0]),
            new EmojiDefinition(128643, false, new AddOnGroup[0]),
            new EmojiDefinition(128644, false, new AddOnGroup[0]),
            new EmojiDefinition(128645, false, new AddOnGroup[0]),
            new EmojiDefinition(128646, false, new AddOnGroup[0]),
            new EmojiDefinition(128647, false, new AddOnGroup[0]),
            new EmojiDefinition(128648, false, new AddOnGroup[0]),
            new EmojiDefinition(128649, false, new AddOnGroup[0]),
            new EmojiDefinition(128650, false, new AddOnGroup[0]),
            new EmojiDefinition(128669, false, new AddOnGroup[0]),
            new EmojiDefinition(128670, false, new AddOnGroup[0]),
            new EmojiDefinition(128651, false, new AddOnGroup[0]),
            new EmojiDefinition(128652, false, new AddOnGroup[0]),
            new EmojiDefinition(128653, false, new AddOnGroup[0]),
            new EmojiDefinition(128654, false, new AddOnGroup[0]),
            new EmojiDefinition(128656, false, new AddOnGroup[0]),
            new EmojiDefinition(128657, false, new AddOnGroup[0]),
            new EmojiDefinition(128658, false, new AddOnGroup[0]),
            new EmojiDefinition(128659, false, new AddOnGroup[0]),
            new EmojiDefinition(128660, false, new AddOnGroup[0]),
            new EmojiDefinition(128661, false, new AddOnGroup[0]),
            new EmojiDefinition(128662, false, new AddOnGroup[0]),
            new EmojiDefinition(128663, false, new AddOnGroup[0]),
            new EmojiDefinition(128664, false, new AddOnGroup[0]),
            new EmojiDefinition(128665, false, new AddOnGroup[0]),
            new EmojiDefinition(128666, false, new AddOnGroup[0]),
            new EmojiDefinition(128667, false, new AddOnGroup[0]),
            new EmojiDefinition(128668, false, new AddOnGroup[0]),
            new EmojiDefinition(128690, false, new AddOnGroup[0]),
            new EmojiDefinition(128655, false, new AddOnGroup[0]),

            new EmojiDefinition(9981, false, new AddOnGroup[0]),
            new EmojiDefinition(128680, false, new AddOnGroup[0]),
            new EmojiDefinition(128677, false, new AddOnGroup[0]),
            new EmojiDefinition(128678, false, new AddOnGroup[0]),
            new EmojiDefinition(128679, false, new AddOnGroup[0]),
            new EmojiDefinition(9875, false, new AddOnGroup[0]),
            new EmojiDefinition(9973, false, new AddOnGroup[0]),
            new EmojiDefinition(128676, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9972, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(128674, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9992, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(128186, false, new AddOnGroup[0]),
            new EmojiDefinition(128641, false, new AddOnGroup[0]),
            new EmojiDefinition(128671, false, new AddOnGroup[0]),
            new EmojiDefinition(128672, false, new AddOnGroup[0]),
            new EmojiDefinition(128673, false, new AddOnGroup[0]),
            new EmojiDefinition(128640, false, new AddOnGroup[0]),
            new EmojiDefinition(128682, false, new AddOnGroup[0]),
            new EmojiDefinition(128701, false, new AddOnGroup[0]),
            new EmojiDefinition(128703, false, new AddOnGroup[0]),
            new EmojiDefinition(128705, false, new AddOnGroup[0]),

            new EmojiDefinition(8987, false, new AddOnGroup[0]),
            new EmojiDefinition(9203, false, new AddOnGroup[0]),
            new EmojiDefinition(8986, false, new AddOnGroup[0]),
            new EmojiDefinition(9200, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9201, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9202, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(128347, false, new AddOnGroup[0]),
            new EmojiDefinition(128359, false, new AddOnGroup[0]),
            new EmojiDefinition(128336, false, new AddOnGroup[0]),
            new EmojiDefinition(128348, false, new AddOnGroup[0]),
            new EmojiDefinition(128337, false, new AddOnGroup[0]),
            new EmojiDefinition(128349, false, new AddOnGroup[0]),
            new EmojiDefinition(128338, false, new AddOnGroup[0]),
            new EmojiDefinition(128350, false, new AddOnGroup[0]),
            new EmojiDefinition(128339, false, new AddOnGroup[0]),
            new EmojiDefinition(128351, false, new AddOnGroup[0]),
            new EmojiDefinition(128340, false, new AddOnGroup[0]),
            new EmojiDefinition(128352, false, new AddOnGroup[0]),
            new EmojiDefinition(128341, false, new AddOnGroup[0]),
            new EmojiDefinition(128353, false, new AddOnGroup[0]),
            new EmojiDefinition(128342, false, new AddOnGroup[0]),
            new EmojiDefinition(128354, false, new AddOnGroup[0]),
            new EmojiDefinition(128343, false, new AddOnGroup[0]),
            new EmojiDefinition(128355, false, new AddOnGroup[0]),
            new EmojiDefinition(128344, false, new AddOnGroup[0]),
            new EmojiDefinition(128356, false, new AddOnGroup[0]),
            new EmojiDefinition(128345, false, new AddOnGroup[0]),
            new EmojiDefinition(128357, false, new AddOnGroup[0]),
            new EmojiDefinition(128346, false, new AddOnGroup[0]),
            new EmojiDefinition(128358, false, new AddOnGroup[0]),

            new EmojiDefinition(127761, false, new AddOnGroup[0]),
            new EmojiDefinition(127762, false, new AddOnGroup[0]),
            new EmojiDefinition(127763, false, new AddOnGroup[0]),
            new EmojiDefinition(127764, false, new AddOnGroup[0]),
            new EmojiDefinition(127765, false, new AddOnGroup[0]),
            new EmojiDefinition(127766, false, new AddOnGroup[0]),
            new EmojiDefinition(127767, false, new AddOnGroup[0]),
            new EmojiDefinition(127768, false, new AddOnGroup[0]),
            new EmojiDefinition(127769, false, new AddOnGroup[0]),
            new EmojiDefinition(127770, false, new AddOnGroup[0]),
            new EmojiDefinition(127771, false, new AddOnGroup[0]),
            new EmojiDefinition(127772, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9728, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(127773, false, new AddOnGroup[0]),
            new EmojiDefinition(127774, false, new AddOnGroup[0]),
            new EmojiDefinition(11088, false, new AddOnGroup[0]),
            new EmojiDefinition(127775, false, new AddOnGroup[0]),
            new EmojiDefinition(127776, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9729, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(9925, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9928, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(127744, false, new AddOnGroup[0]),
            new EmojiDefinition(127752, false, new AddOnGroup[0]),
            new EmojiDefinition(127746, false, new AddOnGroup[0]),

            new EmojiDefinition(new int[]{9730, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(9748, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9969, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(9889, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{10052, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9731, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(9924, false, new AddOnGroup[0]),
            new EmojiDefinition(new int[]{9732, 65039}, false, new AddOnGroup[0]),
            new EmojiDefinition(128293, false, new AddOnGroup[0]),
            new EmojiDefinition(128167, false, new AddOnGroup[0]),
            new EmojiDefinition(127754, false, new AddOnGroup[0]),


    };

    @Override
    @NonNull
    public AddOnGroup[] getEmojis() {
        // Returns the shared array itself rather than a copy, so nothing is allocated per call. A
        // write through the returned reference or through the public field changes the table for
        // every caller and every instance. The final modifier fixes only the reference, so the
        // length cannot change but each element can be replaced.
        return emojis;
    }
}
