/*
 * Gson wrapper in which the JSON "comments" array becomes the list. If the key is absent, the list
 * stays null.
 */
package com.welreria.clashbaselayoutslink.user_comment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentsList {
    @SerializedName("comments")
    public ArrayList<Comments> comments;

    public ArrayList<Comments> getCommentsList() {
        return comments;
    }
}
