/*
 * Serves already-built EmojiPageView pages to a ViewPager. Each page is attached to the container
 * when instantiated and detached when destroyed. The page doubles as its own key object, which is
 * why isViewFromObject is an identity test.
 */
package emojiview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The number pad's pages; each tab is titled with its page's first item.
 */
public class EmojiPagerAdapter extends PagerAdapter {

    public final List<EmojiPageView> pages;

    public EmojiPagerAdapter(List<EmojiPageView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        EmojiPageView page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EmojiPageView page = pages.get(position);
        // A page with no items gets an empty title instead of reading item 0.
        return page.items.length == 0 ? "" : page.items[0].getUnicode();
    }
}
