/*
 * Forwards each transport event to every listener in its list. The list holds one TransportLogger
 * when the settings provider reports enabled, and is empty otherwise.
 */
package app.encoding;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public final class CompositeListener implements LogListener {
    @VisibleForTesting
    public final List listeners;

    public CompositeListener(Context context, SettingsProvider settingsProvider) {
        this.listeners = new ArrayList<>();
        if (settingsProvider.isEnabled()) {
            this.listeners.add(new TransportLogger(context, settingsProvider));
        }
    }

    @Override
    public final void onEvent(app.transport.TransportEvent event) {
        // Listeners run in insertion order; an exception from one stops delivery to those after
        // it.
        for (LogListener listener : (List<LogListener>) this.listeners) {
            listener.onEvent(event);
        }
    }
}
