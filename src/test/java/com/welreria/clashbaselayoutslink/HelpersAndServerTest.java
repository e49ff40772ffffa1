package com.welreria.clashbaselayoutslink;

import app.network.api.ClashService;

import c.v.b0;

import com.welreria.clashbaselayoutslink.maps.Maps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.welreria.clashbaselayoutslink.Support.body;
import static app.main.MainApplication.daysBetween;
import static app.main.MainApplication.elapsedUnits;
import static app.main.MainApplication.formatCount;
import static app.main.MainApplication.hoursBetween;
import static app.main.MainApplication.timeAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** Jobs 16 (MainApplication's count and date helpers) and 17 (the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class HelpersAndServerTest {

    private static final long SECOND = 1000L, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    private static final Date START = new Date(1_700_000_000_000L);

    private static Date after(long millis) {
        return new Date(START.getTime() + millis);
    }

    @Test
    public void formatHelpers() {
        assertEquals("1.2k", formatCount(1234, 0));
        assertEquals("2k", formatCount(2000, 0));      // a .0 decimal is dropped
        assertEquals("12k", formatCount(12345, 0));    // 10 or more: the integer part
        assertEquals("1.5m", formatCount(1_500_000, 0));
        assertEquals("0.9k", formatCount(999, 0));    // under 1000 still gets 'k'
        assertEquals("999k", formatCount(999_999, 0)); // truncated, never rounded up to 1m
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> formatCount(1e15, 0)); // past 't'
    }

    @Test
    public void dateHelpers() {
        // each unit starts exactly at its threshold (60 s, 1 h, 1 day, 30 days, 360 days), truncated
        assertEquals("59 seconds ago", timeAgo(START, after(MINUTE - 1)));
        assertEquals("1 minutes ago", timeAgo(START, after(MINUTE)));
        assertEquals("5 minutes ago", timeAgo(START, after(5 * MINUTE + 59 * SECOND)));
        assertEquals("3 hours ago", timeAgo(START, after(3 * HOUR)));
        assertEquals("23 hours ago", timeAgo(START, after(DAY - 1)));
        assertEquals("1 days ago", timeAgo(START, after(90_000_000L)));
        assertEquals("29 days ago", timeAgo(START, after(30 * DAY - 1)));
        assertEquals("1 months ago", timeAgo(START, after(30 * DAY)));
        assertEquals("1 years ago", timeAgo(START, after(360 * DAY)));
        assertEquals(3, daysBetween(START, after(3 * DAY + 23 * HOUR)));
        assertEquals(1, hoursBetween(START, after(90 * MINUTE)));
        assertEquals(5L, elapsedUnits(START, after(5 * MINUTE))); // timeAgo's number only
        assertEquals(2L, elapsedUnits(START, after(800 * DAY)));
        // an end before the start: negative, truncated toward zero
        assertEquals("-5 seconds ago", timeAgo(after(5 * SECOND), START));
        assertEquals(-1, daysBetween(after(36 * HOUR), START));
        assertEquals(-1, hoursBetween(after(90 * MINUTE), START));
        assertEquals(-5L, elapsedUnits(after(5 * SECOND), START));
    }

    @Test
    public void server() throws Exception {
        Support.server();
        ClashService service = b0.a().a(ClashService.class);
        String api = "http://www.game-service.example/api.php/", site = "http://api.base-layouts.example/service.php/";
        String comments = "http://www.host-one.example/endpoint.php/";
        List<Maps> maps = body(service.getMaps(api, "readVillageMaps",
                " WHERE map_layout LIKE 'War' AND map_townhall = 11 ORDER BY map_votes DESC")).getMapsList();
        assertEquals(Arrays.asList(1102, 1103, 1101), Arrays.asList(maps.get(0).getId(), maps.get(1).getId(), maps.get(2).getId()));
        assertEquals("Archer", body(service.getUnits(api, "readUnits",
                " WHERE unit_subset LIKE 'Troops' ORDER BY unit_date ASC")).getUnitsList().get(1).getUnit_name());
        assertEquals(3, body(service.getNews(api, "readNews", "")).getNewsList().size());
        assertEquals("Dave", body(service.getComments(comments, "readComments", " WHERE comment_map_id = 1102"
                + " AND comment_user_is_checked = 1 ORDER BY comment_user_date DESC")).getCommentsList().get(0).getComment_user_name());
        assertEquals("Thanks for your comment! It will be shown after review.",
                body(service.postComment(comments, "insertComment", "Tess", "Nice base", 1102)));
        assertEquals("stub-standard-banner-one", body(service.getTokens(api, "readTokenss")).getTokensList().get(0).getToken());
        assertEquals(2, body(service.getUpdateVersions(api, "readUpdate_version")).topClashers.get(0).getNew_version_code());
        assertEquals("Thanks for your like!", body(service.postActionWithId(site, "increaseLikes", 1001)));
        assertEquals("Thanks, your like has been removed.", body(service.postActionWithId(site, "decreaseLikes", 1001)));
        assertEquals("Thanks for downloading this base!", body(service.postActionWithId(site, "increaseDownloads", 1001)));
        assertEquals("Thanks for viewing this base!", body(service.postActionWithId(site, "increaseViews", 1001)));
    }
}
