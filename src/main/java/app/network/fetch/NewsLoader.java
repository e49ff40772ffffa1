/*
 * Starts the news request when constructed, using orderByClause as the whole filter, and stores
 * the Call in MainApplication.newsCall. NewsListener declares no methods; NewsResponseHandler
 * calls the listener through Activity_news.NewsActivityListener instead.
 */
package app.network.fetch;

import android.widget.ProgressBar;

import app.main.MainApplication;
import app.network.api.ClashService;

import app.network.client.RetrofitClient;

public class NewsLoader {
    public interface NewsListener {}

    public NewsLoader(NewsListener listener, ProgressBar progressBar, String orderByClause) {
        ClashService clashService = RetrofitClient.getClient().create(ClashService.class);
        MainApplication.newsCall = clashService.getNews("http://www.game-service.example/api.php/", "readNews", orderByClause);
        MainApplication.newsCall.enqueue(new NewsResponseHandler(this, progressBar, listener));
    }
}
