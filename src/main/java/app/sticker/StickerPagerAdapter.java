/*
 * Pages through a fixed list of prebuilt views. Each page adds the view at its position to the
 * container and returns that view as the page key, which isViewFromObject compares by identity.
 * Destroying a page only detaches the view, so the list still holds it when the page comes back.
 */
package app.sticker;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class StickerPagerAdapter extends PagerAdapter {
    public ArrayList<View> views;

    public StickerPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));

        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
