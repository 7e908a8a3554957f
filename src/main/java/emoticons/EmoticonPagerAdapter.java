/*
 * Serves already-built EmoticonPageView pages to a ViewPager. Each page is added to the pager when
 * instantiated and removed when destroyed. The page view itself is the key object, so
 * isViewFromObject only has to compare identities.
 */
package emoticons;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The pages of the emoji panel's phrase section; each tab is titled with its page's first phrase.
 */
public class EmoticonPagerAdapter extends PagerAdapter {
    public final List<EmoticonPageView> pages;

    public EmoticonPagerAdapter(List<EmoticonPageView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup pager, int position) {
        View page = pages.get(position);
        pager.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object view) {
        pager.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EmoticonPageView page = pages.get(position);
        // A page with no phrases gets an empty title, so index 0 is never read on an empty array.
        return page.phrases.length > 0 ? page.phrases[0].text : "";
    }
}
