/*
 * Creates the single Maps table in mapslist.db_maps, with one row per cached map. Rows have a
 * local autoincrement id, and the server's map id is kept in mapid.
 */
package app.mapupdate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of the Maps table, whose columns are the Maps.KEY_* names.
 */
public class AppStorage extends SQLiteOpenHelper {

    public AppStorage(Context context) {
        super(context, "mapslist.db_maps", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Server fields and the user's own marks (like, favorite, is_new, is_viewed,
        // is_downloaded) share one row. CacheManager.merge rewrites only the server fields of a
        // known map.
        sqLiteDatabase.execSQL("CREATE TABLE Maps(id INTEGER PRIMARY KEY AUTOINCREMENT,mapid INTEGER,map_link VARCHAR,map_layout VARCHAR,map_tags VARCHAR,map_by VARCHAR,map_by_link VARCHAR,map_date TIMESTAMP,map_votes INTEGER,map_townhall INTEGER,like INTEGER,favorite INTEGER,is_new INTEGER,is_viewed INTEGER,map_user_wins INTEGER,map_user_losts INTEGER,map_downloads INTEGER,map_copy_link VARCHAR,is_downloaded INTEGER,map_viewers INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version change drops the table, so every cached map is lost before it is recreated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Maps");
        // Reusing onCreate gives the rebuilt table exactly the columns of a fresh install.
        onCreate(sqLiteDatabase);
    }
}
