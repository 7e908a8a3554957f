/*
 * Abstract settings: a recognition model, a maximum result count, and an Executor.
 */
package ink.recognition;

import java.util.concurrent.Executor;

public abstract class RecognitionConfig {
    public abstract RecognitionModel getModel();

    public abstract int getMaxResultCount();

    public abstract Executor getExecutor();
}
