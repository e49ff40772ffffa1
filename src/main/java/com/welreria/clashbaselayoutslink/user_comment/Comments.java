/*
 * A plain comment record. The KEY_ constants name the columns of the Comments table, and the
 * public fields with the same names carry one row. CommentsDatabase writes ContentValues from the
 * getters and fills new objects through the setters, while Gson, through CommentsList, fills the
 * fields directly from server JSON.
 */
package com.welreria.clashbaselayoutslink.user_comment;

/**
 * Row model for the "Comments" table; the JSON field names are the column names.
 */
public class Comments {
    /**
     * The table name CommentsDatabase passes to insert and update.
     */
    public static final String TABLE = "Comments";

    /**
     * CommentsDatabase matches stored rows by this server id, so two comments with one id end up
     * as one row.
     */
    public static final String KEY_ID = "comment_ID";
    public static final String KEY_comment_user_likes = "comment_user_likes";
    public static final String KEY_comment_user_dislikes = "comment_user_dislikes";
    public static final String KEY_comment_user_name = "comment_user_name";
    public static final String KEY_comment_user_message = "comment_user_message";
    /**
     * Queries filter on this column to list the comments of one map.
     */
    public static final String KEY_comment_map_id = "comment_map_id";
    public static final String KEY_vote_positive = "vote_positive";
    public static final String KEY_vote_negative = "vote_negative";
    /**
     * The date is stored as text, so an ORDER BY on it compares strings.
     */
    public static final String KEY_comment_user_date = "comment_user_date";

    /**
     * The fields are public and mutable; getters and setters only read and write them.
     */
    public int comment_ID;
    public int comment_user_likes;
    public int comment_user_dislikes;
    public String comment_user_name;
    public String comment_user_message;
    public int comment_map_id;
    public int vote_positive;
    public int vote_negative;
    public String comment_user_date;

    public int getComment_ID() {
        return comment_ID;
    }

    public int getComment_user_likes() {
        return comment_user_likes;
    }

    public int getComment_user_dislikes() {
        return comment_user_dislikes;
    }

    public String getComment_user_name() {
        return comment_user_name;
    }

    public String getComment_user_message() {
        return comment_user_message;
    }

    public int getComment_map_id() {
        return comment_map_id;
    }

    public int getVote_positive() {
        return vote_positive;
    }

    public int getVote_negative() {
        return vote_negative;
    }

    public String getComment_user_date() {
        return comment_user_date;
    }

    /**
     * Setters store the value as given, with no range or null check.
     */
    public void setComment_ID(int comment_ID) {
        this.comment_ID = comment_ID;
    }

    public void setComment_user_likes(int comment_user_likes) {
        this.comment_user_likes = comment_user_likes;
    }

    public void setComment_user_dislikes(int comment_user_dislikes) {
        this.comment_user_dislikes = comment_user_dislikes;
    }

    public void setComment_user_name(String comment_user_name) {
        this.comment_user_name = comment_user_name;
    }

    public void setComment_user_message(String comment_user_message) {
        this.comment_user_message = comment_user_message;
    }

    public void setComment_map_id(int comment_map_id) {
        this.comment_map_id = comment_map_id;
    }

    public void setVote_positive(int vote_positive) {
        this.vote_positive = vote_positive;
    }

    public void setVote_negative(int vote_negative) {
        this.vote_negative = vote_negative;
    }

    public void setComment_user_date(String comment_user_date) {
        this.comment_user_date = comment_user_date;
    }
}
