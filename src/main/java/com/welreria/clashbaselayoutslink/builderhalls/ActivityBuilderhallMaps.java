/*
 * Shows the builder-base maps for the selected builder hall level in a RecyclerView, with controls
 * to sort, pick another hall, switch between grid and list, a bottom banner ad and native ads
 * mixed into the list. loadMaps reads the cached maps from MainApplication.cacheManager and starts
 * a VillageMapsLoader; its callback stores the result in the cache, reads it back, fills items,
 * builds a new MapFeedAdapter and requests native ads, which addAdsToList later spreads through
 * items. The sort order, the hall level and the grid/list mode live in shared static fields
 * (AppConstants, ActivityVillageMaps2.layoutMode), so loaders and other screens see the same
 * choices. Every onResume after the first copies vote, like, view and download state from the
 * cache back into the shown maps.
 */
package com.welreria.clashbaselayoutslink.builderhalls;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import app.ads.builderhall.BuilderhallAdListener;
import app.core.lib.ads.BuilderhallAdLoadListener;
import app.mapupdate.CacheManager;
import app.network.fetch.VillageMapsLoader;
import app.main.MainApplication;
import app.constants.AppConstants;
import app.ui.LabeledIconAdapter;
import app.ui.MapFeedAdapter;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps2;
import com.welreria.clashbaselayoutslink.startup.GridAutoFitLayoutManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class ActivityBuilderhallMaps extends AppCompatActivity {
    public String sortLabels[];
    public String builderhallNames[];
    public LinearLayout sortButton, builderHallButton, gridToggleButton;
    /**
     * Static count of native ads asked for in each load, set in loadMaps to a third of the map
     * count.
     */
    public static int nativeAdCount;
    public AdLoader adLoader;
    public RecyclerView mapsRecyclerView;
    public ProgressBar progressBar;
    public TextView sortLabel, titleText;
    public int sortIndex = 0;
    /**
     * Static and replaced on every load, so it always points at the adapter of the latest loadMaps
     * call.
     */
    public static MapFeedAdapter mapsAdapter;
    public View pickerView;
    public ImageView closeButton, viewToggleIcon;
    public AlertDialog pickerDialog;
    public Toolbar toolbar;
    /**
     * Rows backing the adapter: Maps entries first, then UnifiedNativeAd objects inserted between
     * them by addAdsToList.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Cleared before each native ad request; addAdsToList reads it to decide how many ads to
     * insert.
     */
    public List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    public GridAutoFitLayoutManager layoutManager;
    public SharedPreferences prefs;
    /**
     * cachedMaps holds the cache snapshot taken before the network load; storeMaps receives it
     * next to the fresh list.
     */
    public List<Maps> maps, cachedMaps;
    public ListView pickerList;
    public static FloatingActionButton fab;
    /**
     * Makes the onResume that follows onCreate skip the cache refresh, because loadMaps has just
     * run.
     */
    public boolean firstResume = true;
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.sort_button:
                    showSortDialog();
                    break;
                case R.id.builderhall_button:
                    showBuilderhallPicker();
                    break;
                // The layout is toggled first, then the stored mode is flipped to match, so the
                // icon and the saved preference describe the new layout.
                case R.id.gridlist_toggle_button:
                    toggleGridLayout();
                    if (ActivityVillageMaps2.layoutMode == 0) {
                        prefs.edit().putInt(AppConstants.gridListKey, 1).apply();
                        viewToggleIcon.setImageResource(R.drawable.ic_toggle_off);
                        ActivityVillageMaps2.layoutMode = 1;
                    } else {
                        prefs.edit().putInt(AppConstants.gridListKey, 0).apply();
                        viewToggleIcon.setImageResource(R.drawable.ic_toggle_on);
                        ActivityVillageMaps2.layoutMode = 0;
                    }
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Ads are spread evenly: offset is items/ads + 1 and the first ad goes at index 3. With 12
     * items and 3 ads, offset is 5 and ads land at 3, 8 and 13, each insert counting the ads
     * placed before it.
     */
    public static void addAdsToList(ActivityBuilderhallMaps activity) {
        if (activity.nativeAds.size() > 0) {
            int offset = (activity.items.size() / activity.nativeAds.size()) + 1;
            int index = 3;
            // Drops recycled view holders so rows are bound fresh after the list positions shift.
            activity.mapsRecyclerView.getRecycledViewPool().clear();

            for (UnifiedNativeAd ad : activity.nativeAds) {
                activity.items.add(index, ad);
                // Only notifies the adapter when it still shows this activity's list instance; a
                // newer adapter built on another list must not get insert events.
                if (mapsAdapter.items == activity.items) mapsAdapter.notifyItemInserted(index);
                index = index + offset;
            }
        }
    }

    /**
     * Do the onBackPressed
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        // Finishes the activity directly instead of calling the superclass handler.
        finish();
    }

    /**
     * Show a Dialog UI to pick a sorting order for Maps Lists
     */
    public void showSortDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title, items and checked row are set on the builder's AlertParams directly rather
        // than through the builder's setter methods.
        builder.P.mTitle = "Sort maps by";
        CharSequence[] labels = sortLabels;
        int checkedItem = sortIndex;
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Each branch runs only when a different order is picked; picking the current
                // order just closes the dialog. Positions 0 to 3 map to date, votes, viewers and
                // downloads, each sorted descending.
                if (which == 0 && sortIndex != 0) {
                    sortIndex = 0;
                    // orderByClause is global and is read by both the cache queries and the
                    // VillageMapsLoader started by loadMaps.
                    AppConstants.orderByClause = " ORDER BY map_date DESC";
                    sortLabel.setText("Most Recent");
                    maps.clear();
                    items.clear();
                    loadMaps();
                }
                if (which == 1 && sortIndex != 1) {
                    sortIndex = 1;
                    AppConstants.orderByClause = " ORDER BY map_votes DESC";
                    sortLabel.setText("Top Rated");
                    maps.clear();
                    items.clear();
                    loadMaps();
                }
                if (which == 2 && sortIndex != 2) {
                    sortIndex = 2;
                    AppConstants.orderByClause = " ORDER BY map_viewers DESC";
                    sortLabel.setText("Most Viewed");
                    maps.clear();
                    items.clear();
                    loadMaps();
                }
                if (which == 3 && sortIndex != 3) {
                    sortIndex = 3;
                    AppConstants.orderByClause = " ORDER BY map_downloads DESC";
                    sortLabel.setText("Most Downloaded");
                    maps.clear();
                    items.clear();
                    loadMaps();
                }
                // Tells the adapter its backing list was emptied so old rows disappear while the
                // new order loads.
                if (mapsAdapter != null) mapsAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }

        };
        AlertController.AlertParams params = builder.P;
        params.mItems = labels;
        params.mOnClickListener = listener;
        params.mCheckedItem = checkedItem;
        // Single-choice list with the current sortIndex shown as checked.
        params.mIsSingleChoice = true;

        Dialog dialog = builder.create();
        // The window animation is set on the created dialog before it is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_builderhall_maps);

        // Set up UI
        setupToolbar();
        titleText = (TextView) findViewById(R.id.header_text);
        titleText.setText("Builderhall " + AppConstants.currentBuilderHall);
        sortLabels = getResources().getStringArray(R.array.sortlabels);
        builderhallNames = getResources().getStringArray(R.array.builderhall_names);
        sortButton = (LinearLayout) findViewById(R.id.sort_button);
        builderHallButton = (LinearLayout) findViewById(R.id.builderhall_button);
        gridToggleButton = (LinearLayout) findViewById(R.id.gridlist_toggle_button);
        sortLabel = (TextView) findViewById(R.id.sortlabel);
        mapsRecyclerView = (RecyclerView) findViewById(R.id.maps_list);
        progressBar = (ProgressBar) findViewById(R.id.progress_loader);
        sortButton.setOnClickListener(clickListener);
        builderHallButton.setOnClickListener(clickListener);

        // set up banner ad
        setupBannerAd();

        // Builderhall Selector UI
        pickerView = LayoutInflater.from(this).inflate(R.layout.list_picker_dialog, null);
        pickerList = (ListView) pickerView.findViewById(R.id.picker_list);
        TextView dialogTitle = (TextView) pickerView.findViewById(R.id.dialog_title);
        dialogTitle.setText("choice Builderhall");
        // The six icons pair with builderhall_names by position, so the string array and this icon
        // list must keep the same order and length.
        LabeledIconAdapter adapter = new LabeledIconAdapter(this, builderhallNames,
                new int[]{R.drawable.builderhall_icon_1,
                        R.drawable.builderhall_icon_2,
                        R.drawable.builderhall_icon_3,
                        R.drawable.builderhall_icon_4,
                        R.drawable.builderhall_icon_5,
                        R.drawable.builderhall_icon_6
                });
        pickerList.setAdapter(adapter);

        AlertDialog.Builder pickerBuilder = new AlertDialog.Builder(this);
        pickerBuilder.setView(pickerView);
        pickerDialog = pickerBuilder.create();
        // The picker dialog is built once here and reused by showBuilderhallPicker each time it
        // opens.
        pickerDialog.getWindow().getAttributes().windowAnimations = R.style.RoundedCornerDialog;

        closeButton = (ImageView) pickerView.findViewById(R.id.dialog_close_icon);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pickerDialog.dismiss();
            }

        });

        /*==========================================
         * Check previous view state from sharedprefs
         *==========================================*/
        viewToggleIcon = (ImageView) findViewById(R.id.grid_toggle_icon);
        prefs = getApplicationContext().getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
        // With no saved value the layout mode defaults to 1.
        ActivityVillageMaps2.layoutMode = prefs.getInt(AppConstants.gridListKey, 1);
        // Mode 0 shows the "on" toggle icon, any other mode the "off" icon.
        if (ActivityVillageMaps2.layoutMode == 0) {
            viewToggleIcon.setImageResource(R.drawable.ic_toggle_on);
        } else {
            viewToggleIcon.setImageResource(R.drawable.ic_toggle_off);
        }
        gridToggleButton.setOnClickListener(clickListener);

        loadMaps();

        // Init Floating Action Button
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // Starts hidden; the scroll listener shows it only once the user scrolls back up from deep
        // in the list.
        fab.hide();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapsRecyclerView.scrollToPosition(0);
            }
        });
        // The listener reads layoutManager, which is only assigned in the loadMaps callback.
        mapsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button stays hidden while the first visible row is within the top 20 rows.
                if (layoutManager.findFirstVisibleItemPosition() < 20) {
                    fab.hide();
                }
                if (dy > 0) {
                    //Scrolling down
                    if (fab.isShown()) {
                        fab.hide();
                    }
                } else if (dy < 0) {
                    //Scrolling up
                    if (!fab.isShown()) {
                        // Shown when scrolling up with the first visible row at position 20 or
                        // later; scrolling down hides it again.
                        if (layoutManager.findFirstVisibleItemPosition() >= 20) fab.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Handles when the app returns to the foreground
     */
    @Override
    public void onResume() {
        // Skips the first call because onCreate has just loaded fresh data.
        if (firstResume) {
            firstResume = false;
        } else {
            if (maps != null && mapsAdapter != null) {
                CacheManager cacheManager = MainApplication.cacheManager;
                // Re-runs the same cache query as loadMaps; the copy below relies on it returning
                // the same maps in the same order, with at least maps.size() entries.
                List<Maps> mCachedMaps = cacheManager.getMaps(AppConstants.currentBuilderHall,
                        "builderbase", AppConstants.orderByClause, false);
                for (int i = 0; i < maps.size(); i++) {
                    maps.get(i).setIs_new(mCachedMaps.get(i).getIs_new());
                    maps.get(i).setMap_votes(mCachedMaps.get(i).getMap_votes());
                    maps.get(i).setLike(mCachedMaps.get(i).getLike());
                    maps.get(i).setFavorite(mCachedMaps.get(i).getFavorite());
                    maps.get(i).setMap_downloads(mCachedMaps.get(i).getMap_downloads());
                    maps.get(i).setIs_viewed(mCachedMaps.get(i).getIs_viewed());
                    maps.get(i).setIs_downloaded(mCachedMaps.get(i).getIs_downloaded());
                    maps.get(i).setMap_viewers(mCachedMaps.get(i).getMap_viewers());

                    // Force view holder to rebind
                    mapsAdapter.notifyItemChanged(items.indexOf(maps.get(i)));
                }
            }
        }
        super.onResume();
    }

    /**
     * Load the Maps list and display it in the RecyclerView
     */
    public void loadMaps() {
        // cache current maps
        CacheManager cacheManager = MainApplication.cacheManager;
        // The cache is read synchronously before the network load, and maps starts out as the same
        // list object as cachedMaps.
        cachedMaps = cacheManager.getMaps(AppConstants.currentBuilderHall, "builderbase",
                AppConstants.orderByClause, false);
        maps = cachedMaps;

        // The loader gets the progress bar, hall level, base type and current order; the rest of
        // this method runs in its callback.
        new VillageMapsLoader(new VillageMapsLoader.VillageMapsListener() {
            public void onMapsLoaded(List<Maps> processedMaps) {
                // Calculate Recyclerview Span Layout Dimensions
                android.util.DisplayMetrics displayMetrics = ActivityBuilderhallMaps.this.getResources()
                        .getDisplayMetrics();
                float dpWidth = ActivityBuilderhallMaps.this.getResources().getDimension(R.dimen.grid_item_width);
                // Converts the item width from pixels to dp for the layout manager, for example a
                // 320 px dimension at density 2.0 gives 160.
                int scalingFactor = (int) (dpWidth / displayMetrics.density);

                // Create instance of GridAutoFitLayoutManager
                layoutManager = new GridAutoFitLayoutManager(
                        ActivityBuilderhallMaps.this.getApplicationContext(),
                        scalingFactor);
                mapsRecyclerView.setLayoutManager(layoutManager);
                mapsRecyclerView.setHasFixedSize(true);
                // With no item animator, rows change in place without animations when ads are
                // inserted or the span changes.
                mapsRecyclerView.setItemAnimator(null);

                // A null result keeps the cached list so the screen can still show cached maps.
                if (processedMaps != null) {
                    maps = processedMaps;
                }

                // Store maps in cache
                MainApplication.cacheManager.storeMaps(maps, cachedMaps);

                // Process to update maps originating from cache
                maps = MainApplication.cacheManager.getMaps(AppConstants.currentBuilderHall, "builderbase",
                        AppConstants.orderByClause, true);

                // Appends to items without clearing; callers that reload clear items and maps
                // first.
                for (int i = 0; i < maps.size(); i++) {
                    items.add(maps.get(i));
                }
                // A new adapter is built on every load, replacing the static reference that
                // addAdsToList checks.
                ActivityBuilderhallMaps.mapsAdapter = new MapFeedAdapter(
                        ActivityBuilderhallMaps.this.getApplicationContext(),
                        items, layoutManager);
                mapsRecyclerView.setAdapter(mapsAdapter);

                if (maps.size() > 0) {
                    nativeAds.clear();

                    AdLoader.Builder builder = null;
                    if (maps.size() > 0) {
                        // One native ad per three maps, for example 10 maps give 3 ads and fewer
                        // than 3 maps give 0.
                        nativeAdCount = maps.size() / 3;
                    }

                    // The ad unit id comes from the app preferences and falls back to the given
                    // default when no value is stored.
                    builder = new AdLoader.Builder(ActivityBuilderhallMaps.this,
                            MainApplication.preferences.getString("KEY_NATIVE_BANNER_TWO",
                                    "ca-app-pub-3940256099942544/2247696110"));
                    // Both listeners get this activity, so the loaded ads and load events are tied
                    // to this screen.
                    adLoader = builder.forUnifiedNativeAd(
                            new BuilderhallAdListener(ActivityBuilderhallMaps.this))
                            .withAdListener(new BuilderhallAdLoadListener(ActivityBuilderhallMaps.this))
                            .build();

                    // Load the native ads.
                    adLoader.loadAds(new AdRequest.Builder().build(), nativeAdCount);
                }

                // Flush cache maps list
                MainApplication.cacheManager.clearNewFlags("builderbase");
            }
        }, getApplicationContext(), progressBar, AppConstants.currentBuilderHall, "builderbase",
                AppConstants.orderByClause);
    }

    /**
     * ToolBar Setup
     */
    public void setupToolbar() {
        //Setup the toolbar
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);

        //Show back button on appbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through onBackPressed so both ways back behave the
                // same.
                ActivityBuilderhallMaps.this.onBackPressed();
            }

        });
    }

    /**
     * Init and load banner ad
     */
    public void setupBannerAd() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this,
                MainApplication.preferences.getString("KEY_APP_ID", "ca-app-pub-3940256099942544~3347511713"));

        // Set up banner adView
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.bottom_banner_container);
        AdView adView = new AdView(this);
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(mParams);
        adView.setAdSize(AdSize.BANNER);

        adView.setAdUnitId(
                MainApplication.preferences.getString("KEY_STANDARD_BANNER_ONE",
                        "ca-app-pub-3940256099942544/6300978111"));
        relativeLayout.removeView(adView);
        relativeLayout.addView(adView);

        // The banner is added to the layout before the ad request starts.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The item listener is set again each time the dialog opens; it replaces the one set the last
     * time.
     */
    public void showBuilderhallPicker() {
        // Show select builderhall UI
        pickerDialog.show();
        pickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {

                // Resets the background of every visible row, then highlights the tapped row.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.list_item_background));
                    view.setBackgroundColor(getResources().getColor(R.color.darkStart));
                }
                // Row positions start at hall level 4: row 0 selects hall 4 and row 5 selects hall
                // 9.
                AppConstants.currentBuilderHall = position + 4;
                titleText.setText("Builderhall " + AppConstants.currentBuilderHall);
                pickerDialog.dismiss();
                // Resets the shared builder-base map ids and badge count before the new hall
                // loads.
                AppConstants.builderBaseMapIds.clear();
                AppConstants.builderBadgeCount = 0;
                maps.clear();
                items.clear();
                // The emptied list is shown right away, then loadMaps fills it with maps for the
                // new hall.
                if (mapsAdapter != null) mapsAdapter.notifyDataSetChanged();
                loadMaps();
            }
        });
    }

    /**
     * Toggle Grid/List item span size
     */
    public void toggleGridLayout() {
        // Does nothing before the first load completes, since the layout manager and adapter are
        // created in the loadMaps callback.
        if (layoutManager != null && ActivityBuilderhallMaps.mapsAdapter != null) {
            // Span mode 0 is a grid using GridAutoFitLayoutManager.columnCount columns; mode 1 is
            // a one-column list.
            if (layoutManager.getSpanMode() == 0) {
                layoutManager.setSpanMode(1);
                layoutManager.setSpanCount(1);
            } else {
                layoutManager.setSpanMode(0);
                layoutManager.setSpanCount(GridAutoFitLayoutManager.columnCount);
            }
            // Rebinds every row so each item is laid out again for the new span count.
            ActivityBuilderhallMaps.mapsAdapter
                    .notifyItemRangeChanged(0, ActivityBuilderhallMaps.mapsAdapter.getItemCount());
        }
    }

}
