/*
 * Handles a tap on one feature tile of AboutFragment's list. It first reads the "versionchack"
 * preference. With no stored value nothing happens. With "false", the tile's id decides which
 * fragment is pushed through AboutFragment.openFragment, but only when a network connection is
 * reported; otherwise a message dialog is shown. With any other value, an update dialog built from
 * the "showtext" preference is shown instead. The adapter field supplies the outer fragment's
 * context and activity.
 */
package app.settings;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import app.clip.history.ClipHistoryFragment;
import app.keyboard.ui.AppUtils;
import app.keyboard.ui.BackgroundFragment;
import app.keyboard.ui.KeyStyleTabFragment;
import app.keyboard.ui.KeyStyleTabsFragment;
import app.keyboard.ui.OneHandFragment;
import app.keyboard.ui.PrefsHelper;
import app.keyboard.ui.SmartPopupFragment;
import app.keyboard.ui.StickerTabsFragment;
import app.keyboard.ui.StickerTabsFragment2;
import app.keyboard.ui.ToolbarFragment;
import app.keyboard.ui.WallpaperFragment2;
import model.ThemeItem;

/**
 * One instance is created per bind, pairing the adapter with the tile that was bound.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final AboutFragment.ItemAdapter adapter;
    public final ThemeItem item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutFragment.ItemAdapter adapter = this.adapter;
        ThemeItem themeItem = this.item;
        // When this lookup returns null, the tap does nothing.
        String versionchack = PrefsHelper.getPref("versionchack", adapter.aboutFragment.getContext());
        if (versionchack != null) {
            if (versionchack.equals("false")) {
                if (AppUtils.isNetworkConnected(adapter.aboutFragment.getActivity())) {
                    // Opens the section that matches the item's id
                    String str = themeItem.id;
                    // Throws NullPointerException if the tile was built without an id.
                    Objects.requireNonNull(str);
                    // 65535 is the largest char value and matches no case below, so an unknown id
                    // falls through to the default branch and does nothing.
                    char choice = 65535;
                    // Two-step string switch: the hash picks a bucket and equals confirms the
                    // text, since different strings can share a hash. A single digit hashes to its
                    // char code, so "1" is 49 and "9" is 57; "10" hashes to 49 * 31 + 48 = 1567.
                    switch (str.hashCode()) {
                        case 49:
                            if (str.equals("1")) {
                                choice = 0;
                                break;
                            }
                            break;
                        case 50:
                            if (str.equals("2")) {
                                choice = 1;
                                break;
                            }
                            break;
                        case 51:
                            if (str.equals("3")) {
                                choice = 2;
                                break;
                            }
                            break;
                        case 52:
                            if (str.equals("4")) {
                                choice = 3;
                                break;
                            }
                            break;
                        case 53:
                            if (str.equals("5")) {
                                choice = 4;
                                break;
                            }
                            break;
                        case 54:
                            if (str.equals("6")) {
                                choice = 5;
                                break;
                            }
                            break;
                        case 55:
                            if (str.equals("7")) {
                                choice = 6;
                                break;
                            }
                            break;
                        case 56:
                            if (str.equals("8")) {
                                choice = 7;
                                break;
                            }
                            break;
                        case 57:
                            if (str.equals("9")) {
                                // '\b' and '\t' are the char values 8 and 9, continuing the
                                // sequence 0 to 7.
                                choice = '\b';
                                break;
                            }
                            break;
                        case 1567:
                            if (str.equals("10")) {
                                choice = '\t';
                                break;
                            }
                            break;
                    }
                    // Choices 0 to 9 correspond to ids "1" to "10" in the tile order set in
                    // AboutFragment.onCreateView. Each branch returns right after pushing a fresh
                    // fragment instance.
                    switch (choice) {
                        case 0:
                            AboutFragment.openFragment(adapter.aboutFragment, new KeyStyleTabsFragment());
                            return;
                        case 1:
                            AboutFragment.openFragment(adapter.aboutFragment, new BackgroundFragment());
                            return;
                        case 2:
                            AboutFragment.openFragment(adapter.aboutFragment, new WallpaperFragment2());
                            return;
                        case 3:
                            AboutFragment.openFragment(adapter.aboutFragment, new KeyStyleTabFragment());
                            return;
                        case 4:
                            AboutFragment.openFragment(adapter.aboutFragment, new StickerTabsFragment());
                            return;
                        case 5:
                            AboutFragment.openFragment(adapter.aboutFragment, new StickerTabsFragment2());
                            return;
                        case 6:
                            AboutFragment.openFragment(adapter.aboutFragment, new ToolbarFragment());
                            return;
                        case 7:
                            AboutFragment.openFragment(adapter.aboutFragment, new ClipHistoryFragment());
                            return;
                        case '\b':
                            AboutFragment.openFragment(adapter.aboutFragment, new SmartPopupFragment());
                            return;
                        case '\t':
                            AboutFragment.openFragment(adapter.aboutFragment, new OneHandFragment());
                            return;
                        default:
                            return;
                    }
                } else {
                    // Shown when no network connection is reported; the tile does not open.
                    AppUtils.showMessageDialog(adapter.aboutFragment.getActivity(), "ئینتەرنێت نیە", "بەکارهێنەری بەڕێز تکایە یان ئینتەرنێت یان موبایل داتا چالاک بکە تاوەکو بتوانی کار بەئەم بەشە بکەیت");
                }
            } else {
                // Any stored value other than "false" lands here. The update dialog appears only
                // when a "showtext" value exists; otherwise the tap does nothing.
                FragmentActivity activity = adapter.aboutFragment.getActivity();
                boolean checkEnabled = AppUtils.updateCheckEnabled;
                String pref = PrefsHelper.getPref("showtext", activity);
                if (pref != null) {
                    AppUtils.showUpdateDialog(activity, pref);
                }
            }
        }
    }

    public ItemClickListener(AboutFragment.ItemAdapter itemAdapter, ThemeItem themeItem) {
        this.adapter = itemAdapter;
        this.item = themeItem;
    }
}
