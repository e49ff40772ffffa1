/*
 * Gson wrapper in which the JSON "news" array becomes the list. If the key is absent, the list
 * stays null.
 */
package com.welreria.clashbaselayoutslink.News;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsList {
    @SerializedName("news")
    public ArrayList<NewsItem> news;

    public ArrayList<NewsItem> getNewsList() {
        return news;
    }
}
