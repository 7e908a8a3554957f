/*
 * Provides one shared Guava Function that returns its argument unchanged and reports a fixed name
 * from toString.
 */
package app.util.functions;

import com.google.common.base.Function;

public final class Functions {

    public static final Function<Object, Object> IDENTITY = new IdentityFunction();

    public static final class IdentityFunction implements Function<Object, Object> {
        @Override
        public Object apply(Object o) {
            return o;
        }

        @Override
        public String toString() {
            return "IdentityFunction";
        }
    }

}
