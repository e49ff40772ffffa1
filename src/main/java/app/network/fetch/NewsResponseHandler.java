package app.network.fetch;

import android.view.View;
import android.widget.ProgressBar;

import com.welreria.clashbaselayoutslink.News.Activity_news;
import com.welreria.clashbaselayoutslink.News.NewsList;

import g.d_2;
import g.f_2;
import g.g0;

public class NewsResponseHandler implements f_2<NewsList> {
    public final NewsLoader.NewsListener listener;
    public final ProgressBar progressBar;

    public NewsResponseHandler(NewsLoader loader, ProgressBar progressBar, NewsLoader.NewsListener listener) {
        this.progressBar = progressBar;
        this.listener = listener;
    }

    @Override
    public void a(d_2<NewsList> call, g0<NewsList> response) {
        if(progressBar != null) { progressBar.setVisibility(View.GONE); }
        ((Activity_news.NewsActivityListener) listener).onNewsLoaded(response.a() ? response.b.getNewsList() : null);
    }

    @Override
    public void a(d_2<NewsList> call, Throwable t) {
        if(progressBar != null) { progressBar.setVisibility(View.GONE); }
        ((Activity_news.NewsActivityListener) listener).onNewsLoaded(null);
    }
}
