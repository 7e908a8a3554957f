/*
 * Supplies prebuilt ArtPage views to a ViewPager. Each page is added to the pager when
 * instantiated and removed when destroyed, and the page view itself is the key object, matched by
 * identity.
 */
package art;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The pages of the emoji panel's art section; each tab is titled with the first character (an
 * emoji) of its page's first card.
 */
public class ArtPagerAdapter extends PagerAdapter {
    public final List<ArtPage> pages;

    public ArtPagerAdapter(List<ArtPage> pages) {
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
        ArtPage page = pages.get(position);
        if (page.cards.length == 0) {
            return "";
        }
        String text = page.cards[0].text.trim();
        // offsetByCodePoints(0, 1) is the end of the first code point, so a surrogate-pair emoji
        // stays whole: for text starting with a two-char emoji it is substring(0, 2). Blank text
        // or no cards give an empty title.
        return text.isEmpty() ? "" : text.substring(0, text.offsetByCodePoints(0, 1));
    }
}
