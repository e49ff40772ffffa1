/*
 * Robolectric tests for the map details, full-image and comments activities, each built from an
 * intent that carries a Maps under selected_map. Maps are fetched from the server through the
 * app's own ClashService, and most tests first merge them into MainApplication.cacheManager so the
 * screens get rows with the local fields they need. Each action is then checked three ways: on the
 * screen's views, on the intent started next, and on the server and cache rows read back
 * afterwards, with Support.waitFor polling for the asynchronous results.
 */
package com.welreria.clashbaselayoutslink;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.Activity_map_details2;
import com.welreria.clashbaselayoutslink.startup.ImageActivity2;
import com.welreria.clashbaselayoutslink.user_comment.Activity_user_comments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.constants.AppConstants;
import app.main.MainApplication;
import app.network.api.ClashService;
import app.network.client.RetrofitClient;

import static com.welreria.clashbaselayoutslink.Support.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map details, image and comments screens, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void setUp() throws Exception {
        Support.server();
        // The comments test sets clickDate to a fixed time, so each test resets this shared static
        // to now.
        AppConstants.clickDate = new Date();
    }

    @Test
    public void mapDetails() throws Exception {
        Maps map = cachedMap(1101);
        // Votes and downloads are overwritten on the cached copy just before the screen is built,
        // so the shown values come from the map passed in.
        map.setMap_votes(9999);
        map.setMap_downloads(10000);
        Activity_map_details2 a = details(map);
        assertEquals("9999", a.votesText.getText().toString()); // shortened from 10000 on
        assertEquals("10k", a.downloadsText.getText().toString());
        assertEquals("12k", a.viewersText.getText().toString());
        assertEquals("Anti 3 Star, Anti Air", a.tagsText.getText().toString());
        // The image loads asynchronously, so the drawable is polled for.
        Support.waitFor(() -> a.mapImage.getDrawable() != null);

        a.byLinkText.performClick();
        assertEquals("https://video.example/@BaseBuilder", next(a).getDataString());
        a.shareLayout.performClick();
        // Sharing goes through a chooser, so the real share intent is the chooser's EXTRA_INTENT.
        Intent share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(map.getMap_copy_link()));
        a.mapImage.performClick();
        Intent full = next(a);
        assertEquals(ImageActivity2.class.getName(), full.getComponent().getClassName());
        assertEquals(1101, ((Maps) full.getSerializableExtra("selected_map")).getId());
        a.detailsButton.performClick();
        assertTrue(a.dialog.isShowing());
        a.dialogCloseButton.performClick();
        assertFalse(a.dialog.isShowing());

        // The comment count arrives after the screen opens; map 1101 has three.
        Support.waitFor(() -> a.commentsText.getText().toString().equals("View 3 comments"));
        a.commentsText.performClick();
        Intent comments = next(a);
        assertEquals(Activity_user_comments.class.getName(), comments.getComponent().getClassName());
        assertEquals(1101, ((Maps) comments.getSerializableExtra("selected_map")).getId());
    }

    @Test
    public void likeThenUnlikeThroughServer() throws Exception {
        Maps map = cachedMap(1102);
        // The starting vote count, taken from the cached copy handed to the screen.
        int votes = map.getMap_votes();
        Activity_map_details2 a = details(map);

        a.likeLayout.performClick();
        Support.waitFor(() -> a.votesText.getText().toString().equals(votes + 1 + ""));
        assertTrue(shown(a, "Thanks for your like!"));
        // The icon is compared by the resource id its drawable was created from.
        assertEquals(R.drawable.baseline_thumb_up_black_18, icon(a.likeIcon));
        assertEquals(votes + 1, serverMap(1102).getMap_votes());
        assertEquals(1, cached(1102).getLike());

        // A second tap on the same screen undoes the like, so screen, server and cache all return
        // to the starting count and the like flag goes back to 0.
        a.likeLayout.performClick();
        Support.waitFor(() -> a.votesText.getText().toString().equals(votes + ""));
        assertTrue(shown(a, "Thanks, your like has been removed."));
        assertEquals(R.drawable.thumb_up_outline, icon(a.likeIcon));
        assertEquals(votes, serverMap(1102).getMap_votes());
        assertEquals(0, cached(1102).getLike());
        assertEquals(votes, cached(1102).getMap_votes());
    }

    @Test
    public void favouriteToggleKeptInCache() throws Exception {
        Activity_map_details2 a = details(cachedMap(1112));
        // The favourite is checked only against the local cache.
        a.favoriteLayout.performClick();
        assertTrue(shown(a, "Added to favorites"));
        assertEquals(R.drawable.baseline_favorite_black_18, icon(a.favoriteIcon));
        assertEquals(1112, MainApplication.cacheManager.getFavoriteMaps().get(0).getId());

        // A new screen built from the re-read cache row shows the filled icon, so the flag lives
        // in the cache and not only in the first screen.
        Activity_map_details2 again = details(cached(1112));
        assertEquals(R.drawable.baseline_favorite_black_18, icon(again.favoriteIcon));
        again.favoriteLayout.performClick();
        assertEquals(R.drawable.baseline_favorite_border_black_18, icon(again.favoriteIcon));
        // Toggling again removes the map, leaving the favourites list empty.
        assertTrue(MainApplication.cacheManager.getFavoriteMaps().isEmpty());
    }

    @Test
    public void copyLinkOpensLinkAndCountsOneDownload() throws Exception {
        Maps map = cachedMap(1103);
        // Downloads are counted separately in the cache and on the server, so both starting values
        // are kept.
        int cachedDownloads = map.getMap_downloads();
        int downloads = serverMap(1103).getMap_downloads();
        Activity_map_details2 a = details(map);
        a.copyLinkLayout.performClick();
        Intent view = next(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(map.getMap_copy_link(), view.getDataString());
        // The first copy marks the map downloaded in the cache and adds one to the cached count.
        Support.waitFor(() -> cached(1103).getIs_downloaded() == 1);
        assertEquals(cachedDownloads + 1, cached(1103).getMap_downloads());

        // A second tap still opens the link, yet the server count ends only one above its start,
        // so a map already marked downloaded is not counted again.
        a.copyLinkLayout.performClick();
        assertEquals(map.getMap_copy_link(), next(a).getDataString());
        // Idles the looper so a server call from the second tap would have landed before the
        // check.
        Support.idle();
        assertEquals(downloads + 1, serverMap(1103).getMap_downloads());
    }

    @Test
    public void firstViewCountedOnce() throws Exception {
        int viewers = serverMap(1121).getMap_viewers();
        details(cachedMap(1121));
        // The first open marks the map viewed and adds one viewer both on the server and in the
        // cache.
        Support.waitFor(() -> cached(1121).getIs_viewed() == 1);
        assertEquals(viewers + 1, serverMap(1121).getMap_viewers());
        assertEquals(viewers + 1, cached(1121).getMap_viewers());

        // Reopened from the cached row that now has is_viewed 1, the screen must not add another
        // viewer on the server.
        details(cached(1121));
        Support.idle();
        assertEquals(viewers + 1, serverMap(1121).getMap_viewers());
    }

    @Test
    public void image() throws Exception {
        Intent intent = new Intent().putExtra("selected_map", serverMap(1101));
        ImageActivity2 a = Robolectric.buildActivity(ImageActivity2.class, intent).setup().get();
        Support.waitFor(() -> a.imageView.getDrawable() != null);
        // Back must finish the full-image screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void comments() throws Exception {
        // A fixed click time makes the relative dates predictable: the third comment reads 3 hours
        // ago against it.
        AppConstants.clickDate = MainApplication.dateFormat.parse("2024-06-21 11:00:00");
        Activity_user_comments a = comments(serverMap(1101));
        // The adapter is set only once comments have loaded, so its being non-null is the signal
        // to check.
        Support.waitFor(() -> a.commentsAdapter != null);
        assertEquals("3 Comments", a.commentsCountText.getText().toString());
        // Each row shows the name, two spaces, then the comment text.
        assertEquals("Carol  Copied it, thanks.", item(a, 0, R.id.commentText));
        assertEquals("Alice  Held three attacks in war, great base!", item(a, 2, R.id.commentText));
        assertEquals("3 hours ago", item(a, 2, R.id.commentDate));
        // Loaded comments are also written to the local comments database, which the offline test
        // relies on.
        assertEquals(3, MainApplication.commentsDatabase.getCommentsList(1101, "").size());
    }

    @Test
    public void commentFormChecksEachField() throws Exception {
        Activity_user_comments a = comments(serverMap(1102));
        // Each missing field gives its own message; a comment of one space counts as empty, and
        // both blank gives the combined message.
        assertEquals("Please Enter your name", send(a, "", "Nice base"));
        assertEquals("Please write your comment", send(a, "Zed", " "));
        assertEquals("Please Enter your name and comment", send(a, " ", ""));
        // The dialog stays open while the form has errors.
        assertTrue(a.commentDialog.isShowing());

        // Valid input leaves the error text empty and closes the dialog.
        assertEquals("", send(a, "Zed", "Nice base"));
        assertFalse(a.commentDialog.isShowing());
        // The name is saved under userNameKey and is filled in again the next time the dialog
        // opens.
        assertEquals("Zed", MainApplication.preferences.getString(AppConstants.userNameKey, null));
        Support.waitFor(() -> shown(a, "Thanks for your comment! It will be shown after review."));
        a.addCommentLayout.performClick();
        assertEquals("Zed", ((EditText) a.dialogView.findViewById(R.id.dialog_text_user_name)).getText().toString());
    }

    @Test
    public void commentsFromLocalDatabaseWhenServerFails() throws Exception {
        Maps map = cachedMap(1101);
        Maps other = serverMap(1102);
        // Opening map 1101 online fills the local comments database that the offline screens then
        // read.
        Activity_user_comments online = comments(map);
        Support.waitFor(() -> online.commentsAdapter != null);
        try (AutoCloseable down = Support.serverDown()) {
            // With the server down, the same map's comments come from the local database in the
            // same order.
            Activity_user_comments offline = comments(map);
            Support.waitFor(() -> offline.commentsAdapter != null);
            assertEquals("3 Comments", offline.commentsCountText.getText().toString());
            assertEquals("Carol  Copied it, thanks.", item(offline, 0, R.id.commentText));
            // The details screen's comment count falls back to the local rows too.
            Activity_map_details2 details = details(map);
            Support.waitFor(() -> details.commentsText.getText().toString().equals("View 3 comments"));

            // Map 1102 had no comments loaded in this test, so the heading shows no count.
            Activity_user_comments none = comments(other);
            Support.waitFor(() -> none.commentsAdapter != null);
            assertEquals("Comments", none.commentsCountText.getText().toString());
        }
    }

    // The map as the server lists it, fetched through the app's own service.
    private static Maps serverMap(int id) throws Exception {
        // Uses RetrofitClient and ClashService, the same request path as the app; Support.body
        // yields the response body.
        return Support.body(RetrofitClient.getClient().create(ClashService.class).getMaps("http://api.base-layouts.example/service.php/",
                "readVillageMaps", " WHERE id = " + id)).getMapsList().get(0);
    }

    // Fetched from the server and merged into the local cache as the list screens do; read back from it.
    private static Maps cachedMap(int id) throws Exception {
        // Merges a one-map list with an empty second list and reads the row back, so the test
        // works on the cache's copy with its local fields rather than the raw server map.
        MainApplication.cacheManager.merge(List.of(serverMap(id)), new ArrayList<>(), false);
        return cached(id);
    }

    private static Maps cached(int id) {
        // Reads the cached row by mapid, with the id passed as a string bind argument.
        return MainApplication.cacheManager.readMaps("SELECT * FROM Maps WHERE mapid = ?", new String[]{id + ""}).get(0);
    }

    private static Activity_map_details2 details(Maps map) {
        Intent intent = new Intent(MainApplication.appContext, Activity_map_details2.class).putExtra("selected_map", map);
        return Robolectric.buildActivity(Activity_map_details2.class, intent).setup().get();
    }

    private static Activity_user_comments comments(Maps map) {
        Intent intent = new Intent(MainApplication.appContext, Activity_user_comments.class).putExtra("selected_map", map);
        return Robolectric.buildActivity(Activity_user_comments.class, intent).setup().get();
    }

    private static int icon(ImageView view) {
        // Robolectric's shadow records the resource a drawable came from, so icons can be compared
        // with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String item(Activity_user_comments a, int position, int id) {
        // Position is a RecyclerView child index, so only rows already laid out can be read.
        return ((TextView) a.commentsRecycler.getChildAt(position).findViewById(id)).getText().toString();
    }

    // Opens the add-comment dialog, fills it in and taps send; returns the error text shown ("" if none).
    private static String send(Activity_user_comments a, String name, String comment) {
        // Opens the dialog only when it is not already showing, so repeated calls reuse the same
        // dialog and dialogView.
        if (a.commentDialog == null || !a.commentDialog.isShowing()) a.addCommentLayout.performClick();
        ((EditText) a.dialogView.findViewById(R.id.dialog_text_user_name)).setText(name);
        ((EditText) a.dialogView.findViewById(R.id.dialog_text_the_comment)).setText(comment);
        TextView error = a.dialogView.findViewById(R.id.text_error);
        // Cleared first so a message left by an earlier call is not read as this call's.
        error.setText("");
        a.dialogView.findViewById(R.id.addunits).performClick();
        return error.getText().toString();
    }

    // Whether a visible text on the screen reads so (snackbars are added to the screen's content).
    private static boolean shown(Activity a, String text) {
        return Support.texts(a.getWindow().getDecorView()).contains(text);
    }
}
