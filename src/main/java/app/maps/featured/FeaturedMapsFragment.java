/*
 * Shows the "Funny" maps for the current town hall in an auto-fitting grid. onCreateView reads the
 * cached list as a baseline, starts a MapsLoader and, in its callback, merges the fetched result
 * into the cache, re-reads it and installs a fresh adapter and layout manager. onResume copies
 * per-map state from the cache onto the shown items when AppConstants.funnyNeedsRefresh is set,
 * skipping the resume that directly follows view creation. The adapter, recycler view and layout
 * manager are static, so they are shared across instances and replaced on every load.
 */
package app.maps.featured;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.RecyclerItemClickListener;
import app.constants.AppConstants;
import app.main.MainApplication;
import app.network.fetch.MapsLoader;
import app.ui.MapListAdapter;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps2;
import com.welreria.clashbaselayoutslink.startup.Activity_map_details2;
import com.welreria.clashbaselayoutslink.startup.GridAutoFitLayoutManager;

import java.util.List;

public class FeaturedMapsFragment extends Fragment {

    public static MapListAdapter mapsAdapter;
    public List<Maps> displayedMaps;
    public List<Maps> loadedMaps;
    public static RecyclerView mapsRecyclerView;
    public ProgressBar progressBar;
    public static GridAutoFitLayoutManager gridLayoutManager;

    /**
     * Set in onCreateView and cleared by the next resume, so that resume leaves the lists
     * untouched.
     */
    public boolean skipNextResume;

    @Override
    public void onResume() {
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            // refresh the shown items' state from the cache
            if (AppConstants.funnyNeedsRefresh) {ActivityVillageMaps2.mainTabLayout.setBadgeText(4,null);
                // Same query and arguments as the baseline read in onCreateView, with false as the
                // last argument.
                List<Maps> temp = MainApplication.cacheManager.getMaps(
                        AppConstants.currentTownHall,
                        "Funny",
                        AppConstants.orderByClause,
                        false
                );
                // Copies state field by field onto the existing objects by index, so the adapter
                // keeps its list and only rows are redrawn; this relies on temp holding the same
                // maps in the same order and at least as many as displayedMaps.
                for (int i = 0; i < displayedMaps.size(); i++) {
                    displayedMaps.get(i).setIs_new(temp.get(i).getIs_new());
                    displayedMaps.get(i).setMap_votes(temp.get(i).getMap_votes());
                    displayedMaps.get(i).setLike(temp.get(i).getLike());
                    displayedMaps.get(i).setFavorite(temp.get(i).getFavorite());
                    displayedMaps.get(i).setMap_downloads(temp.get(i).getMap_downloads());
                    displayedMaps.get(i).setIs_viewed(temp.get(i).getIs_viewed());
                    displayedMaps.get(i).setIs_downloaded(temp.get(i).getIs_downloaded());
                    displayedMaps.get(i).setMap_viewers(temp.get(i).getMap_viewers());

                    mapsAdapter.notifyItemChanged(i);
                }
                // Cleared so later resumes skip the refresh until the flag is set again elsewhere.
                AppConstants.funnyNeedsRefresh = false;
            }
        }
        super.onResume();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        skipNextResume = true; // the first resume comes before the list has loaded
        View rootView = inflater.inflate(R.layout.activity_main_page_fragment2, container, false);

        mapsRecyclerView = rootView.findViewById(R.id.idRecyclerView);
        progressBar = rootView.findViewById(R.id.pb_loader_message);
        // Kept as the cached baseline that mergeMaps compares the fetched result against.
        loadedMaps = MainApplication.cacheManager.getMaps(
                AppConstants.currentTownHall,
                "Funny",
                AppConstants.orderByClause,
                false
        );
        // Both fields point to the same list until the callback reassigns displayedMaps.
        displayedMaps = loadedMaps;

        Resources r = getResources();
        float px = r.getDimension(R.dimen.grid_item_width);
        DisplayMetrics metrics = r.getDisplayMetrics();
        // Pixel width converted to dp with truncation, for example 300 px at density 2.0 gives
        // 150.
        final int columnWidthDp = (int) (px / metrics.density);


        // Everything that depends on loaded data is created in this callback.
        MapsLoader.MapsLoadedListener listener = new MapsLoader.MapsLoadedListener() {
            @Override
            public void onMapsLoaded(List<Maps> result) {
                // A new layout manager is created on every callback; the scroll listener below
                // reads this static field.
                gridLayoutManager = new GridAutoFitLayoutManager(MainApplication.appContext, columnWidthDp);

                mapsRecyclerView.setLayoutManager(gridLayoutManager);
                mapsRecyclerView.setHasFixedSize(true);
                mapsRecyclerView.setItemAnimator(new DefaultItemAnimator());

                // On a null result the cached list stays in place; MapsLoader has already hidden
                // the progress bar.
                if (result != null) {
                    progressBar.setVisibility(View.GONE);
                    displayedMaps = result;
                }

                // When the result was null, displayedMaps is still loadedMaps here, so the
                // baseline is merged against itself.
                MainApplication.cacheManager.mergeMaps(displayedMaps, loadedMaps, "Funny");

                // The list is re-read from the cache after the merge, this time with true as the
                // last argument; it becomes the list the adapter and the click handler share.
                displayedMaps = MainApplication.cacheManager.getMaps(
                        AppConstants.currentTownHall,
                        "Funny",
                        AppConstants.orderByClause,
                        true
                );

                mapsAdapter = new MapListAdapter(
                        MainApplication.appContext,
                        FeaturedMapsFragment.this.displayedMaps,
                        FeaturedMapsFragment.gridLayoutManager
                );
                // After this, tab 4's badge shows the size of funnyMapIds, for example "3" for
                // three ids, and is cleared with null when the set is empty.
                mapsRecyclerView.setAdapter(mapsAdapter);

                // update counts
                ActivityVillageMaps2.mainTabLayout.setBadgeText(
                        4,
                        AppConstants.funnyMapIds.size() != 0 ? ("" + AppConstants.funnyMapIds.size()) : null
                );
            }
        };

        // The loader instance is not kept; it gets the progress bar and the same town hall,
        // category and order as the cache reads, and its result comes back through the listener
        // above.
        new MapsLoader(
                listener,
                progressBar,
                AppConstants.currentTownHall,
                "Funny",
                AppConstants.orderByClause
        );

        mapsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(MainApplication.appContext, mapsRecyclerView, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MainApplication.appContext, Activity_map_details2.class);
                // The position indexes displayedMaps, which after the callback is the same list
                // the adapter holds.
                intent.putExtra("selected_map", FeaturedMapsFragment.this.displayedMaps.get(position));
                FeaturedMapsFragment.this.startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // implementing scroll listener
        mapsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // While the first visible item is before index 20, the button is hidden whatever
                // the scroll direction.
                if (gridLayoutManager.findFirstVisibleItemPosition() < 20)
                    ActivityVillageMaps2.floatingButton.hide();

                // Scrolling down hides the button. Scrolling up shows it only past index 20; for
                // example, a first visible item of 25 with dy of -10 shows it, while 5 hides it
                // through the check above.
                if (dy > 0) {
                    if (ActivityVillageMaps2.floatingButton.isShown()) {
                        ActivityVillageMaps2.floatingButton.hide();
                    }
                }
                else if (dy < 0 && !ActivityVillageMaps2.floatingButton.isShown()) {
                    if (gridLayoutManager.findFirstVisibleItemPosition() >= 20) ActivityVillageMaps2.floatingButton.setVisibility(View.VISIBLE);
                }
            }
        });

        return rootView;
    }
}
