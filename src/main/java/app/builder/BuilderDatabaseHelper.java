/*
 * Opens the SQLite file builderlist.db_maps at version 1. Its create and upgrade steps are empty,
 * so the file never gets a table.
 */
package app.builder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opened once by MainApplication; no table is read or written through it.
 */
public class BuilderDatabaseHelper extends SQLiteOpenHelper {

    public BuilderDatabaseHelper(Context context) {
        super(context, "builderlist.db_maps", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
