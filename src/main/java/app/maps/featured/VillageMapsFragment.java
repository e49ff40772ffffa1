/*
 * Builds the war-map feed. On view creation it shows cached maps; when a network is connected it
 * fetches fresh maps, merges them into the cache, rebuilds the adapter list and requests native
 * ads. NativeAdListener later splices those ads into the same adapterItems list through
 * insertNativeAds. The recycler, adapter and layout manager are static, so insertNativeAds and the
 * scroll listener act on the most recently created views. onResume skips the call right after
 * onCreateView; on later calls it copies refreshed status fields from the cache onto the shown
 * maps when AppConstants.warNeedsRefresh is set.
 */
package app.maps.featured;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.main.MainApplication;
import app.network.fetch.MapsLoader;
import app.ui.MapFeedAdapter;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps2;
import com.welreria.clashbaselayoutslink.startup.GridAutoFitLayoutManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class VillageMapsFragment extends Fragment {
    // gui stuff
    public static RecyclerView mapsRecycler;
    public ProgressBar loadingBar; // loading bar
    public LinearLayout emptyLayout, retryLayout; // no data or retry
    public static MapFeedAdapter mapsAdapter; // maps adapter
    public static GridAutoFitLayoutManager layoutManager; // layout
    /**
     * Set in onCreateView so the onResume that follows view creation does not re-sync data that
     * was just loaded.
     */
    public boolean skipNextResume;
    // ad stuff
    public AdLoader adLoader;
    /**
     * Number of ads requested. Starts at 2 and is replaced by maps.size() / 3 once maps load, so
     * 10 maps request 3 ads and 1 or 2 maps request 0.
     */
    public static int adCount = 2;
    /**
     * Mixed list of Maps and UnifiedNativeAd entries handed to MapFeedAdapter. The adapter keeps
     * this same list reference, which insertNativeAds compares before notifying.
     */
    public List<Object> adapterItems = new ArrayList<>();
    /**
     * Ads received from the current AdLoader; cleared whenever a fresh map list arrives, so ads
     * from an earlier load are not spliced in again.
     */
    public List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    // data stuff
    public List<Maps> maps, allMaps;

    /**
     * Spreads the ads evenly: the first goes at position 3 and each next one offset positions
     * later, where offset = items / ads + 1. With 12 items and 3 ads the offset is 5, giving
     * inserts at 3, 8 and 13; each insert grows the list, so the spacing already counts the
     * earlier ads.
     */
    public static void insertNativeAds(VillageMapsFragment fragment) {
        // Besides skipping work when there are no ads, this guard keeps the offset division from
        // dividing by zero.
        if (fragment.nativeAds.size() > 0) {
            int offset = (fragment.adapterItems.size() / fragment.nativeAds.size()) + 1;
            int index = 3;
            for (UnifiedNativeAd ad : fragment.nativeAds) {
                fragment.adapterItems.add(index, ad);
                // mapsAdapter is static and may belong to another fragment instance, so notify
                // only when it is showing this fragment's list.
                if (mapsAdapter.items == fragment.adapterItems) mapsAdapter.notifyItemInserted(index);
                index = index + offset;
            }
        }
    }

    @Override
    public void onResume() {
        if(skipNextResume) {
            skipNextResume = false; // skip once
        } else {
            // The flag is global; it is cleared below after one sync, so each refresh request is
            // applied once.
            if (AppConstants.warNeedsRefresh) {

                ActivityVillageMaps2.mainTabLayout.setBadgeText(0, null);
                // Reads the cache with the same town hall, type and order clause as the shown
                // list, so index x in tempMaps pairs with index x in maps; the loop relies on both
                // lists keeping that order.
                List<Maps> tempMaps = MainApplication.cacheManager.getMaps(AppConstants.currentTownHall, "War", AppConstants.orderByClause, false);
                // data might have change, update status
                for(int x = 0; x < maps.size(); x++) {
                    maps.get(x).setIs_new(tempMaps.get(x).getIs_new());
                    maps.get(x).setMap_votes(tempMaps.get(x).getMap_votes());
                    maps.get(x).setLike(tempMaps.get(x).getLike());
                    maps.get(x).setFavorite(tempMaps.get(x).getFavorite());
                    maps.get(x).setMap_downloads(tempMaps.get(x).getMap_downloads());
                    maps.get(x).setIs_viewed(tempMaps.get(x).getIs_viewed());
                    maps.get(x).setIs_downloaded(tempMaps.get(x).getIs_downloaded());
                    maps.get(x).setMap_viewers(tempMaps.get(x).getMap_viewers());
                    // Looks up the adapter position with indexOf because inserted ads shift map
                    // positions away from their index in maps.
                    mapsAdapter.notifyItemChanged(adapterItems.indexOf(maps.get(x)));
                }
                AppConstants.warNeedsRefresh = false;
            }
        }

        // super.onResume runs on every call, after any sync.
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          // Set before the view is returned so the onResume that follows creation is skipped.
          skipNextResume = true; // resume skip

            View feed = inflater.inflate(R.layout.layout_fragment_village, container, false);

            mapsRecycler = feed.findViewById(R.id.maps_recycler);
            loadingBar = feed.findViewById(R.id.loading);
            TextView emptyText = feed.findViewById(R.id.empty_text);

            emptyLayout = feed.findViewById(R.id.empty);
            retryLayout = feed.findViewById(R.id.nointernet);

            retryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityVillageMaps2.mainViewPager.getAdapter().notifyDataSetChanged(); // notify change
                }
            });

            // Shows cached maps first. maps and allMaps refer to the same list until a network
            // result replaces maps.
            allMaps = MainApplication.cacheManager.getMaps(AppConstants.currentTownHall, "War", AppConstants.orderByClause, false);
            maps = allMaps;

            // Converts recycler_width from pixels back to dp and passes it to
            // GridAutoFitLayoutManager; for example, 360 px at density 2.0 gives 180.
            int mNoOfColumns = (int) (getResources().getDimension(R.dimen.recycler_width) / getResources().getDisplayMetrics().density);
            layoutManager = new GridAutoFitLayoutManager(MainApplication.appContext,mNoOfColumns);
            mapsRecycler.setLayoutManager(layoutManager);

            mapsRecycler.setHasFixedSize(true);
            // Without an item animator, the notifyItemChanged and notifyItemInserted calls update
            // rows without animation.
            mapsRecycler.setItemAnimator(null);

            ConnectivityManager cm = (ConnectivityManager) MainApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which the check
        // below treats as offline.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            /*
             * basically this monitors if internet is active or not
             */
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        /*
         * get maps for main feed (villageMapsFragment)
         */
        if (isConnected) {
            // MapsResponseHandler calls this after the request completes, passing null for an
            // error status, an empty body or a failure.
            MapsLoader loader = new MapsLoader(new MapsLoader.MapsLoadedListener() {
                @Override
                public void onMapsLoaded(List<Maps> mapsList) {

                    // A null result leaves maps holding the cached list, so the merge below still
                    // runs against cached data.
                    if (mapsList != null) {
                        maps = mapsList;
                    }

                    MainApplication.cacheManager.mergeMaps(maps, allMaps, "War"); // check/update cache

                    // Re-reads the cache after the merge so the feed shows merged data in the
                    // requested order. This read passes true as the last argument, while the
                    // initial read passed false.
                    maps = MainApplication.cacheManager.getMaps(AppConstants.currentTownHall, "War", AppConstants.orderByClause, true);

                    // Both lists are rebuilt from scratch, so any ads from an earlier load are
                    // dropped before new ones are requested.
                    adapterItems.clear();
                    nativeAds.clear();
                    for (int x = 0; x < maps.size(); x++) {
                        adapterItems.add(maps.get(x));
                    }

                    loadingBar.setVisibility(View.GONE);

                    // The new adapter shares adapterItems, which insertNativeAds later modifies in
                    // place.
                    mapsAdapter = new MapFeedAdapter(MainApplication.appContext, adapterItems, layoutManager);
                    mapsRecycler.setAdapter(mapsAdapter);

                    if(maps.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    // The tab badge shows the number of warMapIds and is cleared when there are
                    // none.
                    if (AppConstants.warMapIds.size() != 0) {
                        ActivityVillageMaps2.mainTabLayout.setBadgeText(0, AppConstants.warMapIds.size() + "");
                    } else {
                        ActivityVillageMaps2.mainTabLayout.setBadgeText(0, null);
                    }

                    // ad stuff
                    if (maps.size() > 0) {
                        if (maps.size() > 0) {
                            adCount = maps.size() / 3;
                        }

                        // The response can arrive after the fragment is detached; getActivity is
                        // then null and no ads are requested.
                        if(getActivity() != null) {
                            // The ad unit ID comes from preferences under KEY_NATIVE_BANNER_TWO;
                            // the second argument is used when that key is unset.
                            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), MainApplication.preferences.getString("KEY_NATIVE_BANNER_TWO", "YOUR_NATIVE_AD_UNIT_ID"));

                            adLoader = builder.forUnifiedNativeAd(new NativeAdListener(VillageMapsFragment.this))
                                    .withAdListener(new AdLoadListener(VillageMapsFragment.this))
                                    .build();
                            // Requests up to adCount ads in one call. NativeAdListener inserts
                            // them all once isLoading turns false.
                            adLoader.loadAds(new AdRequest.Builder().build(), adCount);
                        }
                    }

                    MainApplication.cacheManager.clearNewFlags("War");

                }

                }, loadingBar, AppConstants.currentTownHall, "War", AppConstants.orderByClause);
        } else {

            // Offline path: cached maps are shown directly and no ads are requested.
            loadingBar.setVisibility(View.GONE);

            adapterItems.clear();
            for(int x = 0; x < maps.size(); x++) {
                adapterItems.add(maps.get(x));
            }

            mapsAdapter = new MapFeedAdapter(MainApplication.appContext, adapterItems, layoutManager);
            mapsRecycler.setAdapter(mapsAdapter);

            // Checks adapterItems rather than maps; they hold the same entries here because no ads
            // are added offline.
            if(adapterItems.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }

            if (AppConstants.warMapIds.size() != 0) {
                ActivityVillageMaps2.mainTabLayout.setBadgeText(0, AppConstants.warMapIds.size() + "");
            } else {
                ActivityVillageMaps2.mainTabLayout.setBadgeText(0, null);
            }

            MainApplication.cacheManager.clearNewFlags("War");

        }

        // The floating button stays hidden while the first visible item is within the first 20
        // positions. Scrolling down hides it, and scrolling up shows it only past position 20.
        mapsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) { // recycler has moved
                    // This check runs first on every scroll event, so near the top the button
                    // stays hidden even while scrolling up.
                    if (layoutManager.findFirstVisibleItemPosition() < 20) {
                        ActivityVillageMaps2.floatingButton.hide();}

                    if (dy > 0) {
                        if (ActivityVillageMaps2.floatingButton.isShown()) {
                            ActivityVillageMaps2.floatingButton.hide();
                        }
                    } else if (dy < 0) {
                        if (!ActivityVillageMaps2.floatingButton.isShown()) {
                            if (layoutManager.findFirstVisibleItemPosition() >= 20) ActivityVillageMaps2.floatingButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
    return feed;
    }
}
