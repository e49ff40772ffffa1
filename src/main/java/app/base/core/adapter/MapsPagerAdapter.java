/*
 * Serves the five map tabs to a ViewPager. getCount, getPageTitle and getItem share the positions
 * 0 to 4, so a title and its fragment must change together.
 */
package app.base.core.adapter;

import androidx.fragment.app.Fragment;

import app.maps.featured.FarmingMapsFragment;
import app.maps.featured.FeaturedMapsFragment;
import app.maps.featured.HybridMapsFragment;
import app.maps.featured.TrophyMapsFragment;
import app.maps.featured.VillageMapsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Five map tabs, one per layout. The order must match the tab positions used by
 * ActivityVillageMaps2 and the fragments' badges.
 */
public class MapsPagerAdapter extends FragmentPagerAdapter {

    public MapsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Number of pages
    @Override
    public int getCount() {
        return 5;
    }

    // -2: pages are recreated on data changes (sort, town hall, retry)
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, which tells the pager each page has lost its position
        // whenever notifyDataSetChanged runs.
        return -2;
    }

    // Page title
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0: return "War";
            case 1: return "Trophy";
            case 2: return "Farming";
            case 3: return "Hybrid";
            case 4: return "Funny";
        }
        // Any position outside 0 to 4 has no title.
        return null;
    }

    // Page fragment
    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            // The "War" tab is served by VillageMapsFragment.
            case 0: return new VillageMapsFragment();
            case 1: return new TrophyMapsFragment();
            case 2: return new FarmingMapsFragment();
            case 3: return new HybridMapsFragment();
            // The "Funny" tab is served by FeaturedMapsFragment.
            case 4: return new FeaturedMapsFragment();
        }
        // Any position outside 0 to 4 has no page.
        return null;
    }
}
