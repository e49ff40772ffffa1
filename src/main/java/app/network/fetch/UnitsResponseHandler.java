/*
 * Retrofit callback for units, following the same pattern as the maps handler. It hides the
 * optional progress bar first, then gives the listener the units list for a successful status, or
 * null for an error status or a request failure.
 */
package app.network.fetch;

import android.view.View;
import android.widget.ProgressBar;

import com.welreria.clashbaselayoutslink.units.UnitsList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnitsResponseHandler implements Callback<UnitsList> {
        public final UnitsLoader.UnitsListener listener;
        public final ProgressBar progressBar;

        public UnitsResponseHandler(UnitsLoader loader, ProgressBar progressBar, UnitsLoader.UnitsListener listener) {
            this.progressBar = progressBar;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<UnitsList> call, Response<UnitsList> response) {
            if(progressBar != null) { progressBar.setVisibility(View.GONE); }
            listener.onUnitsLoaded(response.isSuccessful() ? response.body().getUnitsList() : null);
        }

        @Override
        public void onFailure(Call<UnitsList> call, Throwable t) {
            if(progressBar != null) { progressBar.setVisibility(View.GONE); }
            listener.onUnitsLoaded(null);
        }
    }
