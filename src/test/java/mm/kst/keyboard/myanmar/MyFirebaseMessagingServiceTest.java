/*
 * Checks, under Robolectric, what the messaging service does with a data message and then a new
 * token. The data message must queue exactly one piece of work tagged with MyWorker's class name,
 * and that work must reach SUCCEEDED. The message's data must appear in the service's log tag, and
 * the token must be the last entry logged there. WorkManager is set up by hand before the service
 * is built, so the queued work runs on a single-thread executor.
 */
package mm.kst.keyboard.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push message: logged, and a data message queues MyWorker, which runs and succeeds.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void dataMessageQueuesTheWorkerWhichSucceeds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // What the WorkManager start-up provider does on a device.
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).setDefaultProcessName(android.app.Application.getProcessName()).build());
        // create() runs the service's onCreate, so it is fully built before any message or token
        // arrives.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("greeting", "hello").build());
        service.onNewToken("token-1");
        // The tag query returns a future, and get() blocks until the list of matching work is
        // ready.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosByTag(MyWorker.class.getName()).get();
        // Polls at most 100 times at 50 ms, about five seconds, while the first item is
        // unfinished. An empty list ends the loop at once and then fails the size check below.
        for (int i = 0; i < 100 && !work.isEmpty() && !work.get(0).getState().isFinished(); i++) {
            Thread.sleep(50);
            // Robolectric only runs main-looper tasks when the looper is idled, so each pass lets
            // posted callbacks run before the state is read again.
            ShadowLooper.idleMainLooper();
            work = WorkManager.getInstance(context).getWorkInfosByTag(MyWorker.class.getName()).get();
        }
        // Exactly one item: the single data message queues the worker once.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            // The flag is OR-accumulated, so any one log line under the tag that holds the
            // key=value pair is enough.
            logged |= item.msg.contains("greeting=hello");
        }
        assertTrue(logged);
        // The token must be in the newest entry under the tag, which also checks that onNewToken
        // logs after the message did.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").get(ShadowLog.getLogsForTag("MyFirebaseMsgService").size() - 1).msg.contains("token-1"));
    }
}
