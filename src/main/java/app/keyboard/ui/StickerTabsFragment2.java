/*
 * Builds a two-tab screen: a ViewPager whose adapter holds an EmojiFragment as the first page and
 * a StickerShopFragment2 as the second, with a TabLayout linked to it. Tab labels come from the
 * adapter's titles. Selecting a tab sets the activity title to the matching entry of tabTitles, so
 * the titles list and tabTitles must stay in the same order. The pager opens on the first page,
 * and the activity title is set for that page directly, because the selection listener is added
 * after the first tab is already selected.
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.JKeyBoard.kurdish.languge.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerTabsFragment2 extends Fragment {
    public ViewPager viewPager;
    public TabLayout tabs;

    /**
     * The index matches the tab position and onTabSelected reads tabTitles[pos], so a third page
     * needs a third entry here or that lookup throws ArrayIndexOutOfBoundsException.
     */
    public final String[] tabTitles = {"\u0626\u06cc\u0645\u06c6\u062c\u06d5 \u062f\u0627\u0628\u06d5\u0632\u06ce\u0646\u0631\u0627\u0648\u06d5\u06a9\u0627\u0646",
            "\u0628\u0627\u0632\u0627\u0695\u06cc \u0626\u06cc\u0645\u06c6\u062c\u06d5\u06a9\u0627\u0646"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_sticker, container, false);

        viewPager = rootView.findViewById(R.id.viewpager);
        tabs = rootView.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        // Set tab margins
        for (int j = 0; j < tabs.getTabCount(); j++) {
            View vgTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(j);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) vgTab.getLayoutParams();
            marginLayoutParams.setMargins(20, 0, 20, 0);
            vgTab.requestLayout();
        }

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        TabsPagerAdapter tabsAdapter = new TabsPagerAdapter(getChildFragmentManager());

        // First page: downloaded emoji
        EmojiFragment mediaFragment = new EmojiFragment();
        tabsAdapter.fragments.add(mediaFragment);
        tabsAdapter.titles.add("\u0626\u06cc\u0645\u06c6\u062c\u06d5 \u062f\u0627\u0628\u06d5\u0632\u06ce\u0646\u0631\u0627\u0648\u06d5\u06a9\u0627\u0646");

        // Second page: emoji shop
        StickerShopFragment2 mediaFragment2 = new StickerShopFragment2();
        tabsAdapter.fragments.add(mediaFragment2);
        tabsAdapter.titles.add("\u0628\u0627\u0632\u0627\u0695\u06cc \u0626\u06cc\u0645\u06c6\u062c\u06d5\u06a9\u0627\u0646");

        viewPager.setAdapter(tabsAdapter);

        // Called again after setAdapter so the tabs are built from the adapter's getCount and
        // getPageTitle.
        tabs.setupWithViewPager(viewPager);

        // Passing false jumps straight to page 0 without a scroll animation.
        viewPager.setCurrentItem(0, false);

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // The title is taken from tabTitles rather than from the adapter's titles list.
                StickerTabsFragment2.this.getActivity().setTitle(tabTitles[pos]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabs.addOnTabSelectedListener(tabSelectedListener);

        getActivity().setTitle(tabTitles[0]);
        return rootView;
    }


    /**
     * The caller fills fragments and titles in parallel, and getPageTitle uses the same index as
     * getItem, so adding to one list without the other breaks the pairing.
     */
    public static class TabsPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // Use this to let PagerAdapter think it's a new instance on notifyDataSetChanged and don't reuse fragments
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
