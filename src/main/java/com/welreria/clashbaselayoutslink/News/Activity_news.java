/*
 * Sets up an ArrayAdapter-backed list, then starts a NewsLoader with a listener, the loading
 * ProgressBar and an order clause. When the loader reports back, each item is appended to the
 * adapter as one row with the title and text joined by a newline.
 */
package com.welreria.clashbaselayoutslink.News;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.network.fetch.NewsLoader;

import com.welreria.clashbaselayoutslink.R;

import java.util.List;

/**
 * The news screen: lists the server's news, newest first, each as its title over its text. Java
 * lets no class implement its own nested interface, so its onNewsLoaded is handed on as the listener.
 */
public class Activity_news extends AppCompatActivity {

    public interface NewsActivityListener extends NewsLoader.NewsListener {
        // The server's news list, or null when the request failed.
        void onNewsLoaded(List<NewsItem> news);
    }

    public ArrayAdapter<String> newsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        newsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.newsList)).setAdapter(newsAdapter);
        // The cast gives the method reference a type that is also a NewsLoader.NewsListener, which
        // is what the constructor receives.
        new NewsLoader((NewsActivityListener) this::onNewsLoaded, (ProgressBar) findViewById(R.id.newsLoading), " ORDER BY news_date DESC");
    }

    public void onNewsLoaded(List<NewsItem> news) {
        // A failed request adds nothing, so the list stays empty with no message shown.
        if (news == null) return;
        for (NewsItem item : news) {
            // ArrayAdapter.add notifies the ListView by default, so each row appears as soon as it
            // is added.
            newsAdapter.add(item.news_title + "\n" + item.news_description);
        }
    }
}
