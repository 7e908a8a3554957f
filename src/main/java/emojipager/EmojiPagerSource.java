/*
 * Builds the emoji section's pages on demand for a ViewPager. Page 0 is made from the recent-emoji
 * source and kept in recentHolder until the pager destroys it, so it can be reached for a reload.
 * Later pages map to groups with an offset of one. The category array is taken from
 * AnalyticsHolder.groups once, at construction, so a later reassignment of that static field does
 * not reach this adapter.
 */
package emojipager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.addon.AddOn;
import app.addon.AddOnGroup;
import emoji.EmojiClickCallback;
import emoji.EmojiItemBase;
import emojistore.RecentEmojiListener;
import emojistore.VariantEmojiListener;
import stats.AnalyticsHolder;

/**
 * The pages of the emoji section (the role of the emoji library's EmojiPagerAdapter): the recent
 * emojis, then one page per category of the installed set, each emoji shown as its chosen variant.
 * Tab titles are a clock for the recent page and each category's first emoji.
 */
public class EmojiPagerSource extends PagerAdapter {
    public final EmojiClickCallback listener;
    public final EmojiItemBase longListener;
    public final RecentEmojiListener recentSource;
    public final VariantEmojiListener variantManager;
    public final AddOn[] groups;
    public EmojiListHolder recentHolder;

    public EmojiPagerSource(EmojiClickCallback listener, EmojiItemBase longListener,
                            RecentEmojiListener recentSource, VariantEmojiListener variantManager) {
        this.listener = listener;
        this.longListener = longListener;
        this.recentSource = recentSource;
        this.variantManager = variantManager;
        this.groups = AnalyticsHolder.groups;
    }

    @Override
    public int getCount() {
        // One extra page for the recent emojis ahead of the categories; 8 groups give 9 pages.
        return groups.length + 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup pager, int position) {
        EmojiListHolder page;
        if (position == 0) {
            page = new EmojiListHolder(pager.getContext(), recentSource.getRecentEmojis(), recentSource, listener, longListener);
            recentHolder = page;
        } else {
            List<AddOnGroup> emojis = new ArrayList<>();
            for (AddOnGroup emoji : groups[position - 1].getEmojis()) {
                // Duplicate entries are skipped, and each remaining emoji is replaced by whatever
                // the variant manager returns for it.
                if (!emoji.isDuplicate()) {
                    emojis.add(variantManager.getVariant(emoji));
                }
            }
            page = new EmojiListHolder(pager.getContext(), emojis, null, listener, longListener);
        }
        pager.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object view) {
        pager.removeView((View) view);
        // Clears the reference only when the destroyed page is the current recent page; destroying
        // a category page leaves it in place.
        if (view == recentHolder) {
            recentHolder = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "\uD83D\uDD58";
        }
        AddOnGroup[] emojis = groups[position - 1].getEmojis();
        // A category with no emojis gets an empty title.
        return emojis.length > 0 ? emojis[0].text : "";
    }
}
