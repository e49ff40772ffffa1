/*
 * Robolectric tests fixing the results of MainApplication's static helpers: formatCount's
 * shortening of counts with k and m suffixes, and timeAgo, daysBetween, hoursBetween and
 * elapsedUnits on dates built as exact offsets from one fixed start.
 */
package com.welreria.clashbaselayoutslink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static app.main.MainApplication.daysBetween;
import static app.main.MainApplication.elapsedUnits;
import static app.main.MainApplication.formatCount;
import static app.main.MainApplication.hoursBetween;
import static app.main.MainApplication.timeAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** MainApplication's count and date helpers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Unit sizes in milliseconds, so offsets read as plain durations.
     */
    private static final long SECOND = 1000L, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    /**
     * A fixed instant keeps every result independent of the clock.
     */
    private static final Date START = new Date(1_700_000_000_000L);

    private static Date after(long millis) {
        return new Date(START.getTime() + millis);
    }

    @Test
    public void formatHelpers() {
        // 1234 is 1.234 thousands, cut to one decimal: 1.2k.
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
        assertEquals("23 hours ago", timeAgo(START, after(DAY - 1)));
        // 90,000,000 ms is 25 hours, just past one day, so it shows as 1 days.
        assertEquals("1 days ago", timeAgo(START, after(90_000_000L)));
        assertEquals("29 days ago", timeAgo(START, after(30 * DAY - 1)));
        assertEquals("1 months ago", timeAgo(START, after(30 * DAY)));
        // The year threshold is 360 days, twelve 30-day months, not 365.
        assertEquals("1 years ago", timeAgo(START, after(360 * DAY)));
        // 3 days 23 hours truncates to 3 days.
        assertEquals(3, daysBetween(START, after(3 * DAY + 23 * HOUR)));
        // 90 minutes truncates to 1 hour.
        assertEquals(1, hoursBetween(START, after(90 * MINUTE)));
        assertEquals(5L, elapsedUnits(START, after(5 * MINUTE))); // timeAgo's number only
        // 800 days holds two 360-day years (720) and the rest is dropped.
        assertEquals(2L, elapsedUnits(START, after(800 * DAY)));
    }
}
