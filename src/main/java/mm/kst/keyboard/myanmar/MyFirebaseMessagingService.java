/*
 * Receives Firebase Cloud Messaging callbacks, logs each message, and queues one MyWorker run
 * through WorkManager whenever a message carries a data payload.
 */
package mm.kst.keyboard.myanmar;

import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

            OneTimeWorkRequest myWork =
                    new OneTimeWorkRequest.Builder(MyWorker.class)
                            .build();
            // A fresh OneTimeWorkRequest is built for each data message, so each such message
            // queues its own run.
            WorkManager.getInstance(this).beginWith(myWork).enqueue();

        }

        // The notification part is only logged, whether or not a data payload came with it.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(String token) {
        // The new token is only logged here; it is not stored or sent anywhere.
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
    }
}
