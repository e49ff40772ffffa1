package app.network.fetch;

import app.main.MainApplication;
import app.network.api.ClashService;

import c.v.b0;

import com.welreria.clashbaselayoutslink.update_version.update_version;

import java.util.List;

public class UpdateLoader {
    public interface UpdateListener {
        void onUpdateVersionsLoaded(List<update_version> updateVersions);
    }

    public UpdateLoader(UpdateListener listener) {
        ClashService clashService = b0.a().a(ClashService.class);
        MainApplication.itemCache = clashService.getUpdateVersions("http://www.game-service.example/api.php/", "readUpdate_version");
        MainApplication.itemCache.a(new UpdateResponseHandler(this, listener));
    }
}
