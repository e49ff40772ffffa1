/*
 * Holds the map cache in SQLite and keeps the new-map badge counts in step with it. Fetched lists
 * reach merge through mergeMaps, storeMaps or updateBadge: unseen maps are inserted and known maps
 * have their server fields refreshed. getMaps reads maps back by hall and layout and can record
 * the new ones in the AppConstants id lists while raising a badge count; clearNewFlags then starts
 * ResetMapNewFlagTask for that layout. Each database method first reassigns the shared
 * MainApplication.mapsDb from mapsDbHelper, and badge counts live in AppConstants fields as well
 * as in preferences written through MainApplication.editor.
 */
package app.mapupdate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import app.constants.AppConstants;
import app.main.MainApplication;

import com.welreria.clashbaselayoutslink.maps.Maps;

import java.util.ArrayList;
import java.util.List;

/**
 * The local cache of maps, kept in the Maps table of MainApplication.mapsDb.
 */
public class CacheManager {

    /**
     * Used here only to start ResetMapNewFlagTask.
     */
    public Context context;

    public CacheManager(Context context) {
        this.context = context;
    }

    // The id list in AppConstants that collects the new maps of a layout; "builderbase" uses builderBaseMapIds.
    private static ArrayList<Integer> newMapIds(String layout) {
        switch (layout) {
            case "War": return AppConstants.warMapIds;
            case "Trophy": return AppConstants.trophyMapIds;
            case "Farming": return AppConstants.farmingMapIds;
            case "Hybrid": return AppConstants.hybridMapIds;
            case "Funny": return AppConstants.funnyMapIds;
            // Names are matched case-sensitively, so "builderbase" and any other name use the
            // default.
            default: return AppConstants.builderBaseMapIds;
        }
    }

    // The key that says the first fetch of a layout for the current level has been stored.
    private static String firstReceivedKey(String layout) {
        switch (layout) {
            case "War": return AppConstants.warFirstReceivedKey;
            case "Trophy": return AppConstants.trophyFirstReceivedKey;
            case "Farming": return AppConstants.farmingFirstReceivedKey;
            case "Hybrid": return AppConstants.hybridFirstReceivedKey;
            case "Funny": return AppConstants.funnyFirstReceivedKey;
            // "builderbase" from storeMaps falls here. So does updateBadge for the builder base,
            // which means the two share one first-store flag.
            default: return AppConstants.builderDatabaseFirstAddKey;
        }
    }

    // Adds to the badge count of the village or the builder base and returns the new count.
    private static int addToBadgeCount(boolean builderBase, int added) {
        if (builderBase) {
            // The compound assignment updates the shared static field and yields its new value.
            // For example, a count of 3 with 2 added stores and returns 5.
            return AppConstants.builderBadgeCount += added;
        }
        return AppConstants.villageBadgeCount += added;
    }

    public List<Maps> getMaps(int hall, String layout, String orderBy, boolean listNewMaps) {
        // A null layout reads every village layout of the hall; for "builderbase" the hall is the
        // builder hall. The order clause is appended as given.
        ArrayList<Maps> maps;
        if (layout == null) {
            // orderBy must be "" or begin with a space, e.g. " ORDER BY map_date DESC", because it
            // is glued right after the placeholder.
            maps = readMaps("SELECT * FROM Maps WHERE map_townhall = ? AND map_layout NOT LIKE ?" + orderBy,
                    new String[]{String.valueOf(hall), "builderbase"});
        } else {
            // SQLite's LIKE ignores ASCII case, so "war" also matches rows stored as "War".
            maps = readMaps("SELECT * FROM Maps WHERE map_layout LIKE ? AND map_townhall = ?" + orderBy,
                    new String[]{layout, String.valueOf(hall)});
        }

        // With listNewMaps the new maps are listed for ResetMapNewFlagTask, which later subtracts
        // exactly these.
        if (listNewMaps) {
            ArrayList<Integer> ids = newMapIds(layout);
            int added = 0;
            for (Maps map : maps) {
                // The contains check lists an id only once across repeated reads. With ids [7] and
                // new maps 7 and 9, only 9 is added and the count rises by 1.
                if (map.getIs_new() != 0 && !ids.contains(map.getId())) {
                    ids.add(map.getId());
                    added++;
                }
            }
            // Only the layout "builderbase" raises the builder count; every village layout raises
            // the village count.
            addToBadgeCount("builderbase".equals(layout), added);
        }
        return maps;
    }

    /**
     * The favourite maps.
     */
    public List<Maps> getFavoriteMaps() {
        // No hall or layout filter is applied, so village and builder-base favourites come back
        // together.
        return readMaps("SELECT * FROM Maps WHERE favorite = ?", new String[]{"1"});
    }

