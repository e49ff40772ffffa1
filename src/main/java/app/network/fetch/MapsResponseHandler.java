package app.network.fetch;

import android.view.View;
import android.widget.ProgressBar;

import com.welreria.clashbaselayoutslink.maps.MapsList;

import g.d_2;
import g.f_2;
import g.g0;

public class MapsResponseHandler implements f_2<MapsList> {
    public final MapsLoader.MapsLoadedListener listener;
    public final ProgressBar progressBar;

    public MapsResponseHandler(MapsLoader loader, ProgressBar progressBar, MapsLoader.MapsLoadedListener listener) {
        this.progressBar = progressBar;
        this.listener = listener;
    }

    @Override
    public void a(d_2<MapsList> call, g0<MapsList> response) {
        if(progressBar != null) { progressBar.setVisibility(View.GONE); }
        if(response.a() ) {
            if(response.b != null) {
                listener.onMapsLoaded(response.b.getMapsList());
            } else listener.onMapsLoaded(null);
        } else listener.onMapsLoaded(null);
    }

    @Override
    public void a(d_2<MapsList> call, Throwable t) {
    if(progressBar != null) { progressBar.setVisibility(View.GONE); }

    listener.onMapsLoaded(null);
    }
}
