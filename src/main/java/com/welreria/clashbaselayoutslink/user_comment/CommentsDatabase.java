package com.welreria.clashbaselayoutslink.user_comment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.main.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class CommentsDatabase {

    public Context context;

    public CommentsDatabase(Context context) {
        this.context = context;
    }

    public Boolean exists_comments_id(int id,List<Comments> storedList) {

        for (int i=0;i<storedList.size();i++){

            if (storedList.get(i).getComment_ID()==id){
                return true;
            }


        }

        return false;
    }

    public void insert_update_comments_list(List<Comments> commentsList,List<Comments> storedList) {
        MainApplication.mapsDb = MainApplication.mapsDbHelper.getWritableDatabase();
        for(int i=0;i<commentsList.size();i++){

            ContentValues values = new ContentValues();
            values.put(Comments.KEY_ID, commentsList.get(i).getComment_ID());
            values.put(Comments.KEY_comment_user_likes, commentsList.get(i).getComment_user_likes());
            values.put(Comments.KEY_comment_user_dislikes, commentsList.get(i).getComment_user_dislikes());
            values.put(Comments.KEY_comment_user_name, commentsList.get(i).getComment_user_name());
            values.put(Comments.KEY_comment_user_message, commentsList.get(i).getComment_user_message());
            values.put(Comments.KEY_comment_map_id, commentsList.get(i).getComment_map_id());
            values.put(Comments.KEY_vote_positive, commentsList.get(i).getVote_positive());
            values.put(Comments.KEY_vote_negative, commentsList.get(i).getVote_negative());
            values.put(Comments.KEY_comment_user_date, commentsList.get(i).getComment_user_date());

            if (exists_comments_id(commentsList.get(i).getComment_ID(),storedList)==true){
                MainApplication.mapsDb.update(Comments.TABLE, values, "comment_ID= ?", new String[]{String.valueOf(commentsList.get(i).getComment_ID())});
            }
            else {
                MainApplication.mapsDb.insert(Comments.TABLE, null, values);
            }



        }

    }


    public ArrayList<Comments> getCommentsList(int mapId,String order){
        // the map id is bound as an argument, the order clause is appended as is
        String selectQuery = " SELECT * FROM Comments"
                + " WHERE comment_map_id = ?"+order;

        MainApplication.mapsDb = MainApplication.mapsDbHelper.getReadableDatabase();
        ArrayList<Comments> commentsList = new ArrayList<>();


        Cursor c = MainApplication.mapsDb.rawQuery(selectQuery, new String[]{String.valueOf(mapId)});

        if (c.getCount() > 0){
            if (c.moveToFirst()) {
                do {
                    Comments comments = new Comments();
                    comments.setId(c.getInt(c.getColumnIndex(Comments.KEY_ID_DB)));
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
                } while (c.moveToNext());
            }
        }
        c.close();

        return commentsList;
    }



}
