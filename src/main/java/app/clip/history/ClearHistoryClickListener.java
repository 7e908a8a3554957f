/*
 * Handles the confirm button of the clear-all dialog. It deletes every unstarred row from the
 * clipHistory table, persists and announces the change, then reloads the fragment's list.
 */
package app.clip.history;

import android.content.DialogInterface;

import java.util.Date;
import java.util.Objects;

public final class ClearHistoryClickListener implements android.content.DialogInterface.OnClickListener {

    final ClipHistoryFragment fragment;

    public ClearHistoryClickListener(ClipHistoryFragment fragment) {

        this.fragment = fragment;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        ClipHistoryFragment fragment = this.fragment;
        ClipDatabase database = fragment.historyStore;
        Objects.requireNonNull(database);
        // A new Date object never matches the fragment's cached one by reference, so the
        // refreshList call below reloads instead of returning early.
        database.lastUpdate = new Date();
        database.dirty = true;
        database.beginUpdate();
        database.db.delete("clipHistory", "star='0'", null);
        database.persist();
        database.notifyChanged(Boolean.TRUE, null);
        fragment.refreshList();
    }

}
