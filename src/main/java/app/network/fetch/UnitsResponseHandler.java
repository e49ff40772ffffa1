package app.network.fetch;

import android.view.View;
import android.widget.ProgressBar;

import com.welreria.clashbaselayoutslink.units.UnitsList;

import g.d_2;
import g.f_2;
import g.g0;

public class UnitsResponseHandler implements f_2<UnitsList> {
        public final UnitsLoader.UnitsListener listener;
        public final ProgressBar progressBar;

        public UnitsResponseHandler(UnitsLoader loader, ProgressBar progressBar, UnitsLoader.UnitsListener listener) {
            this.progressBar = progressBar;
            this.listener = listener;
        }

        @Override
        public void a(d_2<UnitsList> call, g0<UnitsList> response) {
            if(progressBar != null) { progressBar.setVisibility(View.GONE); }
            listener.onUnitsLoaded(response.a() ? response.b.getUnitsList() : null);
        }

        @Override
        public void a(d_2<UnitsList> call, Throwable t) {
            if(progressBar != null) { progressBar.setVisibility(View.GONE); }
            listener.onUnitsLoaded(null);
        }
    }
