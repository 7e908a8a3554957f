/*
 * Hosts two tabs in a ViewPager linked to a TabLayout. Position 0 shows ColorSettingsFragment and
 * position 1 shows KeySizeFragment, and both take their titles from the shared titles array. The
 * starting tab comes from the "Id" argument, and selecting a tab puts that tab's title on the
 * activity.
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

public class KeyStyleTabFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Stays 0 when there are no arguments or no "Id" key.
     */
    public int startTab = 0;

    /**
     * Indexed by page position, so its length must match the 2 that getCount returns.
     */
    public final String[] titles = new String[]{"ڕەنگی فۆنت", "قەبارەیی فۆنت"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragment = inflater.inflate(R.layout.fragment_tab_keystyle, container, false);

        if (getArguments() != null) {
            startTab = getArguments().getInt("Id", 0);
        }

        viewPager = fragment.findViewById(R.id.viewpager);

        tabLayout = fragment.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Uses the child fragment manager, so the page fragments belong to this fragment and are
        // torn down with it.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        // Passing false skips the scroll animation. The tab listener is not registered yet, so
        // this first selection does not change the activity title.
        viewPager.setCurrentItem(startTab, false);

        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                KeyStyleTabFragment.this.requireActivity().setTitle(titles[position]);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // register the listener only once (TabLayout skips a listener it already has)
        tabLayout.addOnTabSelectedListener(tabListener);

        // Set after the listener is added, so on creation the activity shows this combined title
        // until the user selects a tab.
        requireActivity().setTitle("قەبارە و ڕەنگی فۆنت");

        return fragment;
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Any position other than 1 gives ColorSettingsFragment, and each call builds a new
            // instance.
            if (position == 1) {
                return new KeySizeFragment();
            } else {
                return new ColorSettingsFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page fragment on notifyDataSetChanged
            // instead of reusing the existing ones.
            return PagerAdapter.POSITION_NONE;
        }


    }

}
