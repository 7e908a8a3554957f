/*
 * Job that MyFirebaseMessagingService enqueues for data messages; doWork writes one log line and
 * returns success, so WorkManager does not retry it.
 */
package mm.kst.keyboard.myanmas;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    @NonNull
    public Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        return Result.success();
    }
}
