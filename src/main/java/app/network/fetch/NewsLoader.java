package app.network.fetch;

import android.widget.ProgressBar;

import app.main.MainApplication;
import app.network.api.ClashService;

import c.v.b0;

public class NewsLoader {
    public interface NewsListener {}

    public NewsLoader(NewsListener listener, ProgressBar progressBar, String orderByClause) {
        ClashService clashService = b0.a().a(ClashService.class);
        MainApplication.newsCache = clashService.getNews("http://www.game-service.example/api.php/", "readNews", orderByClause);
        MainApplication.newsCache.a(new NewsResponseHandler(this, progressBar, listener));
    }
}
