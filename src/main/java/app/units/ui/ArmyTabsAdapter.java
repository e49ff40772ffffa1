/*
 * Supplies the six tabs of a second pager with builder base categories. Titles and fragments share
 * positions 0 to 5, and getCount has to match both mappings. The titles repeat those of
 * ArmyFullTabsAdapter without Spells and Siege Machines, with Traps moved to position 5.
 */
package app.units.ui;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ArmyTabsAdapter extends FragmentPagerAdapter {

    public ArmyTabsAdapter(FragmentManager fm) {
        super(fm);
    }


    // Number of pages
    @Override
    public int getCount() {
        return 6 ;
    }

    // -2: pages have no fixed position and are recreated on data changes
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    // Page title
    @Override
    public CharSequence getPageTitle(int position) {
        // Stays null for any position below 0 or above 5.
        CharSequence title = null;

            if (position == 0) title = "Troops";
            else if (position == 1) title = "Defenses";
            else if (position == 2) title = "Hero";
            else if (position == 3) title = "Army Buildings";
            else if (position == 4) title = "Resource";
            else if (position == 5) title = "Traps";


        return title;
    }
    // Page fragment
    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            // Builds a fresh fragment on each call; position 3 yields the builder base army
            // buildings list.
            case 0: return new UnitsBuilderBaseFragment();
            case 1: return new DefensiveBuildingsFragment();
            case 2: return new BuilderHeroesFragment();
            case 3: return new BuilderArmyBuildingsFragment();
            case 4: return new BuilderResourcesFragment();
            case 5: return new BuilderTrapsFragment();
        }

        return null;
    }
}
