/*
 * Robolectric tests that build the units, news, older village-maps and map-details activities,
 * drive them with taps, scrolls and direct callbacks, and check the texts, started intents,
 * broadcasts and local database rows that result. Every test starts after Support.server() in
 * setUp. Lists filled from the server are polled with Support.waitFor instead of being checked at
 * once, because their items arrive asynchronously. The helpers find the ViewPager and TabLayout
 * inside the decor view and expect each pager page to hold one RecyclerView whose children are the
 * bound item views.
 */
package com.welreria.clashbaselayoutslink;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.constants.AppConstants;
import app.main.MainApplication;

import com.welreria.clashbaselayoutslink.News.Activity_news;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps;
import com.welreria.clashbaselayoutslink.startup.Activity_map_details;
import com.welreria.clashbaselayoutslink.startup.Activity_map_details2;
import com.welreria.clashbaselayoutslink.startup.ScrollViewX;
import com.welreria.clashbaselayoutslink.units.ActivityBuilderBaseUnits;
import com.welreria.clashbaselayoutslink.units.ActivityVillageUnits;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The units catalogue, news, the old maps screen, permission results and ScrollViewX. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each activity built below starts from the same server state;
        // the test that edits a server row puts it back itself.
        Support.server();
    }

    @Test
    public void units() throws Exception {
        Activity village = Robolectric.buildActivity(ActivityVillageUnits.class).setup().get();
        // Eight tabs, each given as its title and the name of the first unit it lists; showTabs
        // checks both and waits for two items on every page.
        showTabs(village, "Troops:Barbarian", "Defenses:Cannon", "Hero:Barbarian King", "Army Buildings:Army Camp",
                "Resource:Gold Mine", "Spells:Lightning Spell", "Siege Machines:Wall Wrecker", "Traps:Bomb");
        // Page 7 is Traps; tapping its second item must start an intent whose data is that unit's
        // wiki link, so this is Spring Trap while the first item is Bomb.
        assertEquals("https://wiki.game.example/Spring_Trap", tapSecondItem(village, 7).getData().toString());

        // The builder screen adds its subsets to the same Units table, so after both screens the
        // table holds (8 + 6) × 2 = 28 rows.
        Activity builder = Robolectric.buildActivity(ActivityBuilderBaseUnits.class).setup().get();
        // The builder base has six tabs and no Spells or Siege Machines, so its Traps page is
        // index 5 rather than 7.
        showTabs(builder, "Troops:Raged Barbarian", "Defenses:Mortar", "Hero:Battle Machine",
                "Army Buildings:Builder Barracks", "Resource:Gold Mine (Builder)", "Traps:Push Trap");
        assertEquals("https://wiki.game.example/Mine", tapSecondItem(builder, 5).getData().toString());
        // every subset's two units are kept in the local database
        assertEquals(28, android.database.DatabaseUtils.queryNumEntries(MainApplication.unitsDb, "Units"));
    }

    @Test
    public void unitsSecondLoadUpdatesStoredRows() throws Exception {
        Activity first = Robolectric.buildActivity(ActivityVillageUnits.class).setup().get();
        // Waits until the first load has filled the Troops page before editing the server, so the
        // old value is surely stored first.
        Support.waitFor(() -> items(first, 0).size() == 2);
        // Changes one unit's level count on the server so a second load has a new value to store
        // for an id the local table already holds.
        Support.stub.execute("UPDATE units SET unit_levels = ? WHERE id = ?", 12, 1);
        try {
            Activity second = Robolectric.buildActivity(ActivityVillageUnits.class).setup().get();
            // The second screen must show the new count, which proves it used the server's value
            // and not only the stored copy.
            Support.waitFor(() -> Support.texts(pager(second).getChildAt(0)).contains("12 levels"));
            assertEquals(2, items(second, 0).size());
            // Still two Troops rows: the reload updates stored rows in place instead of adding
            // duplicates.
            assertEquals(2, MainApplication.unitsDatabase.getUnitsList("Troops", "").size());
        } finally {
            // Puts the level count back so later tests see the server unchanged.
            Support.stub.execute("UPDATE units SET unit_levels = ? WHERE id = ?", 11, 1);
        }
    }

    @Test
    public void news() throws Exception {
        Activity_news a = Robolectric.buildActivity(Activity_news.class).setup().get();
        // Waiting for exactly three texts keeps the check off a half-filled list.
        Support.waitFor(() -> Support.texts(a.findViewById(R.id.newsList)).size() == 3);
        // The order is part of what is checked: each row reads title, newline, body, in this
        // sequence.
        assertEquals(Arrays.asList("Comment review\nComments now appear after a short review.",
                "Builder base update\nNew layouts for builder halls 7 to 9.",
                "Town Hall 12 bases added\nFresh war and trophy layouts for town hall 12."),
                Support.texts(a.findViewById(R.id.newsList)));
    }

    @Test
    public void newsEmptyWhenTheServerFails() throws Exception {
        // try-with-resources closes the handle on every path, so the server comes back even if an
        // assertion fails.
        try (AutoCloseable down = Support.serverDown()) {
            Activity_news a = Robolectric.buildActivity(Activity_news.class).setup().get();
            // The loading view going to GONE marks the end of the failed request, so the empty
            // list is checked only after it.
            Support.waitFor(() -> a.findViewById(R.id.newsLoading).getVisibility() == View.GONE);
            assertEquals(0, ((ListView) a.findViewById(R.id.newsList)).getCount());
        }
    }

    @Test
    public void oldMapsScreen() throws Exception {
        // The old maps screen reads the town hall from this shared static, so it is set before the
        // activity is built.
        AppConstants.currentTownHall = 11;
        ActivityVillageMaps activity = Robolectric.buildActivity(ActivityVillageMaps.class).setup().get();
        assertEquals(Arrays.asList("War", "Trophy", "Farming", "Hybrid", "Funny"), tabTitles(activity));
        Support.waitFor(() -> items(activity, 0).size() == 3); // the town hall's three War maps
        activity.findViewById(R.id.fab).performClick();
        // The floating button's message is expected to appear among the texts collected from the
        // whole decor view.
        assertTrue(Support.texts(activity.getWindow().getDecorView()).contains("Replace with your own action"));
    }

    @Test
    public void permissionResults() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity_map_details.class).setup().get();
        List<Intent> received = new ArrayList<>();
        // Registered on the application context with RECEIVER_NOT_EXPORTED; it records every
        // intent with the action PERMISSION_RECEIVER.
        activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("PERMISSION_RECEIVER"), Context.RECEIVER_NOT_EXPORTED);
        String[] permissions = {"android.permission.CAMERA"};
        // Calls the callback directly with request code 7 and one granted permission; the activity
        // must forward all three values as extras of a single broadcast.
        activity.onRequestPermissionsResult(7, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Broadcasts are delivered through the main looper, so it is idled before received is
        // checked.
        Support.idle();
        assertEquals(1, received.size());
        assertEquals(7, received.get(0).getIntExtra("requestCode", 0));
        assertArrayEquals(permissions, received.get(0).getStringArrayExtra("permissions"));
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED}, received.get(0).getIntArrayExtra("grantResults"));
    }

    @Test
    public void scrollViewX() throws Exception {
        Maps map = new Maps(); // the map details screen holds a ScrollViewX
        // Only id, tags and by-link are set; the screen must build with every other field at its
        // default.
        map.setId(1101);
        map.setMap_tags("Anti Air");
        map.setMap_by_link("");
        Activity activity = Robolectric.buildActivity(Activity_map_details2.class,
                new Intent().putExtra("selected_map", map)).setup().get();
        ScrollViewX scroll = Support.find(activity.getWindow().getDecorView(), ScrollViewX.class);
        List<String> changes = new ArrayList<>();
        // Each callback is recorded as new x, new y, old x, old y.
        scroll.setOnScrollViewListener((v, l, t, oldl, oldt) -> changes.add(l + "," + t + "," + oldl + "," + oldt));
        scroll.scrollTo(0, 40);
        scroll.scrollTo(0, 70);
        // The second entry reports 40 as its old y, so the view passes on the position left by the
        // first scroll.
        assertEquals(Arrays.asList("0,40,0,0", "0,70,0,40"), changes);
        scroll.setOnScrollViewListener(null);
        // With the listener cleared, a further scroll must not fail and must add nothing.
        scroll.scrollTo(0, 10);
        assertEquals(2, changes.size());
    }

    // ---- helpers ----

    /** Taps each tab ("title:first unit") in turn and waits for its two units from the server. */
    private static void showTabs(Activity activity, String... tabs) throws Exception {
        List<String> titles = tabTitles(activity);
        // The number of titles shown must equal the number of tabs expected.
        assertEquals(tabs.length, titles.size());
        // The TabLayout's first child is the strip holding one view per tab, in tab order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            // Selects the tab; its page's list is then polled until it holds two item views.
            strip.getChildAt(i).performClick();
            Support.waitFor(() -> items(activity, page).size() == 2);
            // Compares "title:first text of the first item", e.g. Troops:Barbarian.
            assertEquals(tabs[i], titles.get(i) + ":" + Support.texts(items(activity, i).get(0)).get(0));
        }
    }

    private static Intent tapSecondItem(Activity activity, int page) {
        // Taps position 1, the second item, of the page's list and returns the next activity
        // intent the tap started.
        Support.tap(Support.find(pager(activity).getChildAt(page), RecyclerView.class), 1);
        return Support.next(activity);
    }

    private static ViewPager pager(Activity activity) {
        return Support.find(activity.getWindow().getDecorView(), ViewPager.class);
    }

    /** The item views of a page's list. */
    private static List<View> items(Activity activity, int page) {
        List<View> items = new ArrayList<>();
        RecyclerView list = Support.find(pager(activity).getChildAt(page), RecyclerView.class);
        // A page whose list is not built yet gives an empty list instead of failing, so waitFor
        // can keep polling.
        for (int i = 0; list != null && i < list.getChildCount(); i++) items.add(list.getChildAt(i));
        return items;
    }

    private static List<String> tabTitles(Activity activity) {
        List<String> titles = Support.texts(Support.find(activity.getWindow().getDecorView(), TabLayout.class));
        // Dropping empty texts leaves exactly one title per tab.
        titles.removeIf(String::isEmpty); // badges
        return titles;
    }

}
