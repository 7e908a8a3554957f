/*
 * Shows the sticker area as two tabs, the sticker shop and the downloaded sticker packs.
 * onCreateView binds the TabLayout to a ViewPager, spaces out the tab views, fills a list-backed
 * adapter with both pages and their titles, then opens the first page and sets the activity title.
 * After that, tab selections update the title from tabTitles by position.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.JKeyBoard.kurdish.languge.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerTabsFragment extends Fragment {
    public final String[] tabTitles = new String[]{"بازاڕی ستیکەرەکان","ستیکەرە دابەزێنراوەکان"};
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab_sticker, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The TabLayout's first child is its tab strip, and each child of the strip is one tab
            // view; setMargins takes pixels, so the 20 is not scaled for screen density.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(20, 0, 20, 0);
            tab.requestLayout();
        }

        StickerPagerAdapter adapter = new StickerPagerAdapter(getChildFragmentManager());
        Fragment shp = new StickerShopFragment();
        adapter.fragments.add(shp);
        // Each fragment is paired with the title added right after it, so the two lists stay the
        // same length and share indices.
        adapter.titles.add("بازاڕی ستیکەرەکان");
        Fragment msg = new StickerPackFragment();
        adapter.fragments.add(msg);
        adapter.titles.add("ستیکەرە دابەزێنراوەکان");

        viewPager.setAdapter(adapter);
        // Bound again after setAdapter so the tabs are rebuilt from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0, false);
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int tabId = tab.getPosition();
                // tabId indexes tabTitles, whose order matches the order in which pages were added
                // to the adapter.
                StickerTabsFragment.this.getActivity().setTitle(tabTitles[tabId]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);

        // Apply the default title.
        getActivity().setTitle("بازاڕی ستیکەرەکان");

        return view;
    }

    /**
     * Page fragments are created up front by the caller and kept in the list, so getItem returns
     * the same instance for a given position each time.
     */
    public static class StickerPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments;
        public final List<String> titles;

        public StickerPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
