/*
 * Starts a units request when constructed, stores the Call in MainApplication.unitsCall and
 * enqueues it with UnitsResponseHandler.
 */
package app.network.fetch;

import android.widget.ProgressBar;

import app.main.MainApplication;
import app.network.api.ClashService;

import app.network.client.RetrofitClient;

import com.welreria.clashbaselayoutslink.units.Units;

import java.util.List;

public class UnitsLoader {
    public interface UnitsListener {
        void onUnitsLoaded(List<Units> unitsList);
    }

    public UnitsLoader(UnitsListener listener, ProgressBar progressBar, String unitsType, String orderByClause) {
        ClashService clashService = RetrofitClient.getClient().create(ClashService.class);
        // For unitsType troops and orderByClause " ORDER BY x" the filter becomes " WHERE
        // unit_subset LIKE 'troops' ORDER BY x", so the order clause needs its own leading space.
        MainApplication.unitsCall = clashService.getUnits("http://www.game-service.example/api.php/", "readUnits", " WHERE unit_subset LIKE '" + unitsType + "'" + orderByClause);
        MainApplication.unitsCall.enqueue(new UnitsResponseHandler(this, progressBar, listener));
    }
}
