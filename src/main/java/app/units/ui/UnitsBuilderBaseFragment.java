/*
 * Shows the units stored under "Builder_Base_Troops" in an auto-fitting grid. It first reads the
 * stored rows, then hands UnitsLoader a listener. When that listener is called, it sets up the
 * grid, passes the received list and the stored list to insert_update_units_list, rereads the
 * category ordered by unit_date ascending, and binds that list to a new adapter. Tapping an item
 * opens its link with an ACTION_VIEW intent.
 */
package app.units.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.RecyclerItemClickListener;
import app.network.fetch.UnitsLoader;
import app.main.MainApplication;
import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.startup.GridAutoFitLayoutManager;
import com.welreria.clashbaselayoutslink.units.Units;
import com.welreria.clashbaselayoutslink.units.UnitsAdapter;

import java.util.List;

public class UnitsBuilderBaseFragment extends Fragment {

    /**
     * These three fields are static, so every instance of this fragment shares them, and each new
     * view or callback overwrites them.
     */
    public static UnitsAdapter adapter;
    public static RecyclerView recyclerView;
    public static GridAutoFitLayoutManager layoutManager;
    /**
     * Clicks index into this list. Once the listener runs, it holds the reread rows that the
     * adapter shows.
     */
    public List<Units> units;
    public List<Units> dbUnits;
    public ProgressBar progressBar;

    public UnitsBuilderBaseFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View V = inflater.inflate(R.layout.fragment_unit_recycler, container, false);

        recyclerView = V.findViewById(R.id.recycler_view);
        progressBar = V.findViewById(R.id.progresbar);
        TextView txtEmpty = V.findViewById(R.id.txt_empt_list);

        dbUnits = MainApplication.unitsDatabase.getUnitsList("Builder_Base_Troops", " ORDER BY unit_date ASC");
        units = dbUnits;

        // getDimension returns pixels, and dividing by density gives dp: 250 px at density 1.5 is
        // 166.67, which the cast truncates to 166.
        int columnWidthDp = (int) (getResources().getDimension(R.dimen.unit_item_width) / getResources().getDisplayMetrics().density);

        UnitsLoader unitsLoader = new UnitsLoader(new UnitsLoader.UnitsListener() {
            @Override
            public void onUnitsLoaded(List<Units> value) {
                // The grid gets its layout manager and adapter only here, when UnitsLoader calls
                // the listener.
                layoutManager = new GridAutoFitLayoutManager(MainApplication.appContext, columnWidthDp);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                // On a null result, units stays the stored list, so both arguments below are then
                // the same list.
                if (value != null){
                    units = value;
                }

                MainApplication.unitsDatabase.insert_update_units_list(units, dbUnits);
                // Rereads the database so the adapter shows rows in unit_date order rather than in
                // the order received.
                units = MainApplication.unitsDatabase.getUnitsList("Builder_Base_Troops", " ORDER BY unit_date ASC");
                adapter = new UnitsAdapter(MainApplication.appContext, units);
                recyclerView.setAdapter(adapter);

            }
        }, progressBar, "Builder_Base_Troops", " ORDER BY unit_date ASC");

        // implement setOnItemClickListener event on item view.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(MainApplication.appContext, recyclerView, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a non-empty link opens a view intent.
                if (units.get(position).getUnit_link_site().length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(units.get(position).getUnit_link_site()));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        return V;


    }
}
