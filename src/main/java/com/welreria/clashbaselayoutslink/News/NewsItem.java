package com.welreria.clashbaselayoutslink.News;

import java.io.Serializable;

public class NewsItem implements Serializable {

    public int id;
    public String news_title;
    public String news_description;
    public String news_thumbnail;
    public String news_date;

    public int getId() {
        return id;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getNews_description() {
        return news_description;
    }

    public String getNews_thumbnail() {
        return news_thumbnail;
    }

    public String getNews_date() {
        return news_date;
    }
}
