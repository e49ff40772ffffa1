/*
 * Displays the "Builder_Base_Resource_Buildings" category as a grid of units, each linking out to
 * a web page. onCreateView loads the stored rows, starts a UnitsLoader for the same category, and
 * leaves all RecyclerView setup to the loader's listener. That listener passes the received list
 * and the snapshot to insert_update_units_list, reads the rows back in ascending unit_date order
 * and binds a fresh UnitsAdapter. Taps then open the tapped unit's unit_link_site.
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
import androidx.recyclerview.widget.RecyclerView;

import app.RecyclerItemClickListener;
import app.main.MainApplication;
import app.network.fetch.UnitsLoader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.startup.GridAutoFitLayoutManager;
import com.welreria.clashbaselayoutslink.units.Units;
import com.welreria.clashbaselayoutslink.units.UnitsAdapter;

import java.util.List;

public class BuilderResourcesFragment extends Fragment{

public static RecyclerView recyclerView;
public static UnitsAdapter unitsAdapter;
public ProgressBar progressBar;
public static GridAutoFitLayoutManager layoutManager;
/**
 * Holds the stored rows until the callback runs, then the rows read again that the adapter shows.
 */
public List<Units> units;
public List<Units> savedUnits;

public BuilderResourcesFragment() { }


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View unitsView = inflater.inflate(R.layout.fragment_units, container, false);
        recyclerView = unitsView.findViewById(R.id.recyclerView);
        progressBar = unitsView.findViewById(R.id.progressBar);
        TextView txtList = unitsView.findViewById(R.id.txtList);

        savedUnits = MainApplication.unitsDatabase.getUnitsList("Builder_Base_Resource_Buildings", " ORDER BY unit_date ASC");
        units = savedUnits;


        // Column width in dp, rounded down: 250 px at density 2.0 is 125.
        int columnWidthDp = (int) (getResources().getDimension(R.dimen.grid_column_width)  / getResources().getDisplayMetrics().density);

        UnitsLoader.UnitsListener unitsListener = new UnitsLoader.UnitsListener() {
@Override
public void onUnitsLoaded(List<Units> unitsUpdate) {

        layoutManager = new GridAutoFitLayoutManager(MainApplication.appContext, columnWidthDp);
        recyclerView.setLayoutManager(layoutManager);
        // Declares that changes in the adapter's contents do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (unitsUpdate != null) units = unitsUpdate;

        MainApplication.unitsDatabase.insert_update_units_list(units, savedUnits);

        // Read back after the write, so the grid shows the database order rather than the loader's
        // order.
        units = MainApplication.unitsDatabase.getUnitsList("Builder_Base_Resource_Buildings", " ORDER BY unit_date ASC");

        unitsAdapter = new UnitsAdapter(MainApplication.appContext, units);
        recyclerView.setAdapter(unitsAdapter);
        }
        };
        new UnitsLoader(unitsListener, progressBar, "Builder_Base_Resource_Buildings", " ORDER BY unit_date ASC");

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(MainApplication.appContext, recyclerView ,new RecyclerItemClickListener.ItemClickListener() {
public void onItemClick(View view, int position) {
        if(units.get(position).getUnit_link_site().length()>0){
        // Uri.parse turns the stored string into the ACTION_VIEW target; only non-empty links get
        // this far.
        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(units.get(position).getUnit_link_site()));
        startActivity(browseIntent);
        }
        }
public void onItemLongClick(View view, int position) { }
        }));


        return unitsView;
        }
}
