package app.network.fetch;

import app.home.UpdateCheckListener;
import app.update.UpdateConfig;

import g.d_2;
import g.f_2;
import g.g0;

public class UpdateResponseHandler implements f_2<UpdateConfig> {
    public final UpdateLoader.UpdateListener listener;

    public UpdateResponseHandler(UpdateLoader loader, UpdateLoader.UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(d_2<UpdateConfig> call, g0<UpdateConfig> response) {
        ((UpdateCheckListener) listener).onUpdateVersionsLoaded(response.a() ? response.b.topClashers : null);
    }

    @Override
    public void a(d_2<UpdateConfig> call, Throwable t) {
        ((UpdateCheckListener) listener).onUpdateVersionsLoaded(null);
    }
}
