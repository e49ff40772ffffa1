/*
 * Robolectric tests for the village maps screen with its five tabs and the builder hall maps
 * screen: which maps each list shows, how sorting, level pickers and the grid/list toggle reload
 * them, and how the local map cache merges server rows and keeps new, like and favourite marks.
 * Both screens keep adapters, recyclers, buttons and flags in static fields, so setUp resets the
 * hall levels, sort order, id lists and badge counts, and the helpers null the adapters before
 * opening a screen and poll until all are set again. Server rows are added or changed through
 * Support.stub and always undone in finally blocks, so each test sees the same data.
 */
package com.welreria.clashbaselayoutslink;

import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.welreria.clashbaselayoutslink.builderhalls.ActivityBuilderhallMaps;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps2;
import com.welreria.clashbaselayoutslink.startup.Activity_map_details2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.constants.AppConstants;
import app.main.MainApplication;
import app.maps.featured.FarmingAdListener;
import app.maps.featured.FarmingMapsFragment;
import app.maps.featured.FeaturedMapsFragment;
import app.maps.featured.HybridMapsFragment;
import app.maps.featured.TrophyAdListener;
import app.maps.featured.TrophyMapsFragment;
import app.maps.featured.VillageMapsFragment;
import app.ui.MapFeedAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The village and builder map lists, and the map cache rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MapListsTest {

    /** A native ad as the ad service hands it over, with none of its optional assets. */
    private static final UnifiedNativeAd AD = new UnifiedNativeAd() {
        // Only the headline is given; every optional asset is null, so the ad row must bind
        // without them.
        public String getHeadline() { return "Ad"; }
        public String getBody() { return null; }
        public String getCallToAction() { return null; }
        public NativeAd.Image getIcon() { return null; }
        public String getPrice() { return null; }
        public String getStore() { return null; }
        public Double getStarRating() { return null; }
        public String getAdvertiser() { return null; }
    };

    @Before
    public void setUp() throws Exception {
        Support.server();
        // Levels 11 and 8 match the fixture maps: 11xx ids for town hall 11, 89x for builder hall
        // 8.
        AppConstants.currentTownHall = 11;
        AppConstants.currentBuilderHall = 8;
        // Newest first by map_date, the order the first checks expect.
        AppConstants.orderByClause = " ORDER BY map_date DESC";
        // The id lists are static and shared between tests, so each is emptied;
        // newMapsCountedAndCleared waits for them to empty again.
        for (List<Integer> ids : Arrays.asList(AppConstants.warMapIds, AppConstants.trophyMapIds,
                AppConstants.farmingMapIds, AppConstants.hybridMapIds, AppConstants.funnyMapIds, AppConstants.builderBaseMapIds)) {
            ids.clear();
        }
        // Badge counts are static too; zero lets each test see only the badges its own loads
        // produce.
        AppConstants.villageBadgeCount = 0;
        AppConstants.builderBadgeCount = 0;
    }

    @Test
    public void villageMaps() throws Exception {
        ActivityVillageMaps2 activity = openVillage();
        assertEquals("TH 11", activity.townHallLabel.getText().toString());
        String[] titles = {"War", "Trophy", "Farming", "Hybrid", "Funny"};
        // A tab view's first child is its title text.
        for (int i = 0; i < 5; i++) assertEquals(titles[i], ((TextView) tab(i).getChildAt(0)).getText().toString());
        // Each tab gets only its own layout's maps for town hall 11: War has three, the others
        // two; the Funny tab's list is FeaturedMapsFragment's.
        assertEquals(Arrays.asList(1101, 1102, 1103), Support.ids(VillageMapsFragment.mapsAdapter.items));
        assertEquals(Arrays.asList(1112, 1111), Support.ids(TrophyMapsFragment.adapter.items));
        assertEquals(Arrays.asList(1122, 1121), Support.ids(FarmingMapsFragment.adapter.items));
        assertEquals(Arrays.asList(1132, 1131), Support.ids(HybridMapsFragment.adapter.items));
        assertEquals(Arrays.asList(1142, 1141), Support.ids(FeaturedMapsFragment.mapsAdapter.maps));

        tab(1).performClick();
        // A tab click must move the shared main pager.
        assertEquals(1, ActivityVillageMaps2.mainViewPager.getCurrentItem());
        tab(0).performClick();

        // jump to top
        VillageMapsFragment.mapsRecycler.scrollTo(0, 300);
        // Proves the scroll took effect, so the 0 after the button press is a real jump.
        assertTrue(VillageMapsFragment.mapsRecycler.getScrollY() > 0);
        ActivityVillageMaps2.floatingButton.performClick();
        assertEquals(0, VillageMapsFragment.mapsRecycler.getScrollY());

        // The second row's image opens map 1102's details.
        VillageMapsFragment.mapsRecycler.getChildAt(1).findViewById(R.id.mapfeed_image).performClick();
        assertOpensDetails(1102);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void builderMaps() throws Exception {
        ActivityBuilderhallMaps activity = openBuilder();
        assertEquals("Builderhall 8", activity.titleText.getText().toString());
        // Only builder hall 8's two maps are listed.
        assertEquals(Arrays.asList(892, 891), Support.ids(ActivityBuilderhallMaps.mapsAdapter.items));

        activity.mapsRecyclerView.getChildAt(1).findViewById(R.id.mapfeed_image).performClick();
        assertOpensDetails(891);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // jump to top: far down the list, scrolling back up shows the button, which takes the list to the top
        Support.stub.execute("INSERT INTO maps SELECT 8000 + \"X\", map_link, map_layout, map_tags, map_by, map_by_link, map_date,"
                + " map_votes, 8, map_user_wins, map_user_losts, map_downloads, map_copy_link, map_viewers FROM maps, SYSTEM_RANGE(1, 30) WHERE id = 891");
        // The insert above copies map 891 thirty times as ids 8001 to 8030, making the list long
        // enough to scroll far down; the screen has loaded them by the time openBuilder returns,
        // so they are deleted at once.
        try {
            activity = openBuilder();
        } finally {
            Support.stub.execute("DELETE FROM maps WHERE id > 8000");
        }
        // Idles so the added rows are laid out before scrolling.
        Support.idle();
        activity.mapsRecyclerView.scrollTo(0, 100000);
        // Far down after a downward scroll the button is hidden; a small scroll back up shows it.
        assertFalse(ActivityBuilderhallMaps.fab.isShown());
        activity.mapsRecyclerView.scrollBy(0, -10);
        assertTrue(ActivityBuilderhallMaps.fab.isShown());
        ActivityBuilderhallMaps.fab.performClick();
        assertEquals(0, activity.mapsRecyclerView.getScrollY());
    }

    /**
     * Back from a map's details, the tabs copy the cache's state into their maps and rebind their
     * rows: the row of a map behind an ad row too, and a favourite badge goes again with the mark.
     */
    @Test
    public void returnRefreshShowsCachedState() throws Exception {
        // Two extra maps each give Trophy and Farming four maps, so a map row exists after the ad
        // inserted at position 3.
        for (int id : new int[]{9113, 9114}) addServerMap(id, "Trophy");
        for (int id : new int[]{9123, 9124}) addServerMap(id, "Farming");
        ActivityController<ActivityVillageMaps2> village;
        try {
            clearVillageAdapters();
            village = Robolectric.buildActivity(ActivityVillageMaps2.class).setup();
            waitForVillagePages();
        } finally {
            Support.stub.execute("DELETE FROM maps WHERE id > 9000");
        }
        // one native ad arrives for each of the two tabs and goes in at position 3
        for (Fragment fragment : village.get().getFragmentManager().getFragments()) {
            // The ad listeners are called directly with the fake ad, as if the ad service had
            // delivered one.
            if (fragment instanceof TrophyMapsFragment) new TrophyAdListener((TrophyMapsFragment) fragment).onUnifiedNativeAdLoaded(AD);
            if (fragment instanceof FarmingMapsFragment) new FarmingAdListener((FarmingMapsFragment) fragment).onUnifiedNativeAdLoaded(AD);
        }
        // Rows checked: position 4 in Trophy and Farming, the map just after the ad, and position
        // 1 of the Funny list, map 1141.
        RecyclerView[] lists = {TrophyMapsFragment.recyclerView, FarmingMapsFragment.recyclerView, FeaturedMapsFragment.mapsRecyclerView};
        int[] rows = {4, 4, 1};
        int[] ids = {((Maps) TrophyMapsFragment.adapter.items.get(4)).getId(), ((Maps) FarmingMapsFragment.adapter.items.get(4)).getId(), 1141};
        // Runs with favourite 1 and then 0, so the badge must appear and then go; votes 701 then
        // 700 show the row was rebound.
        for (int favourite = 1; favourite >= 0; favourite--) {
            for (int id : ids) {
                // Writes straight into the cache, so only the return refresh can carry the change
                // to the rows.
                MainApplication.mapsDbHelper.getWritableDatabase().execSQL(
                        "UPDATE Maps SET map_votes = ?, favorite = ? WHERE mapid = ?", new Object[]{700 + favourite, favourite, id});
            }
            AppConstants.trophyNeedsRefresh = AppConstants.farmingNeedsRefresh = AppConstants.funnyNeedsRefresh = true; // as the details screen sets them
            // Pausing and resuming the screen triggers the refresh these flags ask for.
            village.pause().resume();
            for (int i = 0; i < 3; i++) {
                View row = lists[i].getChildAt(rows[i]);
                assertEquals("" + (700 + favourite), ((TextView) row.findViewById(R.id.mapfeed_votes)).getText().toString());
                // A map that is not favourite hides the badge as INVISIBLE rather than GONE.
                assertEquals(favourite == 1 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.mapfeed_favorite).getVisibility());
            }
        }
    }

    /** A server error keeps the cached maps of the tabs and ends their progress bars. */
    @Test
    public void serverErrorKeepsCachedMaps() throws Exception {
        // The first open fills the cache.
        openVillage();
        // Renaming the server table makes its queries fail without losing data; it is renamed back
        // in finally.
        Support.stub.execute("ALTER TABLE maps RENAME TO maps_away");
        ActivityVillageMaps2 village;
        try {
            village = openVillage();
        } finally {
            Support.stub.execute("ALTER TABLE maps_away RENAME TO maps");
        }
        // The tabs still show the maps cached by the first open, and the loader is hidden.
        assertEquals(Arrays.asList(1112, 1111), Support.ids(TrophyMapsFragment.adapter.items));
        assertEquals(Arrays.asList(1142, 1141), Support.ids(FeaturedMapsFragment.mapsAdapter.maps));
        assertEquals(View.GONE, village.findViewById(R.id.pb_loader_message).getVisibility());
    }

    /** Cached maps keep their local fields while the server's fields update. */
    @Test
    public void cacheMergeKeepsLocalFields() throws Exception {
        openVillage();
        // Sets every local flag on the cached row.
        MainApplication.mapsDbHelper.getWritableDatabase().execSQL(
                "UPDATE Maps SET like = 1, favorite = 1, is_new = 1, is_viewed = 1, is_downloaded = 1 WHERE mapid = 1111");
        // Changes server-side fields only, adding 100 votes.
        Support.stub.execute("UPDATE maps SET map_votes = map_votes + 100, map_tags = ? WHERE id = 1111", "Changed");
        try {
            openVillage();
        } finally {
            Support.stub.execute("UPDATE maps SET map_votes = map_votes - 100, map_tags = ? WHERE id = 1111", "Anti 2 Star, Ring Base");
        }
        try (Cursor c = MainApplication.mapsDbHelper.getReadableDatabase().rawQuery(
                "SELECT map_votes, map_tags, like, favorite, is_new, is_viewed, is_downloaded FROM Maps WHERE mapid = 1111", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // 138 is the server's new count, its original plus 100; the flags in columns 2 to 6
            // must all still be 1.
            assertEquals(138, c.getInt(0));
            assertEquals("Changed", c.getString(1));
            for (int i = 2; i < 7; i++) assertEquals(1, c.getInt(i));
        }
    }

    /**
     * The first fetch of a level marks nothing new; a map new on the server later counts on its
     * tab's badge, and leaving that tab (or the screen) clears its new marks.
     */
    @Test
    public void newMapsCountedAndCleared() throws Exception {
        openVillage();
        // After the first fetch of this level no tab has a badge and no row is new.
        for (int i = 0; i < 5; i++) assertNull(badge(i));
        assertEquals(0, count("SELECT * FROM Maps WHERE is_new = 1"));

        // One new Trophy and one new Farming map, copied from map 1101 at level 11.
        addServerMap(9113, "Trophy");
        addServerMap(9123, "Farming");
        ActivityVillageMaps2 activity;
        try {
            activity = openVillage();
        } finally {
            Support.stub.execute("DELETE FROM maps WHERE id IN (9113, 9123)");
        }
        // War gained nothing, so it has no badge; Trophy and Farming each show 1.
        assertNull(badge(0));
        assertEquals("1", badge(1));
        assertEquals("1", badge(2));
        assertEquals(1, count("SELECT * FROM Maps WHERE mapid = 9113 AND is_new = 1"));

        // Going to Trophy and then leaving it for Farming clears Trophy's new mark; Farming, still
        // selected, keeps its own.
        tab(1).performClick();
        tab(2).performClick();
        // trophyMapIds empties once the clearing has run, marking the database update as done.
        Support.waitFor(() -> AppConstants.trophyMapIds.isEmpty());
        assertEquals(0, count("SELECT * FROM Maps WHERE mapid = 9113 AND is_new = 1"));
        assertEquals(1, count("SELECT * FROM Maps WHERE mapid = 9123 AND is_new = 1"));

        // Leaving the screen clears the rest and stores a badge count of 0.
        activity.onBackPressed();
        Support.waitFor(() -> AppConstants.farmingMapIds.isEmpty());
        assertEquals(0, count("SELECT * FROM Maps WHERE is_new = 1"));
        assertEquals(0, MainApplication.preferences.getInt(AppConstants.villageBadgeCountKey, -1));
    }

    /** Each sort option reloads the lists in its order, on both screens. */
    @Test
    public void sortReloadsInChosenOrder() throws Exception {
        ActivityVillageMaps2 village = openVillage();
        // War orders expected for options 1, 2, 3 and 0 in turn, matching the labels below.
        Integer[][] warOrders = {{1102, 1103, 1101}, {1101, 1103, 1102}, {1103, 1101, 1102}, {1101, 1102, 1103}};
        String[] labels = {"Top Rated", "Most Viewed", "Most Downloaded", "Most Recent"};
        for (int i = 0; i < 4; i++) {
            // (i + 1) % 4 picks 1, 2, 3, then 0, so the loop ends on Most Recent, the order setUp
            // chose.
            int which = (i + 1) % 4;
            // Adapters are nulled before the pick so the wait sees the reloaded adapters, not the
            // old ones.
            clearVillageAdapters();
            village.sortButton.performClick();
            pick(which);
            waitForVillagePages();
            assertEquals(labels[i], village.sortLabel.getText().toString());
            assertEquals(Arrays.asList(warOrders[i]), Support.ids(VillageMapsFragment.mapsAdapter.items));
            for (MapFeedAdapter adapter : Arrays.asList(TrophyMapsFragment.adapter, FarmingMapsFragment.adapter, HybridMapsFragment.adapter)) {
                assertEquals(2, adapter.items.size()); // each page's maps once, not again on top of the last order
            }
        }

        // a third builder-hall-8 map: oldest, top rated, least viewed, most downloaded
        Support.stub.execute("INSERT INTO maps SELECT 893, map_link, map_layout, map_tags, map_by, map_by_link,"
                + " '2024-01-01 10:00:00', 999, 8, map_user_wins, map_user_losts, 500, map_copy_link, 1 FROM maps WHERE id = 891");
        try {
            ActivityBuilderhallMaps builder = openBuilder();
            // Map 893 is oldest, top rated, least viewed and most downloaded, so it leads the
            // top-rated and most-downloaded orders and trails the other two.
            Integer[][] builderOrders = {{893, 892, 891}, {892, 891, 893}, {893, 892, 891}, {892, 891, 893}};
            for (int i = 0; i < 4; i++) {
                // Kept so the wait below can tell when the reload's adapter replaces it.
                MapFeedAdapter shown = ActivityBuilderhallMaps.mapsAdapter;
                builder.sortButton.performClick();
                pick((i + 1) % 4);
                assertEquals(0, builder.mapsRecyclerView.getChildCount()); // no rows of the emptied list until the reload
                Support.waitFor(() -> ActivityBuilderhallMaps.mapsAdapter != shown);
                assertEquals(labels[i], builder.sortLabel.getText().toString());
                assertEquals(Arrays.asList(builderOrders[i]), Support.ids(ActivityBuilderhallMaps.mapsAdapter.items));
            }
        } finally {
            Support.stub.execute("DELETE FROM maps WHERE id = 893");
        }
    }

    /** The hall pickers reload the lists for the level picked (list position + 4). */
    @Test
    public void hallPickerReloadsLevel() throws Exception {
        ActivityVillageMaps2 village = openVillage();
        // Opens the level picker; the level is the list position plus 4, so item 8 is town hall 12
        // and builder item 5 below is hall 9.
        village.townHallButton.performClick();
        clearVillageAdapters();
        village.levelList.performItemClick(null, 8, 8);
        waitForVillagePages();
        assertEquals("TH 12", village.townHallLabel.getText().toString());
        assertEquals(Arrays.asList(1202, 1201), Support.ids(VillageMapsFragment.mapsAdapter.items));
        assertEquals(Arrays.asList(1242, 1241), Support.ids(FeaturedMapsFragment.mapsAdapter.maps));

        ActivityBuilderhallMaps builder = openBuilder();
        builder.builderHallButton.performClick();
        // Nulled so the wait sees the adapter from the reload.
        ActivityBuilderhallMaps.mapsAdapter = null;
        builder.pickerList.performItemClick(null, 5, 5);
        Support.waitFor(() -> ActivityBuilderhallMaps.mapsAdapter != null);
        assertEquals("Builderhall 9", builder.titleText.getText().toString());
        assertEquals(Arrays.asList(992, 991), Support.ids(ActivityBuilderhallMaps.mapsAdapter.items));
    }

    /** The grid/list toggle switches the item form and is remembered under gridListKey by both screens. */
    @Test
    public void gridListToggleRemembered() throws Exception {
        ActivityVillageMaps2 village = openVillage();
        // A 170 dp image frame means list form, the default.
        assertEquals(170, imageHeightDp(VillageMapsFragment.mapsRecycler));
        tab(1).performClick(); // the other tabs show the list form too
        Support.idle();
        assertEquals(170, imageHeightDp(TrophyMapsFragment.recyclerView));
        // The toggle switches to grid form (110 dp) and stores 0 under gridListKey.
        village.layoutModeButton.performClick();
        assertEquals(110, imageHeightDp(VillageMapsFragment.mapsRecycler));
        assertEquals(0, MainApplication.preferences.getInt(AppConstants.gridListKey, -1));

        // A new village screen reads the stored mode and starts in grid form.
        openVillage();
        assertEquals(110, imageHeightDp(VillageMapsFragment.mapsRecycler));

        ActivityBuilderhallMaps builder = openBuilder();
        // The builder screen reads the same key, so it starts in grid form too; toggling back
        // stores 1.
        assertEquals(110, imageHeightDp(builder.mapsRecyclerView));
        builder.gridToggleButton.performClick();
        assertEquals(170, imageHeightDp(builder.mapsRecyclerView));
        assertEquals(1, MainApplication.preferences.getInt(AppConstants.gridListKey, -1));
    }

    // ---- helpers ----

    private static ActivityVillageMaps2 openVillage() throws Exception {
        // Nulled first so the wait below passes only once this activity has set every adapter.
        clearVillageAdapters();
        ActivityVillageMaps2 activity = Robolectric.buildActivity(ActivityVillageMaps2.class).setup().get();
        waitForVillagePages();
        return activity;
    }

    static void clearVillageAdapters() {
        VillageMapsFragment.mapsAdapter = null;
        TrophyMapsFragment.adapter = null;
        FarmingMapsFragment.adapter = null;
        HybridMapsFragment.adapter = null;
        FeaturedMapsFragment.mapsAdapter = null;
    }

    static void waitForVillagePages() throws Exception {
        Support.waitFor(() -> VillageMapsFragment.mapsAdapter != null && TrophyMapsFragment.adapter != null
                && FarmingMapsFragment.adapter != null && HybridMapsFragment.adapter != null
                && FeaturedMapsFragment.mapsAdapter != null);
    }

    private static ActivityBuilderhallMaps openBuilder() throws Exception {
        ActivityBuilderhallMaps.mapsAdapter = null;
        ActivityBuilderhallMaps activity = Robolectric.buildActivity(ActivityBuilderhallMaps.class).setup().get();
        Support.waitFor(() -> ActivityBuilderhallMaps.mapsAdapter != null);
        return activity;
    }

    private static ViewGroup tab(int i) {
        // The TabLayout's first child is the strip; each tab view holds its title at index 0 and,
        // when present, the badge at index 1.
        return (ViewGroup) ((ViewGroup) ActivityVillageMaps2.mainTabLayout.getChildAt(0)).getChildAt(i);
    }

    /** The text of tab i's badge, null when none is shown. */
    private static String badge(int i) {
        // A badge that is missing or not VISIBLE counts as none.
        if (tab(i).getChildCount() < 2 || tab(i).getChildAt(1).getVisibility() != View.VISIBLE) return null;
        return ((TextView) tab(i).getChildAt(1)).getText().toString();
    }

    /** Picks an option of the sort dialog just shown. */
    private static void pick(int which) {
        // Looks in the latest dialog shown, which is the sort dialog opened just before.
        ListView list = Support.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, which, which);
    }

    private static void assertOpensDetails(int mapId) {
        // Takes the next activity intent started on the application.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_map_details2.class.getName(), intent.getComponent().getClassName());
        assertEquals(mapId, ((Maps) intent.getSerializableExtra("selected_map")).getId());
    }

    private static void addServerMap(int id, String layout) throws Exception {
        // Copies map 1101's row at level 11 with a new id and layout, so it joins that layout's
        // tab.
        Support.stub.execute("INSERT INTO maps SELECT ?, map_link, ?, map_tags, map_by, map_by_link, map_date,"
                + " map_votes, 11, map_user_wins, map_user_losts, map_downloads, map_copy_link, map_viewers FROM maps WHERE id = 1101",
                id, layout);
    }

    private static int count(String sql) {
        // Counts matching cache rows; try-with-resources closes the cursor.
        try (Cursor c = MainApplication.mapsDbHelper.getReadableDatabase().rawQuery(sql, null)) {
            return c.getCount();
        }
    }

    /** Height of the first item's image frame in dp: 170 in list form, 110 in grid form. */
    private static int imageHeightDp(RecyclerView recycler) {
        View frame = (View) recycler.getChildAt(0).findViewById(R.id.mapfeed_image).getParent();
        // Divides pixels by the screen density so the height is compared in dp.
        return Math.round(frame.getLayoutParams().height / recycler.getResources().getDisplayMetrics().density);
    }
}
