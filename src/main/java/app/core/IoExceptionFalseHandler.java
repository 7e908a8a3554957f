/*
 * Function that maps any IOException to Boolean.FALSE; its shared INSTANCE needs no state.
 */
package app.core;

import com.google.common.base.Function;

import java.io.IOException;

public final class IoExceptionFalseHandler implements Function {
    public static final IoExceptionFalseHandler INSTANCE = new IoExceptionFalseHandler();

    @Override
    public final Object apply(Object obj) {
        // A non-null input of another type throws ClassCastException here.
        IOException iOException = (IOException) obj;
        return Boolean.FALSE;
    }
}
