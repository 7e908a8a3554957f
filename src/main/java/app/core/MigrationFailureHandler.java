/*
 * Function that logs an error and turns an IOException into Boolean.FALSE.
 */
package app.core;

import android.util.Log;

import com.google.common.base.Function;

import java.io.IOException;

public final class MigrationFailureHandler implements Function {
    /**
     * The argument is accepted but not stored.
     */
    public MigrationFailureHandler(Object metadataMigration) {
    }

    @Override
    public final Object apply(Object obj) {
        // A non-null input of another type throws ClassCastException.
        IOException iOException = (IOException) obj;
        Log.e("MigrationFailureHandler", "Failed to commit migration metadata to disk");
        new Exception("Migration to ChecksumOnly failed.", iOException);
        return Boolean.FALSE;
    }
}
