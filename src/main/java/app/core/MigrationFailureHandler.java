package app.core;

import java.io.IOException;

public final class MigrationFailureHandler implements Function {
    public MigrationFailureHandler(MetadataMigration metadataMigration) {
    }

    @Override
    public final Object apply(Object obj) {
        IOException iOException = (IOException) obj;
        Logger.error("Failed to commit migration metadata to disk");
        new Exception("Migration to ChecksumOnly failed.", iOException);
        return Boolean.FALSE;
    }
}
