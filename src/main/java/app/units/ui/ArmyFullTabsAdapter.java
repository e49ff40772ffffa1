/*
 * Supplies the eight tabs of a pager. getPageTitle and getItem map positions 0 to 7 to the same
 * order of categories, and getCount has to stay equal to the number of cases in both.
 */
package app.units.ui;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ArmyFullTabsAdapter extends FragmentPagerAdapter {

    public ArmyFullTabsAdapter(FragmentManager fm) {
        super(fm);
    }


    // Number of pages
    @Override
    public int getCount() {
        return 8 ;
    }

    // -2: pages have no fixed position and are recreated on data changes
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    // Page title
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 7 leave the title null.
        CharSequence title = null;

            if (position == 0) title = "Troops";
            else if (position == 1) title = "Defenses";
            else if (position == 2) title = "Hero";
            else if (position == 3) title = "Army Buildings";
            else if (position == 4) title = "Resource";
            else if (position == 5) title = "Spells";
            else if (position == 6) title = "Siege Machines";
            else if (position == 7) title = "Traps";




        return title;
    }
    // Page fragment
    @Override
    public Fragment getItem( int pos ) {
        // Each call builds a new fragment; position 3 gives the Army Buildings list, which matches
        // its title.
        switch(pos) {
            case 0: return new UnitsFragment();
            case 1: return new UnitsDefensesFragment();
            case 2: return new UnitsHeroesFragment();
            case 3: return new ArmyBuildingsFragment();
            case 4: return new UnitsResourceBuildingsFragment();
            case 5: return new UnitsSpellsFragment();
            case 6: return new UnitsSiegeMachinesFragment();
            case 7: return new UnitsTrapsFragment();
        }
        // Reached only for positions outside 0 to 7, matching the null title there.
        return null;
    }
}
