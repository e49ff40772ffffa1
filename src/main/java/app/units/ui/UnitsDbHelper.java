/*
 * Opens the local SQLite file that holds the Units table at schema version 1, and creates that
 * table on first use.
 */
package app.units.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UnitsDbHelper extends SQLiteOpenHelper {

    public UnitsDbHelper(Context context) {
        super(context, "unitslist.db_maps", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite generates id itself; unit_date is the column named by the " ORDER BY unit_date
        // ASC" clause that the fragments pass in.
        String createUnitsTable = "CREATE TABLE Units("
                + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "unitid" + " INTEGER,"
                + "unit_link" + " VARCHAR,"
                + "unit_link_site" + " VARCHAR,"
                + "unit_date" + " TIMESTAMP,"
                + "unit_subset" + " VARCHAR,"
                + "unit_name" + " VARCHAR,"
                + "unit_levels" + " INTEGER " + ")";

        db.execSQL(createUnitsTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all its stored rows and recreates it empty. The
        // statement repeats the one in onCreate, so the two copies have to be edited together to
        // keep the columns the same.
        db.execSQL("DROP TABLE IF EXISTS " + "Units");
        String createUnitsTable = "CREATE TABLE Units("
                + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "unitid" + " INTEGER,"
                + "unit_link" + " VARCHAR,"
                + "unit_link_site" + " VARCHAR,"
                + "unit_date" + " TIMESTAMP,"
                + "unit_subset" + " VARCHAR,"
                + "unit_name" + " VARCHAR,"
                + "unit_levels" + " INTEGER " + ")";

        db.execSQL(createUnitsTable);
    }

}
