package app.network.fetch;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import app.main.MainApplication;
import app.mapupdate.AppStorage;
import app.network.api.ClashService;

import c.v.b0;

import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.maps.MapsList;

import g.d_2;
import g.f_2;
import g.g0;

import java.util.List;

public class VillageMapsLoader {
    public VillageMapsLoader(VillageMapsListener listener, Context context, ProgressBar progressBar, int currentTownHall, String mapType, String orderByClause) {

        AppStorage appStorage = new AppStorage(context);

        ClashService clashService = b0.a().a(ClashService.class);

        if (mapType != null) {
            MainApplication.mapsCacheAlt = clashService.getMaps("http://www.game-service.example/api.php/", "readVillageMaps" ," WHERE map_layout LIKE '" + mapType + "' AND map_townhall = " + currentTownHall + orderByClause);
        }

        MainApplication.mapsCacheAlt.a(new f_2<MapsList>() {
            @Override
            public void a(d_2<MapsList> call, g0<MapsList> response) {
                if(progressBar != null) { progressBar.setVisibility(View.GONE); }

                List<Maps> maps = null;

                if(response.a() && response.b != null) {
                    maps = response.b.getMapsList();
                }

                listener.onMapsLoaded(maps);
            }

            @Override
            public void a(d_2<MapsList> call, Throwable t) {

                if(progressBar != null) { progressBar.setVisibility(View.GONE); }

                listener.onMapsLoaded(null);

            }
        });
    }

    public interface VillageMapsListener {
        void onMapsLoaded(List<Maps> mapsList);
    }
}
