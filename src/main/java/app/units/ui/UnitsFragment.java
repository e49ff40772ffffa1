/*
 * Shows the "Troops" units in an auto-fitting grid. The list is first read from
 * MainApplication.unitsDatabase, and then UnitsLoader is started with a listener. When the loader
 * reports back, its list, or the cached one if it is null, is written to the database, reread
 * sorted by unit_date, and given to a new UnitsAdapter. The grid gets its layout manager only
 * inside that callback, and taps index into whichever list the units field last held.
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
import app.main.MainApplication;
import app.network.fetch.UnitsLoader;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.startup.GridAutoFitLayoutManager;
import com.welreria.clashbaselayoutslink.units.Units;
import com.welreria.clashbaselayoutslink.units.UnitsAdapter;

import java.util.List;

public class UnitsFragment extends Fragment {


    /**
     * Static, so the view, layout manager and adapter are shared by all instances and overwritten
     * by each onCreateView.
     */
    public static RecyclerView unitsList;
    public static GridAutoFitLayoutManager layoutManager;
    public List<Units> units;
    public ProgressBar progressBar;
    public static UnitsAdapter unitsAdapter;
    /**
     * The rows read before loading, passed alongside the new list to insert_update_units_list.
     */
    public List<Units> initialUnits;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.units_fragment, container, false);


        unitsList = view.findViewById(R.id.unitsList);
        progressBar = view.findViewById(R.id.unitsLoading);
        TextView clickTroops = view.findViewById(R.id.selectTroops);

        initialUnits = MainApplication.unitsDatabase.getUnitsList("Troops", " ORDER BY unit_date ASC");
        units = initialUnits;

        // getDimension returns pixels, and dividing by density gives dp; for example, 300px at
        // density 2.0 gives 150, with the cast truncating any fraction.
        int columnWidth = (int) (getResources().getDimension(R.dimen.user_info_card_width) / getResources().getDisplayMetrics().density);



        // Stores the loaded units over the cached ones, then shows the stored list
        UnitsLoader.UnitsListener unitsListener = new UnitsLoader.UnitsListener() {
            @Override
            public void onUnitsLoaded(List<Units> loadedUnits) {



                layoutManager = new GridAutoFitLayoutManager(MainApplication.appContext, columnWidth);
                unitsList.setLayoutManager(layoutManager);
                unitsList.setHasFixedSize(true);
                unitsList.setItemViewCacheSize(20);
                unitsList.setDrawingCacheEnabled(true);
                unitsList.setItemAnimator(new DefaultItemAnimator());

                // A null result leaves units as initialUnits, so the database write below still
                // runs with the cached data.
                if (loadedUnits != null){

                    units = loadedUnits;

                    }

                MainApplication.unitsDatabase.insert_update_units_list(units,initialUnits);
                // Rereading after the write gives the adapter and the tap handler the stored
                // order.
                units = MainApplication.unitsDatabase.getUnitsList("Troops", " ORDER BY unit_date ASC");
                unitsAdapter = new UnitsAdapter(MainApplication.appContext, units);
                unitsList.setAdapter(unitsAdapter);

            }
        };

        // The same category and ordering clause as the cached read, with the progress bar handed
        // to the loader.
        new UnitsLoader(unitsListener,progressBar,"Troops"," ORDER BY unit_date ASC");

        // Opens the unit's site link when a unit is tapped
        unitsList.addOnItemTouchListener(new RecyclerItemClickListener(MainApplication.appContext, unitsList, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a non-empty link starts an ACTION_VIEW intent; an empty string makes the
                // tap do nothing.
                if (units.get(position).getUnit_link_site().length() > 0) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(units.get(position).getUnit_link_site()));
                    startActivity(i);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

                return;
            }
        }));

        return view;
    }
}
