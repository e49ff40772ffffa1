/*
 * Drives the app's first run, main host, Home, Favorites and User screens under Robolectric
 * against the stub server, checking screen changes, stored preferences, cached maps and dialogs.
 * setUp resets the AppConstants statics each test reads, so every test starts as a new process
 * would, and tearDown lets late replies arrive and run first. The host and launch helpers seed
 * SharedPreferences as if first run had finished at TH 11 / BH 8, build MainActivity2 and idle the
 * main looper. tab, drawer and shown then move between screens and read the fragment in
 * fragments_frame. Started intents are taken one at a time with next, so each assertion reads the
 * intent that the click just before it queued.
 */
package com.welreria.clashbaselayoutslink;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.home.HomeFragment;
import app.home.MapsGridFragment;
import app.home.TownHallFragment;
import app.maps.featured.HybridMapsFragment;
import app.main.MainApplication;

import com.welreria.clashbaselayoutslink.builderhalls.ActivityBuilderhallMaps;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps2;
import com.welreria.clashbaselayoutslink.startup.Activity_map_details2;
import com.welreria.clashbaselayoutslink.startup.MainActivity2;
import com.welreria.clashbaselayoutslink.startup.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static com.welreria.clashbaselayoutslink.Support.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** First run, the main host, Home, Favorites and User, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * setUp installs this as AppConstants.orderByClause and the tests pass it to getMaps, so cache
     * reads list the newest map_date first.
     */
    private static final String ORDER = " ORDER BY map_date DESC";
    private static final String MARKET = "market://details?id=com.welreria.clashbaselayoutslink";
    /**
     * The User tab clears these on a Town Hall change and keeps them on a Builder Hall change;
     * userTab sets them all true first so a flip to false shows.
     */
    private static final String[] FIRST_RECEIVE_KEYS = {AppConstants.warFirstReceivedKey, AppConstants.trophyFirstReceivedKey,
            AppConstants.farmingFirstReceivedKey, AppConstants.hybridFirstReceivedKey, AppConstants.funnyFirstReceivedKey};

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, because screens send their requests to whatever
        // api.url holds at that moment.
        Support.server();
        // A fresh process: the statics these screens read start as the app declares them.
        AppConstants.homeLoadsPending = true;
        AppConstants.rateLaterDate = null;
        AppConstants.updateLaterDate = null;
        // Badge counts start at zero, so the count Home shows later comes only from the maps a
        // test inserts.
        AppConstants.villageBadgeCount = 0;
        AppConstants.builderBadgeCount = 0;
        AppConstants.orderByClause = ORDER;
    }

    @After
    public void tearDown() throws Exception {
        Support.idle();
    }

    @Test
    public void firstRun() throws Exception {
        // With IS_GET_STARTED unset, MainActivity2 sends the user to SplashActivity and finishes
        // itself, so a first launch never lands on Home.
        MainActivity2 unset = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Intent toSplash = next(unset);
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(unset.isFinishing());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        Spinner town = splash.findViewById(R.id.town_hall_spinner);
        // Ten town hall entries with position 7 preselected; Start then stores 11, so a position p
        // stands for TH p + 4 (the User test's 8 gives 12 the same way).
        assertEquals(10, town.getCount());
        assertEquals(7, town.getSelectedItemPosition());
        assertEquals(6, ((Spinner) splash.findViewById(R.id.builder_spinner)).getCount());

        // start taps Start and waits until the splash has queued its next activity, which happens
        // only after the first download.
        Intent toMain = start(splash);
        assertEquals(MainActivity2.class.getName(), toMain.getComponent().getClassName());
        assertEquals(11, prefs().getInt(AppConstants.townHallKey, 0));
        assertEquals(8, prefs().getInt(AppConstants.builderHallKey, 0));
        // The TH 11 list only has to contain these ids, while the BH 8 builder base list must be
        // exactly 892 then 891, newest first under ORDER.
        assertTrue(Support.ids(MainApplication.cacheManager.getMaps(11, null, ORDER, false)).containsAll(List.of(1101, 1102, 1111, 1142)));
        assertEquals(List.of(892, 891), Support.ids(MainApplication.cacheManager.getMaps(8, "builderbase", ORDER, false)));
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, toMain).setup().get();
        // Idling lets the fragment transaction commit, so shown finds HomeFragment instead of
        // null.
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("Top Clasher Pro", main.titleText.getText().toString());
    }

    @Test
    public void mainHost() throws Exception {
        MainActivity2 main = host(false);
        assertTrue(shown(main) instanceof HomeFragment);
        // The ad keys come back asynchronously; the test waits on one of them and expects all six
        // to be stored once it is.
        Support.waitFor(() -> prefs().getString("KEY_NATIVE_BANNER_TWO", null) != null);
        // Worked example: "KEY_APP_ID" loses "KEY_" to give "APP_ID", then "app_id", then
        // "app-id", so the expected value is "stub-app-id".
        String[] keys = {"KEY_STANDARD_BANNER_ONE", "KEY_NATIVE_BANNER_ONE", "KEY_STANDARD_BANNER_TWO",
                "KEY_INTERSTITIAL_BANNER", "KEY_APP_ID", "KEY_NATIVE_BANNER_TWO"};
        // The stand-in server's tokens are named after the keys they belong under.
        for (String key : keys) assertEquals("stub-" + key.substring(4).toLowerCase().replace('_', '-'), prefs().getString(key, null));

        // Bottom bar indices: 0 is Home, 1 Favorites, 2 User; tab idles the looper after each
        // click so the new fragment is in place.
        tab(main, 1);
        assertTrue(shown(main) instanceof MapsGridFragment);
        assertEquals("Favorites", main.titleText.getText().toString());
        tab(main, 2);
        assertTrue(shown(main) instanceof TownHallFragment);
        assertEquals("User", main.titleText.getText().toString());

        // Every drawer item closes the drawer (drawer checks this), and the intent it started is
        // then taken with next.
        drawer(main, "Share");
        Intent share = next(main);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
        drawer(main, "Rate us");
        assertEquals(MARKET, next(main).getDataString());
        // Rating from the drawer also stores KEY_rate = 1, the same flag that keeps the rate
        // dialog hidden later on.
        assertEquals(1, prefs().getInt("KEY_rate", 0));
        drawer(main, "Privacy policy");
        assertEquals("http://app-site.example/privacy-policy/privacy_policy.html", next(main).getDataString());
        drawer(main, "Questions");
        // Questions starts no activity, so the queue is empty and next returns null.
        assertNull(next(main));

        // Back runs in three steps: it first closes the open drawer and stays on User, then
        // returns to Home and restores its title, and only on Home does it finish the activity.
        openDrawer(main);
        main.onBackPressed();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(shown(main) instanceof TownHallFragment);
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("Top Clasher Pro", main.titleText.getText().toString());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void home() throws Exception {
        MainActivity2 main = host(false);
        View view = shown(main).getView();
        // Each tile queues one intent, read off at once so the next assertion sees only the
        // following tile's intent.
        view.findViewById(R.id.village_maps_layout).performClick();
        assertEquals(ActivityVillageMaps2.class.getName(), next(main).getComponent().getClassName());
        view.findViewById(R.id.builderhall_maps_layout).performClick();
        assertEquals(ActivityBuilderhallMaps.class.getName(), next(main).getComponent().getClassName());
        view.findViewById(R.id.share_layout).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(main).getAction());
        view.findViewById(R.id.rate_layout).performClick();
        assertEquals(MARKET, next(main).getDataString());
        view.findViewById(R.id.privacy_layout).performClick();
        assertEquals("http://policy-host.example/privacy-policy/privacy_policy.html", next(main).getDataString());
        view.findViewById(R.id.more_layout).performClick();
        // The More tile starts nothing and only shows this toast.
        assertEquals("Not available in this version", ShadowToast.getTextOfLatestToast());
    }

    /** Also: after a Hybrid favourite's details, a new process's village screen still opens with its lists. */
    @Test
    public void favorites() throws Exception {
        // Two TH 11 maps are cached and only 1131 is made Hybrid and marked favourite, through
        // merge and then saveMap, so the Favorites grid holds exactly one item.
        Maps favourite = map(1131);
        favourite.setMap_layout("Hybrid");
        MainApplication.cacheManager.merge(List.of(favourite, map(1102)), new ArrayList<>(), false);
        favourite.setFavorite(1);
        MainApplication.cacheManager.saveMap(favourite);

        MainActivity2 main = host(false);
        tab(main, 1);
        RecyclerView grid = ((MapsGridFragment) shown(main)).recyclerView;
        assertEquals(1, grid.getChildCount());
        // A down and an up at the first item's centre; the details intent carries the whole Maps
        // object under "selected_map".
        Support.tap(grid, 0);
        Intent details = next(main);
        assertEquals(Activity_map_details2.class.getName(), details.getComponent().getClassName());
        assertEquals(1131, ((Maps) details.getSerializableExtra("selected_map")).getId());

        // The village screen is then reopened as a new process would open it, so the Hybrid list
        // below must come from a fresh load that still contains the favourite.
        MapListsTest.clearVillageAdapters();
        Robolectric.buildActivity(Activity_map_details2.class, details).setup().get().onBackPressed();
        tab(main, 0);
        shown(main).getView().findViewById(R.id.village_maps_layout).performClick();
        ActivityController<ActivityVillageMaps2> village = Robolectric.buildActivity(ActivityVillageMaps2.class, next(main)).setup();
        MapListsTest.waitForVillagePages();
        assertTrue(Support.ids(HybridMapsFragment.adapter.items).contains(1131));
        village.pause().resume();
        assertFalse(AppConstants.hybridNeedsRefresh); // the return to the screen refreshed the Hybrid tab
    }

    @Test
    public void user() throws Exception {
        // userTab marks every first-receive key true and opens the User tab of a host at TH 11 /
        // BH 8.
        View view = userTab();
        Spinner town = view.findViewById(R.id.townhall_spinner), builder = view.findViewById(R.id.builderhall_spinner);
        assertEquals(7, town.getSelectedItemPosition());
        assertEquals(4, builder.getSelectedItemPosition());
        // Position 8 means TH 12 (position + 4); saving stores it in preferences and in
        // AppConstants.currentTownHall and resets every first-receive key to false.
        town.setSelection(8);
        view.findViewById(R.id.save_change_town_Button).performClick();
        assertEquals(12, prefs().getInt(AppConstants.townHallKey, 0));
        assertEquals(12, AppConstants.currentTownHall);
        for (String key : FIRST_RECEIVE_KEYS) assertFalse(key, prefs().getBoolean(key, true));
        assertEquals("successfully changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userBuilderHallChangeKeepsFirstReceiveKeys() throws Exception {
        View view = userTab();
        ((Spinner) view.findViewById(R.id.builderhall_spinner)).setSelection(5);
        // Only the builder spinner moved, to position 5, which is BH 9; the town hall stays 11 and
        // every first-receive key stays true.
        view.findViewById(R.id.save_change_town_Button).performClick();
        assertEquals(9, prefs().getInt(AppConstants.builderHallKey, 0));
        assertEquals(11, prefs().getInt(AppConstants.townHallKey, 0));
        for (String key : FIRST_RECEIVE_KEYS) assertTrue(key, prefs().getBoolean(key, false));
    }

    @Test
    public void firstRunWithServerDownBringsStartBack() throws Exception {
        // serverDown points api.url at a closed port, and try-with-resources puts the old URL back
        // even when an assertion fails.
        try (AutoCloseable down = Support.serverDown()) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View start = splash.findViewById(R.id.start_layout);
            start.performClick();
            // Start hides while the request runs; when the request fails it comes back with the
            // message shown and the progress bar hidden, no activity started, and IS_GET_STARTED
            // still false, so the next launch runs first run again.
            assertEquals(View.GONE, start.getVisibility());
            Support.waitFor(() -> start.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, splash.messageText.getVisibility());
            assertEquals(View.GONE, splash.progressBar.getVisibility());
            assertNull(next(splash));
            assertFalse(prefs().getBoolean("IS_GET_STARTED", false));
        }
    }

    @Test
    public void firstFetchMarksNothingNewLaterFetchCountsNewMaps() throws Exception {
        // First fetch from the splash, then Home's first load in MainActivity2, built from the
        // same intent.
        Intent toMain = start(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Robolectric.buildActivity(MainActivity2.class, toMain).setup();
        shadowOf(getMainLooper()).idle();
        List<Maps> cached = MainApplication.cacheManager.getMaps(11, null, ORDER, false);
        cached.addAll(MainApplication.cacheManager.getMaps(8, "builderbase", ORDER, false));
        assertFalse(cached.isEmpty());
        // Maps stored by the first fetch all carry is_new 0, so the maps badge stays hidden.
        for (Maps map : cached) assertEquals(0, map.getIs_new());
        assertNotEquals(View.VISIBLE, HomeFragment.mapsBadge.getVisibility());

        // One newer TH 11 War map is added on the server; another launch then counts it, giving a
        // maps badge of "1" while the builder base badge stays hidden. The finally block removes
        // the row because the server and its table are shared by every later test in the sandbox.
        Support.stub.execute("INSERT INTO maps (id, map_link, map_layout, map_townhall, map_date) VALUES (?, ?, ?, ?, ?)",
                1199, "/img/maps/1101.png", "War", 11, "2024-07-01 10:00:00");
        try {
            Robolectric.buildActivity(MainActivity2.class, toMain).setup();
            Support.waitFor(() -> HomeFragment.mapsBadge.getVisibility() == View.VISIBLE);
            assertEquals("1", HomeFragment.mapsBadge.getText().toString());
            assertNotEquals(View.VISIBLE, HomeFragment.builderBaseBadge.getVisibility());
        } finally {
            Support.stub.execute("DELETE FROM maps WHERE id = ?", 1199);
        }
    }

    @Test
    public void rateDialogFollowsLaunchCountAndLaterDate() throws Exception {
        // Starting from a run count of 3, the first launch shows no rate dialog and the second
        // does; Remind later closes it and stores a later-date.
        MainApplication.editor.putInt("KEY_app_run_times", 3).commit();
        assertFalse(launch(false).rateDialog.isShowing());
        HomeFragment home = launch(false);
        assertTrue(home.rateDialog.isShowing());
        click(home.rateDialogView, R.id.remind_later_button);
        assertFalse(home.rateDialog.isShowing());
        assertNotNull(prefs().getString(AppConstants.maybeLaterDateKey, null));

        // With KEY_app_run_times2 at 4, a later-date written just now keeps the dialog hidden,
        // while one five days back brings it back.
        MainApplication.editor.putInt("KEY_app_run_times2", 4).commit();
        assertFalse(launch(false).rateDialog.isShowing());
        MainApplication.editor.putInt("KEY_app_run_times2", 4).putString(AppConstants.maybeLaterDateKey, daysAgo(5)).commit();
        home = launch(false);
        assertTrue(home.rateDialog.isShowing());
        // Rate now opens the market page and sets KEY_rate to 1, after which the same count and
        // old later-date no longer show the dialog.
        click(home.rateDialogView, R.id.rate_dialog_rate_now_button);
        assertEquals(MARKET, next(home.getActivity()).getDataString());
        assertEquals(1, prefs().getInt("KEY_rate", 0));

        MainApplication.editor.putInt("KEY_app_run_times2", 4).putString(AppConstants.maybeLaterDateKey, daysAgo(5)).commit();
        assertFalse(launch(false).rateDialog.isShowing());
    }

    @Test
    public void updatePromptWhenServerVersionIsNewer() throws Exception {
        // launch(true) stores homeFirstRunKey as false, so Home checks the update version; with
        // the server's new_version_code at 2 the update dialog shows.
        HomeFragment home = launch(true);
        assertTrue(home.updateDialog.isShowing());
        click(home.updateDialogView, R.id.remind_later_button);
        assertFalse(home.updateDialog.isShowing());
        assertNotNull(prefs().getString(AppConstants.maybeLaterUpdateDateKey, null));
        assertFalse(launch(true).updateDialog.isShowing());
        // the later-date, written on a 24-hour clock, reads back at its hour (12 is not midnight)
        String noon = "2026-12-16 12:30:00";
        // Both formats parse in the default zone, so only the patterns are compared: the app's
        // format must read 12:30 as half past noon, as HH does.
        assertEquals(new SimpleDateFormat("yyyy-M-dd HH:mm:ss").parse(noon), MainApplication.dateFormat.parse(noon));

        MainApplication.editor.putString(AppConstants.maybeLaterUpdateDateKey, daysAgo(5)).commit();
        home = launch(true);
        assertTrue(home.updateDialog.isShowing());
        click(home.updateDialogView, R.id.rate_now_button);
        assertEquals(MARKET, next(home.getActivity()).getDataString());
        assertFalse(home.updateDialog.isShowing());

        // At new_version_code 1 no prompt appears even with an old later-date; the finally block
        // puts 2 back for the other tests.
        Support.stub.execute("UPDATE update_version SET new_version_code = ?", 1);
        try {
            MainApplication.editor.putString(AppConstants.maybeLaterUpdateDateKey, daysAgo(5)).commit();
            assertFalse(launch(true).updateDialog.isShowing());
        } finally {
            Support.stub.execute("UPDATE update_version SET new_version_code = ?", 2);
        }
    }

    private static SharedPreferences prefs() {
        return MainApplication.preferences;
    }

    /** Past first run at TH 11 / BH 8; a later visit makes Home fetch maps and the update version. */
    private static MainActivity2 host(boolean laterVisit) {
        // homeFirstRunKey is stored as the opposite of laterVisit; commit writes at once, so the
        // activity built next reads these values.
        MainApplication.editor.putBoolean("IS_GET_STARTED", true).putInt(AppConstants.townHallKey, 11)
                .putInt(AppConstants.builderHallKey, 8).putBoolean(AppConstants.homeFirstRunKey, !laterVisit).commit();
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** A new process's launch up to Home; on a later visit, waits for the update check. */
    private static HomeFragment launch(boolean laterVisit) throws InterruptedException {
        // Each call acts as a new process's launch, so a test can launch Home several times and
        // have each launch run its loads again.
        AppConstants.homeLoadsPending = true;
        HomeFragment home = (HomeFragment) shown(host(laterVisit));
        // The update reply arrives off the main thread; waiting until updateVersions is set means
        // the dialog has been decided before the caller asserts.
        if (laterVisit) Support.waitFor(() -> home.updateVersions != null);
        return home;
    }

    /** The User tab's view, with the first-receive keys set. */
    private static View userTab() {
        // The puts are not committed here; host commits the same MainApplication.editor, which
        // writes them together with its own values.
        for (String key : FIRST_RECEIVE_KEYS) MainApplication.editor.putBoolean(key, true);
        MainActivity2 main = host(false);
        tab(main, 2);
        return shown(main).getView();
    }

    /** Taps a dialog button; the dialog's dismiss listener runs from the main looper. */
    private static void click(View dialogView, int id) {
        dialogView.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Intent start(SplashActivity splash) throws InterruptedException {
        // Start begins the first download; waitFor keeps idling the looper until the splash has
        // queued an activity, which next then takes.
        splash.findViewById(R.id.start_layout).performClick();
        Support.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    private static Fragment shown(Activity activity) {
        // fragments_frame holds the current screen's fragment, read through the platform
        // FragmentManager because the app uses android.app.Fragment.
        return activity.getFragmentManager().findFragmentById(R.id.fragments_frame);
    }

    private static void tab(MainActivity2 main, int index) {
        main.bottomBar.getChildAt(index).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void openDrawer(MainActivity2 main) {
        // The drawer toggle is an ImageButton child of the toolbar, and every such child gets
        // clicked.
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof ImageButton) main.toolbar.getChildAt(i).performClick();
        }
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    /** Opens the drawer, taps the item titled so, and checks the drawer closed. */
    private static void drawer(MainActivity2 main, String title) {
        openDrawer(main);
        ArrayList<View> rows = new ArrayList<>();
        // findViewsWithText matches rows by their text, and the first match is clicked, so the
        // title must pick out the intended row first.
        main.navigationView.findViewsWithText(rows, title, View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    private static Maps map(int id) {
        // A TH 11 War map tagged Ring Base whose link comes from its id, so map(1131) gets
        // "/img/maps/1131.png".
        Maps map = new Maps();
        map.setId(id);
        map.setMap_layout("War");
        map.setMap_townhall(11);
        map.setMap_link("/img/maps/" + id + ".png");
        map.setMap_tags("Ring Base");
        return map;
    }

    /** The app's later-date format (GMT wall time) for a moment some days back. */
    private static String daysAgo(int days) {
        // Month is unpadded (M) and day padded (dd), and the clock is GMT; the long literal keeps
        // days * 86400000 from overflowing an int, which it would from 25 days on (25 * 86400000
        // is over 2^31 - 1).
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(System.currentTimeMillis() - days * 86400000L));
    }
}
