package app.network.fetch;

import app.main.MainApplication;
import app.network.api.ClashService;

import c.v.b0;

public class UpdateLoader {
    public interface UpdateListener {}

    public UpdateLoader(UpdateListener listener) {
        ClashService clashService = b0.a().a(ClashService.class);
        MainApplication.itemCache = clashService.getUpdateVersions("http://www.game-service.example/api.php/", "readUpdate_version");
        MainApplication.itemCache.a(new UpdateResponseHandler(this, listener));
    }
}
