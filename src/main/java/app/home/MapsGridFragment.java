/*
 * Shows the cached favorite maps in an auto-fitting grid and opens the details screen for a tapped
 * map. Everything is built in onCreateView: the favorites are read once, the column width comes
 * from a dimension resource, and the adapter and the touch listener share the same list, so a
 * tapped position maps straight to its item.
 */
package app.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.RecyclerItemClickListener;
import app.main.MainApplication;
import app.ui.MapListAdapter;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps2;
import com.welreria.clashbaselayoutslink.startup.Activity_map_details2;
import com.welreria.clashbaselayoutslink.startup.GridAutoFitLayoutManager;

import java.util.List;

public class MapsGridFragment extends Fragment {
    public List<Maps> maps;
    public RecyclerView recyclerView;

    public MapListAdapter adapter;
    public GridAutoFitLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card_grid, container, false);

        // Sets the shared static layoutMode to 1 each time this view is created.
        ActivityVillageMaps2.layoutMode = 1;

        recyclerView = rootView.findViewById(R.id.idRecyclerView);

        // Read once per view creation; the list is not reloaded when favorites change while the
        // view exists.
        maps = MainApplication.cacheManager.getFavoriteMaps();

        Resources r = getResources();
        float px = r.getDimension(R.dimen.grid_item_width);
        DisplayMetrics metrics = r.getDisplayMetrics();
        // Converts the pixel dimension to dp for the layout manager, truncating the fraction; for
        // example 300 px at density 2.0 gives 150, and 301 px at density 2.0 gives 150 as well.
        final int columnWidthDp = (int) (px / metrics.density);

        this.layoutManager = new GridAutoFitLayoutManager(MainApplication.appContext, columnWidthDp);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views ready for reuse.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        this.adapter = new MapListAdapter(MainApplication.appContext, this.maps, this.layoutManager);
        recyclerView.setAdapter(this.adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(MainApplication.appContext, recyclerView, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MainApplication.appContext, Activity_map_details2.class);
                // The position indexes this.maps, the same list the adapter was built with, so it
                // matches the tapped row as long as that list is not replaced.
                intent.putExtra("selected_map", MapsGridFragment.this.maps.get(position));
                MapsGridFragment.this.startActivity(intent);
            }

            // Long clicks are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return rootView;
    }
}