    /**
     * The rows must carry every Maps.KEY_* column, so the query should select whole rows of Maps.
     * Objects are built in cursor order.
     */
    public ArrayList<Maps> readMaps(String selectQuery, String[] args) {
        MainApplication.mapsDb = MainApplication.mapsDbHelper.getReadableDatabase();
        ArrayList<Maps> maps = new ArrayList<>();

        Cursor c = MainApplication.mapsDb.rawQuery(selectQuery, args);
        while (c.moveToNext()) {
            Maps map = new Maps();
            map.setId_db(c.getInt(c.getColumnIndex(Maps.KEY_ID_DB)));
            // merge and saveMap match rows by this id against the mapid column.
            map.setId(c.getInt(c.getColumnIndex(Maps.KEY_ID)));
            map.setMap_link(c.getString(c.getColumnIndex(Maps.KEY_map_link)));
            map.setMap_layout(c.getString(c.getColumnIndex(Maps.KEY_map_layout)));
            map.setMap_tags(c.getString(c.getColumnIndex(Maps.KEY_map_tags)));
            map.setMap_by(c.getString(c.getColumnIndex(Maps.KEY_map_by)));
            map.setMap_by_link(c.getString(c.getColumnIndex(Maps.KEY_map_by_link)));
            map.setMap_date(c.getString(c.getColumnIndex(Maps.KEY_map_date)));
            map.setMap_votes(c.getInt(c.getColumnIndex(Maps.KEY_map_votes)));
            map.setMap_townhall(c.getInt(c.getColumnIndex(Maps.KEY_map_townhall)));
            map.setLike(c.getInt(c.getColumnIndex(Maps.KEY_like)));
            map.setFavorite(c.getInt(c.getColumnIndex(Maps.KEY_favorite)));
            map.setIs_new(c.getInt(c.getColumnIndex(Maps.KEY_MAP_is_new)));
            map.setIs_viewed(c.getInt(c.getColumnIndex(Maps.KEY_MAP_is_viewed)));
            map.setMap_user_wins(c.getInt(c.getColumnIndex(Maps.KEY_map_user_wins)));
            map.setMap_user_losts(c.getInt(c.getColumnIndex(Maps.KEY_map_user_losts)));
            map.setMap_downloads(c.getInt(c.getColumnIndex(Maps.KEY_map_downloads)));
            map.setMap_copy_link(c.getString(c.getColumnIndex(Maps.KEY_map_copy_link)));
            map.setIs_downloaded(c.getInt(c.getColumnIndex(Maps.KEY_MAP_is_downloaded)));
            map.setMap_viewers(c.getInt(c.getColumnIndex(Maps.KEY_map_viewers)));
            maps.add(map);
        }
        c.close();
        return maps;
    }

