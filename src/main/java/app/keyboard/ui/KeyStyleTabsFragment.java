/*
 * Hosts a three-page tabbed pager for key styling: themes, popup effects and key colours.
 * onCreateView reads an optional start page from the arguments, binds the TabLayout to a ViewPager
 * backed by the inner adapter, jumps to that page and sets the activity title; tab selections then
 * keep the title in step with tabTitles. The adapter pages and the tab titles share the same 0..2
 * indexing, so both must change together.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.util.Log;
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

import app.themes.KeyboardThemesFragment;

public class KeyStyleTabsFragment extends Fragment {
    /**
     * getPageTitle also reads this array, so the tab labels come from here as well as the activity
     * title.
     */
    public final String[] tabTitles = new String[]{"ڕووکارەکان","ئیفێکتەکان","ڕەنگی خانەکان"};
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public int startIndex = 0;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab_keystyle, container, false);
        if(getArguments() != null) {
            // The "Id" argument picks the first visible page; missing arguments or a missing key
            // leave page 0.
            startIndex = getArguments().getInt("Id", 0);
        }

        viewPager = view.findViewById(R.id.viewpager);

        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        KeyStylePagerAdapter adapter = new KeyStylePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // Called again now that the adapter is set, so the tabs are built from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Passing false switches to the start page without a scroll animation.
        viewPager.setCurrentItem(startIndex, false);
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int tabId = tab.getPosition();
                // The tab position indexes tabTitles, so tabTitles must keep the same order and
                // length as the pager pages.
                KeyStyleTabsFragment.this.requireActivity().setTitle(tabTitles[tabId]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // Register the listener only once (TabLayout skips a listener it already has).
        tabLayout.addOnTabSelectedListener(tabListener);

        // Apply the default title.
        requireActivity().setTitle("ڕووکارەکان");

        return view;
    }

    public class KeyStylePagerAdapter extends FragmentStatePagerAdapter {

        public KeyStylePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            switch (position) {
                case 0:
                     return new KeyboardThemesFragment();

                case 1:
                    return new PopupFragment();

                case 2:
                    fragment = new KeyColorFragment();
                    Bundle args = new Bundle();
                    // Passes a fixed page number 1 and title to the colour page and logs that
                    // title at error level.
                    args.putInt("someInt", 1);
                    args.putString("someTitle", "Page # " + 1);
                    Log.e("newInstance: ", "Page # " + 1);
                    fragment.setArguments(args);
                    return fragment;

                default:
                    // getCount limits positions to 0..2, so the pager does not ask for this case.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
