package mm.kst.keyboard.myanmas.ui.settings.setup;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly, so pending messages do not keep it alive.
 */
public class WeakReferenceHandler<T> extends Handler {
    public final WeakReference<T> ownerReference;

    public WeakReferenceHandler(T owner) {
        super(Looper.getMainLooper());
        ownerReference = new WeakReference<>(owner);
    }
}
