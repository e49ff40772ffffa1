/*
 * Shows the cached hybrid maps for the current town hall in a grid, then replaces them with
 * fetched and merged maps and splices native ads into the same list. onCreateView starts a
 * MapsLoader whose callback rebuilds displayItems, installs a new adapter on it and then requests
 * ads. HybridAdListener calls insertNativeAds once that batch ends. onResume later copies per-map
 * fields from the cache while hybridNeedsRefresh is set. The recycler, adapter, layout manager and
 * adCount are static, so they are shared with whichever instance set them last.
 */
package app.maps.featured;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps2;
import com.welreria.clashbaselayoutslink.startup.GridAutoFitLayoutManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

import app.constants.AppConstants;
import app.main.MainApplication;
import app.network.fetch.MapsLoader;
import app.ui.MapFeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class HybridMapsFragment extends Fragment {

    /**
     * Number of ads to request per load; reset to a third of the map count before each request.
     */
    public static int adCount = 2;
    /**
     * These static views point at the latest instance, and insertNativeAds notifies the adapter
     * held here while it shows that fragment's list.
     */
    public static RecyclerView recyclerView;
    public static MapFeedAdapter adapter;
    public List<Maps> maps;
    public ProgressBar progressBar;
    public static GridAutoFitLayoutManager layoutManager;
    /**
     * Cache snapshot taken at view creation, passed to mergeMaps as the earlier state.
     */
    public List<Maps> savedMaps;
    public boolean skipRefresh;
    /**
     * The adapter's list: maps with ads spliced in, so a map's position here can differ from its
     * index in maps.
     */
    public List<Object> displayItems = new ArrayList<>();
    /**
     * Set before loadAds runs so HybridAdListener can ask whether the batch is still loading.
     */
    public AdLoader adLoader;
    /**
     * Ads from the current batch; emptied when the maps arrive so each batch starts fresh.
     */
    public List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    // Spreads the loaded native ads evenly through the list, starting at position 3.
    public static void insertNativeAds(HybridMapsFragment fragment) {

        // Returning on an empty list also keeps the division below from dividing by zero.
        if (fragment.nativeAds.size() <= 0) {
            return;
        }

        // The gap includes one for the ad itself, since each insert shifts later items; e.g. 24
        // items and 8 ads give offset 4, so ads go to 3, 7, 11 and onward.
        int offset = (fragment.displayItems.size() / fragment.nativeAds.size()) + 1;
        int index = 3;


        for (UnifiedNativeAd ad : fragment.nativeAds) {

            fragment.displayItems.add(index, ad);
            // The static adapter may belong to a newer instance, so it is notified only while
            // backed by this list; the add happens regardless.
            if (adapter.items == fragment.displayItems) adapter.notifyItemInserted(index);
            index = index + offset;
        }

    }

    /**
     * The resume right after onCreateView only clears skipRefresh; later resumes refresh when the
     * hybrid flag is set, clearing the badge on tab 3.
     */
    @Override
    public void onResume() {
        if (skipRefresh) {
            skipRefresh = false;
        }
        else if(AppConstants.hybridNeedsRefresh){
            // Runs only while hybridNeedsRefresh is set, and it is cleared at the end, so each set
            // refreshes once.
            ActivityVillageMaps2.mainTabLayout.setBadgeText(3,null);
            // mapList is paired with maps by index, so both must share one order and mapList must
            // be at least as long as maps.
            List<Maps> mapList = MainApplication.cacheManager.getMaps(AppConstants.currentTownHall, "Hybrid", AppConstants.orderByClause, false);
            for (int i = 0; i < maps.size(); i++) {
                maps.get(i).setIs_new(mapList.get(i).getIs_new());
                maps.get(i).setMap_votes(mapList.get(i).getMap_votes());
                maps.get(i).setLike(mapList.get(i).getLike());
                maps.get(i).setFavorite(mapList.get(i).getFavorite());
                maps.get(i).setMap_downloads(mapList.get(i).getMap_downloads());
                maps.get(i).setIs_viewed(mapList.get(i).getIs_viewed());
                maps.get(i).setIs_downloaded(mapList.get(i).getIs_downloaded());
                maps.get(i).setMap_viewers(mapList.get(i).getMap_viewers());
                // The position comes from displayItems because inserted ads shift where each map
                // sits in the adapter.
                adapter.notifyItemChanged(displayItems.indexOf(maps.get(i)));
            }
            AppConstants.hybridNeedsRefresh = false;
        }
        super.onResume();
    }

    /**
     * Seeds maps from the cache, starts the fetch whose callback builds the grid, and attaches the
     * scroll listener immediately.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        skipRefresh = true; // the first resume comes before the list has loaded


        View rootView = inflater.inflate(R.layout.layout_base_fragment, container, false);


        recyclerView = rootView.findViewById(R.id.recyclerFragment);
        progressBar = rootView.findViewById(R.id.progressMapFetching);
        savedMaps = MainApplication.cacheManager.getMaps(AppConstants.currentTownHall, "Hybrid", AppConstants.orderByClause, false);
        maps = savedMaps;

        // card_width is read in pixels, so dividing by density gives dp; e.g. 300 px at density
        // 1.5 gives 200.
        final int columnWidthDp = (int) (getResources().getDimension(R.dimen.card_width)/ getResources().getDisplayMetrics().density);

        new MapsLoader(new MapsLoader.MapsLoadedListener() {
            @Override
            public void onMapsLoaded(List<Maps> maps) {

                layoutManager = new GridAutoFitLayoutManager(MainApplication.appContext, columnWidthDp);

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemAnimator(null);
                // A null result keeps the cached list, so mergeMaps then gets that list as both
                // arguments.
                if (maps != null)
                {HybridMapsFragment.this.maps = maps;}

                MainApplication.cacheManager.mergeMaps(HybridMapsFragment.this.maps, savedMaps, "Hybrid");
                // After merging, the grid shows the cache's state, read with the last flag true,
                // rather than the raw fetch.
                HybridMapsFragment.this.maps = MainApplication.cacheManager.getMaps(AppConstants.currentTownHall, "Hybrid", AppConstants.orderByClause, true);
                displayItems.clear();
                nativeAds.clear();
                for (int i = 0; i < HybridMapsFragment.this.maps.size(); i++) {
                    displayItems.add(HybridMapsFragment.this.maps.get(i));
                }
                progressBar.setVisibility(View.GONE);
                // insertNativeAds notifies this adapter only while its items field is this same
                // displayItems list.
                adapter = new MapFeedAdapter(MainApplication.appContext, displayItems,layoutManager);
                recyclerView.setAdapter(adapter);
                BadgedTabLayout mainTabLayout = ActivityVillageMaps2.mainTabLayout;
                // The tab 3 badge shows the size of hybridMapIds and is cleared when that size is
                // zero.
                int s = AppConstants.hybridMapIds.size();
                if (s != 0){
                    mainTabLayout.setBadgeText(3, ""+s);
                }else {
                    mainTabLayout.setBadgeText(3, null);
                }
                if(HybridMapsFragment.this.maps.size() > 0) {
                    if (HybridMapsFragment.this.maps.size() > 0) {
                        // One ad per three maps by integer division; e.g. 14 maps request 4 ads.
                        adCount = HybridMapsFragment.this.maps.size()/3;
                    }
                    // Ads are skipped while getActivity() returns null.
                    if (HybridMapsFragment.this.getActivity() != null) {
                        // The ad unit comes from preferences under KEY_NATIVE_BANNER_TWO, falling
                        // back to the literal default.
                        HybridMapsFragment.this.adLoader = new AdLoader.Builder(HybridMapsFragment.this.getActivity(), MainApplication.preferences.getString("KEY_NATIVE_BANNER_TWO", "ca-app-pub-3940256099942544/2247696110"))
                                .forUnifiedNativeAd(new HybridAdListener(HybridMapsFragment.this)).withAdListener(new HybridAdEventListener(HybridMapsFragment.this)).build();
                        HybridMapsFragment.this.adLoader.loadAds(new AdRequest.Builder().build(), HybridMapsFragment.adCount);
                    }
                }
            }
        }, progressBar, AppConstants.currentTownHall, "Hybrid", AppConstants.orderByClause);

        // Hides the floating button near the top (first visible item below 20) and on downward
        // scrolls, and shows it on upward scrolls only from item 20 on.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                if (layoutManager.findFirstVisibleItemPosition() < 20)
                    ActivityVillageMaps2.floatingButton.hide();
                if (dy > 0) {
                    if (ActivityVillageMaps2.floatingButton.isShown()) {
                        ActivityVillageMaps2.floatingButton.hide();
                    }
                } else if (dy < 0 && !ActivityVillageMaps2.floatingButton.isShown()) {
                    if (layoutManager.findFirstVisibleItemPosition() >= 20) ActivityVillageMaps2.floatingButton.setVisibility(View.VISIBLE);
                }
            }
        });

        return rootView;
    }
}
