/*
 * Manages the SQLite file commentslist.db_maps at schema version 1, holding one Comments table
 * with an autoincrement id beside the comment's own comment_ID, like and dislike counts, name,
 * message, map id, vote columns and a date.
 */
package app.comments;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CommentsDatabaseHelper extends SQLiteOpenHelper {




    public CommentsDatabaseHelper(Context context) {
        super(context, "commentslist.db_maps", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("CREATE TABLE Comments(id INTEGER PRIMARY KEY AUTOINCREMENT,comment_ID INTEGER,comment_user_likes INTEGER,comment_user_dislikes INTEGER,comment_user_name VARCHAR,comment_user_message VARCHAR,comment_map_id INTEGER,vote_positive INTEGER,vote_negative INTEGER,comment_user_date TIMESTAMP )");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Any version change drops the table and every stored comment, then recreates it with the
        // same statement as onCreate, so the two must stay identical.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Comments");
        sqLiteDatabase.execSQL("CREATE TABLE Comments(id INTEGER PRIMARY KEY AUTOINCREMENT,comment_ID INTEGER,comment_user_likes INTEGER,comment_user_dislikes INTEGER,comment_user_name VARCHAR,comment_user_message VARCHAR,comment_map_id INTEGER,vote_positive INTEGER,vote_negative INTEGER,comment_user_date TIMESTAMP )");

    }
}
