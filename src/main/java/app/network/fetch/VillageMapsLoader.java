/*
 * Runs the same typed maps query as MapsLoader but handles the result in an inline callback. It
 * builds the map-type and town-hall filter, stores the Call in MainApplication.layoutMapsCall and
 * enqueues it. On completion it hides the progress bar and passes the parsed list to
 * VillageMapsListener, or null for an error status, an empty body or a failure.
 */
package app.network.fetch;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import app.main.MainApplication;
import app.mapupdate.AppStorage;
import app.network.api.ClashService;

import app.network.client.RetrofitClient;

import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.maps.MapsList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class VillageMapsLoader {
    public VillageMapsLoader(VillageMapsListener listener, Context context, ProgressBar progressBar, int currentTownHall, String mapType, String orderByClause) {

        AppStorage appStorage = new AppStorage(context);

        ClashService clashService = RetrofitClient.getClient().create(ClashService.class);

        if (mapType != null) {
            // As in MapsLoader, orderByClause is appended directly after the town hall number, so
            // it must be empty or start with a space.
            MainApplication.layoutMapsCall = clashService.getMaps("http://www.game-service.example/api.php/", "readVillageMaps" ," WHERE map_layout LIKE '" + mapType + "' AND map_townhall = " + currentTownHall + orderByClause);
        }

        // Retrofit on Android delivers these callbacks on the main thread, which lets them change
        // the progress bar directly.
        MainApplication.layoutMapsCall.enqueue(new Callback<MapsList>() {
            @Override
            public void onResponse(Call<MapsList> call, Response<MapsList> response) {
                if(progressBar != null) { progressBar.setVisibility(View.GONE); }

                // The null default covers both an unsuccessful status and a missing body, so the
                // listener sees one value for both.
                List<Maps> maps = null;

                if(response.isSuccessful() && response.body() != null) {
                    maps = response.body().getMapsList();
                }

                listener.onMapsLoaded(maps);
            }

            @Override
            public void onFailure(Call<MapsList> call, Throwable t) {

                if(progressBar != null) { progressBar.setVisibility(View.GONE); }

                listener.onMapsLoaded(null);

            }
        });
    }

    /**
     * Same shape as MapsLoader.MapsLoadedListener, but a separate type, so a listener must
     * implement this interface to be passed here.
     */
    public interface VillageMapsListener {
        void onMapsLoaded(List<Maps> mapsList);
    }
}