    /**
     * This is a linear scan by server id, so merge costs fetched × cached comparisons. An empty
     * cached list turns every fetched map into an insert.
     */
    private static boolean isCached(int id, List<Maps> cached) {
        for (Maps map : cached) {
            if (map.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts the fetched maps not in the cached list (flagged new when markNew) and updates the
     * server fields of the others, keeping their like, favorite, is_new, is_viewed and
     * is_downloaded. Returns the number of maps inserted as new.
     */
    public int merge(List<Maps> fetched, List<Maps> cached, boolean markNew) {
        MainApplication.mapsDb = MainApplication.mapsDbHelper.getWritableDatabase();
        int added = 0;
        for (Maps map : fetched) {
            // Only server-side fields go in here, so an update leaves the local id and the user's
            // marks untouched.
            ContentValues values = new ContentValues();
            values.put(Maps.KEY_ID, map.getId());
            values.put(Maps.KEY_map_link, map.getMap_link());
            values.put(Maps.KEY_map_layout, map.getMap_layout());
            values.put(Maps.KEY_map_tags, map.getMap_tags());
            values.put(Maps.KEY_map_by, map.getMap_by());
            values.put(Maps.KEY_map_by_link, map.getMap_by_link());
            values.put(Maps.KEY_map_date, map.getMap_date());
            values.put(Maps.KEY_map_votes, map.getMap_votes());
            values.put(Maps.KEY_map_townhall, map.getMap_townhall());
            values.put(Maps.KEY_map_user_wins, map.getMap_user_wins());
            values.put(Maps.KEY_map_user_losts, map.getMap_user_losts());
            values.put(Maps.KEY_map_copy_link, map.getMap_copy_link());
            values.put(Maps.KEY_map_downloads, map.getMap_downloads());
            values.put(Maps.KEY_map_viewers, map.getMap_viewers());

            // Only the cached list passed in decides update or insert, so callers pass the rows
            // they read for the same hall and layout.
            if (isCached(map.getId(), cached)) {
                MainApplication.mapsDb.update(Maps.TABLE, values, "mapid= ?", new String[]{String.valueOf(map.getId())});
            } else {
                values.put(Maps.KEY_like, 0);
                values.put(Maps.KEY_favorite, 0);
                values.put(Maps.KEY_MAP_is_viewed, 0);
                values.put(Maps.KEY_MAP_is_downloaded, 0);
                // With markNew false a map is stored as not new, which is how a first store fills
                // the cache without raising any badge.
                values.put(Maps.KEY_MAP_is_new, markNew ? 1 : 0);
                MainApplication.mapsDb.insert(Maps.TABLE, null, values);
                if (markNew) {
                    added++;
                }
            }
        }
        // Example: 10 fetched with 8 cached and markNew true gives 8 updates and 2 inserts, and
        // returns 2. With markNew false it returns 0.
        return added;
    }

    /**
     * Merges a fetch. The first store under firstKey (still false) flags nothing new and sets the
     * key; a failed fetch hands the cached list back as fetched, which is no first store. Returns
     * the number of maps inserted as new.
     */
    private int mergeUnder(String firstKey, List<Maps> fetched, List<Maps> cached) {
        // The store counts as first while the key is absent or false.
        boolean first = !MainApplication.preferences.getBoolean(firstKey, false);
        int added = merge(fetched, cached, !first);
        // The reference comparison catches a failed fetch. In that case every map is already
        // cached, so merge only rewrites rows with their own values, adds 0, and leaves the key
        // unset for the next real fetch.
        if (first && fetched != cached) {
            MainApplication.editor.putBoolean(firstKey, true);
            // commit writes synchronously, so the flag is stored before this returns.
            MainApplication.editor.commit();
        }
        return added;
    }

    public void mergeMaps(List<Maps> fetched, List<Maps> cached, String layout) {
        // The insert count is dropped, so this path leaves every badge count unchanged.
        mergeUnder(firstReceivedKey(layout), fetched, cached);
    }

    public void storeMaps(List<Maps> fetched, List<Maps> cached) {
        mergeMaps(fetched, cached, "builderbase");
    }

    /**
     * Merges the fetch of every layout of the hall (or the builder base), adds the maps inserted as
     * new to the badge count, stores the count and shows it on the badge when one is given.
     */
    public void updateBadge(TextView badge, List<Maps> fetched, List<Maps> cached, boolean builderBase) {
        // The village and the builder base have separate first keys, so the first fetch of each
        // area adds nothing to its badge.
        int added = mergeUnder(builderBase ? AppConstants.builderDatabaseFirstAddKey : AppConstants.villageDatabaseFirstAddKey, fetched, cached);
        int count = addToBadgeCount(builderBase, added);
        MainApplication.editor.putInt(builderBase ? AppConstants.builderBadgeCountKey : AppConstants.villageBadgeCountKey, count);
        // Memory and preferences get the same number. For example, a stored 4 plus 3 new inserts
        // becomes 7 in both.
        MainApplication.editor.commit();

        // A count of 0 leaves the badge as it is; nothing here hides it.
        if (badge != null && count > 0) {
            badge.setText(count + "");
            badge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the new flags of a layout's listed maps and lowers the badge count by them.
     */
    public void clearNewFlags(String layout) {
        // Pass the same layout that getMaps listed ids under, because the task works from that
        // layout's list.
        new ResetMapNewFlagTask(context, layout).execute();
    }

    /**
     * Writes the fields the details screen changes.
     */
    public void saveMap(Maps map) {
        // Rows are matched by server id. Votes, downloads and viewers are saved too, and the next
        // merge overwrites them with server values.
        MainApplication.mapsDb = MainApplication.mapsDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Maps.KEY_like, map.getLike());
        values.put(Maps.KEY_favorite, map.getFavorite());
        values.put(Maps.KEY_map_votes, map.getMap_votes());
        values.put(Maps.KEY_map_downloads, map.getMap_downloads());
        values.put(Maps.KEY_map_viewers, map.getMap_viewers());
        values.put(Maps.KEY_MAP_is_viewed, map.getIs_viewed());
        values.put(Maps.KEY_MAP_is_downloaded, map.getIs_downloaded());
        MainApplication.mapsDb.update(Maps.TABLE, values, "mapid= ?", new String[]{String.valueOf(map.getId())});
    }
}
