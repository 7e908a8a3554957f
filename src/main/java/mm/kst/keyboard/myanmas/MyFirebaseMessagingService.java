/*
 * Receives Firebase Cloud Messaging callbacks. Every message is logged, and one carrying a data
 * payload enqueues a one-time MyWorker job through WorkManager. A refreshed token is logged, then
 * sendRegistrationToServer is called.
 */
package mm.kst.keyboard.myanmas;

import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.d_4.getString("from"));

        // Only messages with data entries schedule work; a notification-only message is just
        // logged below.
        if (remoteMessage.getData().size() > 0) {

            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            // The worker is built from its class, and WorkManager constructs and runs it later,
            // not this method.
            OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
            WorkManager.getInstance(this).beginWith(myWorkRequest).enqueue();
        }


        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().a);
        }
    }

    @Override
    public void onNewToken(String s) {
        Log.d("MyFirebaseMsgService", "Refreshed token");

        sendRegistrationToServer();
    }

    public final void sendRegistrationToServer() {
    }
}
