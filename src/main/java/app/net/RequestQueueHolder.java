package app.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one shared Volley request queue, made on first use from the application context. */
public final class RequestQueueHolder {

    private static RequestQueue queue;

    private RequestQueueHolder() {
    }

    public static synchronized RequestQueue getInstance(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
