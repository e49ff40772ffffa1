/*
 * Retrofit callback for the update config. On a successful status the listener receives the
 * topClashers field of the parsed UpdateConfig as its version list; on an error status or failure
 * it receives null.
 */
package app.network.fetch;

import app.update.UpdateConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateResponseHandler implements Callback<UpdateConfig> {
    public final UpdateLoader.UpdateListener listener;

    public UpdateResponseHandler(UpdateLoader loader, UpdateLoader.UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<UpdateConfig> call, Response<UpdateConfig> response) {
        listener.onUpdateVersionsLoaded(response.isSuccessful() ? response.body().topClashers : null);
    }

    @Override
    public void onFailure(Call<UpdateConfig> call, Throwable t) {
        listener.onUpdateVersionsLoaded(null);
    }
}
