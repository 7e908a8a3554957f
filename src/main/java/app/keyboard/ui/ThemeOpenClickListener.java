/*
 * Decides what a tap on a design tile does, based on the stored "versionchack" preference and the
 * network state. With the preference unset nothing happens. With any value other than "false", an
 * update dialog shows the stored "showtext" message. With "false" and a connection, the tile's id
 * picks the screen to open; without a connection, a no-internet dialog appears.
 */
package app.keyboard.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import app.clip.history.ClipHistoryFragment;
import model.ThemeItem;

public final class ThemeOpenClickListener implements View.OnClickListener {
    public final ThemeListFragment.ThemeListAdapter adapter;
    public final ThemeItem item;

    @Override
    public final void onClick(View view) {
        ThemeListFragment.ThemeListAdapter adapter = this.adapter;
        ThemeItem item = this.item;
        String chackstatus = PrefsHelper.getPref("versionchack",adapter.owner.getContext() );
        if (chackstatus != null) {
            // Any value but the exact string "false", such as "true", routes to the update dialog
            // and blocks navigation; no dialog appears when "showtext" is unset.
            if (!chackstatus.equals("false")) {
                FragmentActivity context = adapter.owner.requireActivity();
                boolean isDebugMode = AppUtils.updateCheckEnabled;
                final String messages = PrefsHelper.getPref("showtext", context);
                if (messages != null) {
                    AppUtils.showUpdateDialog(context, messages);
                }
            } else if (AppUtils.isNetworkConnected(adapter.owner.requireActivity())) {
                String str = item.id;
                // A null id throws NullPointerException here rather than inside the string switch.
                Objects.requireNonNull(str);
                // Matches by string equality on the ids set in ThemeListFragment, so id "6" opens
                // StickerTabsFragment; an id outside "1" to "10" matches no case and does nothing.
                switch (str) {
                    case "1":
                        ThemeListFragment.openFragment(adapter.owner, new KeyStyleTabsFragment());
                        break;
                    case "2":
                        ThemeListFragment.openFragment(adapter.owner, new BackgroundFragment());
                        break;
                    case "3":
                        ThemeListFragment.openFragment(adapter.owner, new WallpaperFragment2());
                        break;
                    case "4":
                        ThemeListFragment.openFragment(adapter.owner, new KeyStyleTabFragment());
                        break;
                    case "5":
                        ThemeListFragment.openFragment(adapter.owner, new ColorSettingsFragment2());
                        break;
                    case "6":
                        ThemeListFragment.openFragment(adapter.owner, new StickerTabsFragment());
                        break;
                    case "7":
                        ThemeListFragment.openFragment(adapter.owner, new StickerTabsFragment2());
                        break;
                    case "8":
                        ThemeListFragment.openFragment(adapter.owner, new ToolbarFragment());
                        break;
                    case "9":
                        ThemeListFragment.openFragment(adapter.owner, new ClipHistoryFragment());
                        break;
                    case "10":
                        ThemeListFragment.openFragment(adapter.owner, new SmartPopupFragment());
                        break;
                }
            } else {
                // Shown when the preference is "false" but the network check fails; the title and
                // message are fixed text.
                AppUtils.showMessageDialog(adapter.owner.requireActivity(), "ئینتەرنێت نیە", "بەکارهێنەری بەڕێز تکایە یان ئینتەرنێت یان موبایل داتا چالاک بکە تاوەکو بتوانی کار بەئەم بەشە بکەیت");
            }
        }
    }

    public ThemeOpenClickListener(ThemeListFragment.ThemeListAdapter page, ThemeItem item) {
        adapter = page;
        this.item = item;
    }
}
