/*
 * Sends the user from a theme preview to that theme's store listing. On click, the dialog is
 * dismissed, the row at position is looked up in the adapter's items, and its dl value goes into a
 * market-scheme view intent.
 */
package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The theme preview's download button: closes the dialog and opens the store page of the
 * previewed theme (its dl).
 */
public final class EditorClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final Dialog dialog;
    public final int position;

    public EditorClickListener(ThemeAdapter adapter, Dialog dialog, int i) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // position is read only at click time, so the adapter's items must still hold that row
        // when the button is tapped.
        String packageName = adapter.items.get(position).dl;
        try {
            // With no app for the market scheme, startActivity throws ActivityNotFoundException
            // and the catch retries with the web listing; a failure there is not caught.
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
