/*
 * Retrofit callback for news. It hides the optional progress bar, then forwards the news list on
 * success or null otherwise. In both paths the listener is cast to
 * Activity_news.NewsActivityListener, so a listener that does not implement it throws
 * ClassCastException.
 */
package app.network.fetch;

import android.view.View;
import android.widget.ProgressBar;

import com.welreria.clashbaselayoutslink.News.Activity_news;
import com.welreria.clashbaselayoutslink.News.NewsList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsResponseHandler implements Callback<NewsList> {
    public final NewsLoader.NewsListener listener;
    public final ProgressBar progressBar;

    public NewsResponseHandler(NewsLoader loader, ProgressBar progressBar, NewsLoader.NewsListener listener) {
        this.progressBar = progressBar;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<NewsList> call, Response<NewsList> response) {
        if(progressBar != null) { progressBar.setVisibility(View.GONE); }
        ((Activity_news.NewsActivityListener) listener).onNewsLoaded(response.isSuccessful() ? response.body().getNewsList() : null);
    }

    @Override
    public void onFailure(Call<NewsList> call, Throwable t) {
        if(progressBar != null) { progressBar.setVisibility(View.GONE); }
        ((Activity_news.NewsActivityListener) listener).onNewsLoaded(null);
    }
}
