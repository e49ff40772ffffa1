/*
 * Starts an asynchronous maps request when constructed. It builds a filter clause from the map
 * type, town hall and order clause, stores the Call in MainApplication.mapsCall and enqueues it
 * with MapsResponseHandler. That handler hides the progress bar and passes the parsed list, or
 * null on any failure, to the listener.
 */
package app.network.fetch;

import android.widget.ProgressBar;

import app.main.MainApplication;
import app.network.api.ClashService;

import app.network.client.RetrofitClient;

import com.welreria.clashbaselayoutslink.maps.Maps;

import java.util.List;

public class MapsLoader {
    public MapsLoader(MapsLoadedListener listener, ProgressBar progressBar, int currentTownHall, String mapType, String orderByClause) {

            ClashService clashService = RetrofitClient.getClient().create(ClashService.class);

            if (mapType != null) {
                // orderByClause is appended as-is, so it must be empty or start with a space. For
                // mapType War and town hall 9 the filter begins " WHERE map_layout LIKE 'War' AND
                // map_townhall = 9".
                MainApplication.mapsCall = clashService.getMaps("http://www.game-service.example/api.php/", "readVillageMaps", " WHERE map_layout LIKE '" + mapType + "' AND map_townhall = " + currentTownHall + orderByClause);
            } else {
                // Without a map type, the filter excludes builderbase layouts and orderByClause is
                // not appended.
                MainApplication.mapsCall = clashService.getMaps("http://www.game-service.example/api.php/", "readVillageMaps", " WHERE map_townhall = " + currentTownHall + " AND map_layout NOT LIKE " + "'builderbase'");
            }

            MainApplication.mapsCall.enqueue(new MapsResponseHandler(this, progressBar, listener));

    }

    public interface MapsLoadedListener {
        void onMapsLoaded(List<Maps> mapsList);
    }
}
