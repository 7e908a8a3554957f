/*
 * Makes q8.b_2 entries whose drawable renders the inherited d string. Both constructors pass -1 as
 * the second super argument.
 */
package d9;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * An entry whose drawable is drawn from its text.
 */

public class c_2 extends q8.b_2 {

    public c_2(int nameResId, boolean hidden, q8.b_2... addOns) {
        super(nameResId, -1, hidden, addOns);
    }

    public c_2(int[] components, boolean hidden, q8.b_2... addOns) {
        super(components, -1, hidden, addOns);
    }

    @Override
    @NonNull
    public Drawable c(@NonNull Context context) {
        // A new drawable is built per call, so alpha and color filter set on one do not reach
        // another.
        return new a_2(this.d);
    }
}
