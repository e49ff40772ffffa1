/*
 * Starts the update-version request when constructed, stores the Call in
 * MainApplication.updateConfigCall and enqueues it with UpdateResponseHandler. That handler passes
 * the version list, or null, to UpdateListener.
 */
package app.network.fetch;

import app.main.MainApplication;
import app.network.api.ClashService;

import app.network.client.RetrofitClient;

import com.welreria.clashbaselayoutslink.update_version.update_version;

import java.util.List;

public class UpdateLoader {
    public interface UpdateListener {
        void onUpdateVersionsLoaded(List<update_version> updateVersions);
    }

    public UpdateLoader(UpdateListener listener) {
        ClashService clashService = RetrofitClient.getClient().create(ClashService.class);
        MainApplication.updateConfigCall = clashService.getUpdateVersions("http://www.game-service.example/api.php/", "readUpdate_version");
        MainApplication.updateConfigCall.enqueue(new UpdateResponseHandler(this, listener));
    }
}
