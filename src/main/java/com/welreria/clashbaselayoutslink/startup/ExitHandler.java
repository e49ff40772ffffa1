/*
 * At exit, reads the selected tab of the village screen's static tab layout and asks the shared
 * cache manager to clear that layout's new flags.
 */
package com.welreria.clashbaselayoutslink.startup;

import app.main.MainApplication;

/**
 * Exit step of ActivityVillageMaps2. Tabs 1 to 4 clear their new marks when unselected, which never
 * happens to the tab still selected at exit, so its marks are cleared here. Tab 0 (War) clears its
 * own on load.
 */
public class ExitHandler {

    public static void onExit() {
        int position = ActivityVillageMaps2.mainTabLayout.getSelectedTabPosition();
        if (position > 0) {
            // The array follows the pager's tab order, so position 2 clears "Farming". Position 0,
            // and -1 when no tab is selected, are skipped above.
            MainApplication.cacheManager.clearNewFlags(new String[]{"War", "Trophy", "Farming", "Hybrid", "Funny"}[position]);
        }
    }
}
