/*
 * Retrofit callback for map requests. It first hides the progress bar if one was given, then calls
 * the listener exactly once: with the body's list on success, or with null for an unsuccessful
 * status, an empty body or a transport failure. The loader argument is accepted but not stored.
 */
package app.network.fetch;

import android.view.View;
import android.widget.ProgressBar;

import com.welreria.clashbaselayoutslink.maps.MapsList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapsResponseHandler implements Callback<MapsList> {
    public final MapsLoader.MapsLoadedListener listener;
    public final ProgressBar progressBar;

    public MapsResponseHandler(MapsLoader loader, ProgressBar progressBar, MapsLoader.MapsLoadedListener listener) {
        this.progressBar = progressBar;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<MapsList> call, Response<MapsList> response) {
        if(progressBar != null) { progressBar.setVisibility(View.GONE); }
        if(response.isSuccessful() ) {
            if(response.body() != null) {
                listener.onMapsLoaded(response.body().getMapsList());
            } else listener.onMapsLoaded(null);
        } else listener.onMapsLoaded(null);
    }

    @Override
    public void onFailure(Call<MapsList> call, Throwable t) {
    if(progressBar != null) { progressBar.setVisibility(View.GONE); }

    listener.onMapsLoaded(null);
    }
}
