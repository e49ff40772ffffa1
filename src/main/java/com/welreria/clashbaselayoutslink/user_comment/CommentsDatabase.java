/*
 * Caches server comments in the Comments table of MainApplication.commentsDb and reads one map's
 * comments back. insert_update_comments_list writes a batch, choosing update or insert for each
 * comment by whether its id is in a list the caller read earlier. getCommentsList turns one map's
 * rows into Comments objects. Both methods reassign the shared commentsDb from commentsDbHelper
 * before use, and the constructor keeps nothing.
 */
package com.welreria.clashbaselayoutslink.user_comment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.main.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class CommentsDatabase {

    public CommentsDatabase(Context context) {
    }

    /**
     * This is a linear scan by comment_ID. An empty stored list turns every comment into an
     * insert.
     */
    private static boolean isStored(int id, List<Comments> storedList) {
        for (Comments comment : storedList) {
            if (comment.getComment_ID() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * storedList must hold what the table already has for these comments. Example: stored [4,5]
     * and fetched [5,6] updates 5, inserts 6, and leaves 4 as it was.
     */
    public void insert_update_comments_list(List<Comments> commentsList, List<Comments> storedList) {
        MainApplication.commentsDb = MainApplication.commentsDbHelper.getWritableDatabase();
        // Nothing is deleted, so comments gone from the server stay in the table.
        for (Comments comment : commentsList) {
            ContentValues values = new ContentValues();
            values.put(Comments.KEY_ID, comment.getComment_ID());
            values.put(Comments.KEY_comment_user_likes, comment.getComment_user_likes());
            values.put(Comments.KEY_comment_user_dislikes, comment.getComment_user_dislikes());
            values.put(Comments.KEY_comment_user_name, comment.getComment_user_name());
            values.put(Comments.KEY_comment_user_message, comment.getComment_user_message());
            values.put(Comments.KEY_comment_map_id, comment.getComment_map_id());
            values.put(Comments.KEY_vote_positive, comment.getVote_positive());
            values.put(Comments.KEY_vote_negative, comment.getVote_negative());
            values.put(Comments.KEY_comment_user_date, comment.getComment_user_date());

            // An update writes every column, so local likes, dislikes and votes are replaced by
            // the server's values.
            if (isStored(comment.getComment_ID(), storedList)) {
                MainApplication.commentsDb.update(Comments.TABLE, values, "comment_ID= ?", new String[]{String.valueOf(comment.getComment_ID())});
            } else {
                MainApplication.commentsDb.insert(Comments.TABLE, null, values);
            }
        }
    }

    public ArrayList<Comments> getCommentsList(int mapId, String order) {
        // the map id is bound as an argument, the order clause is appended as is
        MainApplication.commentsDb = MainApplication.commentsDbHelper.getReadableDatabase();
        ArrayList<Comments> commentsList = new ArrayList<>();
        // order must be "" or begin with a space, e.g. " ORDER BY comment_user_date DESC".
        Cursor c = MainApplication.commentsDb.rawQuery("SELECT * FROM Comments WHERE comment_map_id = ?" + order, new String[]{String.valueOf(mapId)});
        // Rows come back in the clause's order. An unknown map id gives an empty list, never null.
        while (c.moveToNext()) {
            Comments comments = new Comments();
            comments.setComment_ID(c.getInt(c.getColumnIndex(Comments.KEY_ID)));
            comments.setComment_user_likes(c.getInt(c.getColumnIndex(Comments.KEY_comment_user_likes)));
            comments.setComment_user_dislikes(c.getInt(c.getColumnIndex(Comments.KEY_comment_user_dislikes)));
            comments.setComment_user_name(c.getString(c.getColumnIndex(Comments.KEY_comment_user_name)));
            comments.setComment_user_message(c.getString(c.getColumnIndex(Comments.KEY_comment_user_message)));
            comments.setComment_map_id(c.getInt(c.getColumnIndex(Comments.KEY_comment_map_id)));
            comments.setVote_positive(c.getInt(c.getColumnIndex(Comments.KEY_vote_positive)));
            comments.setVote_negative(c.getInt(c.getColumnIndex(Comments.KEY_vote_negative)));
            comments.setComment_user_date(c.getString(c.getColumnIndex(Comments.KEY_comment_user_date)));
            commentsList.add(comments);
        }
        c.close();
        return commentsList;
    }
}
