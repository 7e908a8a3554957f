/*
 * Returns a new array on each call holding eight e9 instances typed as q8.c_2, in the fixed order
 * listed.
 */
package d9;

import androidx.annotation.NonNull;

import e9.d;
import e9.e_2;
import e9.f_2;
import e9.g_2;
import e9.h_2;

public final class b_2 implements o8.b_2 {

    @Override
    @NonNull
    public q8.c_2[] a() {
        return new q8.c_2[]{
                new f_2(),
                new e9.b_2(),
                new d(),
                new e9.a_2(),
                new h_2(),
                new e_2(),
                new g_2(),
                new e9.c_2(),
        };
    }
}
