package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for ML Kit's RemoteModelManager (ML Kit and its model server are not served): a model
 * "downloads" at once, and from then on it counts as downloaded for this process.
 */
public class RemoteModelManager {

    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    private final Set<RemoteModel> downloaded = new HashSet<>();

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        downloaded.add(model);
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> isModelDownloaded(RemoteModel model) {
        return Tasks.forResult(downloaded.contains(model));
    }
}
