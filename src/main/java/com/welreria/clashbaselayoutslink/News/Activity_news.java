package com.welreria.clashbaselayoutslink.News;

import app.network.fetch.NewsLoader;

import java.util.List;

/**
 * Holds the callback that NewsLoader's reply is handed to. No news screen exists, so this is not
 * an Activity.
 */
public class Activity_news {

    public interface NewsActivityListener extends NewsLoader.NewsListener {
        // The server's news list, or null when the request failed.
        void onNewsLoaded(List<NewsItem> news);
    }
}
