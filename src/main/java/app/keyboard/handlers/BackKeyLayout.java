package app.keyboard.handlers;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import mm.kst.keyboard.myanmar.MainService;

// Layout that closes the service's floating view on the back key
public class BackKeyLayout extends FrameLayout {
    public final MainService service;

    public BackKeyLayout(MainService service, Context context) {
        super(context);
        this.service = service;
    }

    // Intercept key events before they reach the view hierarchy
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Check for KEYCODE_BACK in the intercepted event
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Handle the back key press
            if (this.service.floatingView != null) {
                // Nulling after removal keeps a later back press from calling removeView on a
                // detached view, which WindowManager rejects with an exception.
                this.service.windowManager.removeView(this.service.floatingView);
                this.service.floatingView = null;
            }
            // Only ACTION_DOWN of back is consumed, even when no view was open. The matching
            // ACTION_UP goes to super.
            Log.v(MainService.TAG, "BACK Button Pressed");
            // Return true to indicate that the event is consumed
            return true;
        }
        // If not consumed, pass the event to the superclass
        return super.dispatchKeyEvent(event);
    }
}
