/*
 * Runs the main maps screen: a toolbar, a banner ad, buttons for sort order, town hall level and
 * list or grid mode, and a badged tab strip over a MapsPagerAdapter. The chosen sort and town hall
 * level are written into AppConstants static fields and the pager adapter is then told to refresh,
 * so changes reach the pages through that shared state rather than through arguments. The tab
 * strip, pager and floating button are kept in static fields, and the floating button and mode
 * button reach directly into static members of the five map fragments. The layout mode is kept in
 * SharedPreferences under AppConstants.gridListKey, so it survives restarts.
 */
package com.welreria.clashbaselayoutslink.startup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

import app.base.core.adapter.MapsPagerAdapter;
import app.main.MainApplication;
import app.constants.AppConstants;
import app.maps.featured.FarmingMapsFragment;
import app.maps.featured.FeaturedMapsFragment;
import app.maps.featured.HybridMapsFragment;
import app.maps.featured.TrophyMapsFragment;
import app.maps.featured.VillageMapsFragment;
import app.ui.LabeledIconAdapter;

public class ActivityVillageMaps2 extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView townHallLabel;
    public String[] sortOptions;
    public String[] townHallLabels;
    public LinearLayout sortButton, townHallButton, layoutModeButton;
    public TextView sortLabel;

    public View dialogView;
    public ListView levelList;
    public AlertDialog levelDialog;
    public ImageView closeButton;
    /**
     * Index of the current sort option, 0 to 3, in the order handled in showSortDialog; because it
     * starts at 0, picking the first option before any other only closes the dialog.
     */
    public int sortIndex = 0;

    public MapsPagerAdapter pagerAdapter;
    /**
     * These are static so fragments and ActivityVillageMaps can reach the tab strip and pager;
     * ActivityVillageMaps writes to them too, so the last onCreate to run owns them.
     */
    public static BadgedTabLayout mainTabLayout;
    public static ViewPager mainViewPager;

    public static FloatingActionButton floatingButton;
    public ImageView modeToggleButton;
    public SharedPreferences sharedPreferences;
    /**
     * Holds 0 or 1 and is read from preferences in onCreate, with 1 as the default; 0 shows the
     * grid_mode icon, any other value shows the list_mode icon, and the mode button flips it.
     */
    public static int layoutMode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_maps2);

        setupToolbar();
        setupAds();

        townHallLabel = (TextView) findViewById(R.id.th_button_label);
        // The label is read from the static AppConstants.currentTownHall, so it shows the level
        // last picked in this process.
        townHallLabel.setText("TH " + AppConstants.currentTownHall);

        sortOptions = getResources().getStringArray(R.array.sort_options);
        townHallLabels = getResources().getStringArray(R.array.town_hall_levels);

        sortButton = (LinearLayout) findViewById(R.id.sort_button);
        townHallButton = (LinearLayout) findViewById(R.id.th_button);
        layoutModeButton = (LinearLayout) findViewById(R.id.mode_button);
        sortLabel = (TextView) findViewById(R.id.sort_button_label);

        sortButton.setOnClickListener(buttonClickListener);
        townHallButton.setOnClickListener(buttonClickListener);

        dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_lister, null);

        levelList = (ListView) dialogView.findViewById(R.id.level_list);

        // Ten icons for levels 4 to 13, in order. LabeledIconAdapter pairs them by index with
        // townHallLabels, and the picker turns list position p into level 4+p.
        int[] tells = {R.drawable.town_hall_4,R.drawable.town_hall_5,R.drawable.town_hall_6,R.drawable.town_hall_7,
                R.drawable.town_hall_8,R.drawable.town_hall_9,R.drawable.town_hall_10,R.drawable.town_hall_11,
        R.drawable.town_hall_12,R.drawable.town_hall_13};
        LabeledIconAdapter townHallIconsAdapter = new LabeledIconAdapter(this, townHallLabels, tells);
        levelList.setAdapter(townHallIconsAdapter);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);

        levelDialog = dialogBuilder.create();
        // The animation style is set on the window attributes once here, before the dialog is ever
        // shown.
        levelDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        closeButton = (ImageView) dialogView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelDialog.dismiss();
            }
        });


        modeToggleButton = findViewById(R.id.mode_image_view);
        // Preferences are opened on the application context, so the file named by
        // AppConstants.prefsName is the same one other code using that name sees.
        sharedPreferences = getApplicationContext().getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);

        layoutMode = sharedPreferences.getInt(AppConstants.gridListKey, 1);
        if(layoutMode == 0){
            modeToggleButton.setImageResource(R.drawable.grid_mode);
        }else{
            modeToggleButton.setImageResource(R.drawable.list_mode);
        }


        layoutModeButton.setOnClickListener(buttonClickListener);


        mainTabLayout = (BadgedTabLayout) findViewById(R.id.tabLayout);
        mainViewPager = (ViewPager) findViewById(R.id.viewPager);
        // ViewPager keeps up to four pages created on each side of the current one; with the five
        // positions, 0 to 4, that the handlers below use, no page is destroyed while swiping.
        mainViewPager.setOffscreenPageLimit(4);

        pagerAdapter = new MapsPagerAdapter(getSupportFragmentManager());
        mainViewPager.setAdapter(pagerAdapter);
        mainTabLayout.setupWithViewPager(mainViewPager);

        Typeface tabFont = ResourcesCompat.getFont(this, R.font.sailors);
        mainTabLayout.setTabFont(tabFont);


        floatingButton = (FloatingActionButton) findViewById(R.id.jump2top);
        floatingButton.hide();
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // scroll the list of the selected tab back to the top

                if(mainTabLayout.getSelectedTabPosition() == 0){
                    // Tab positions map by fixed number to fragments: 0 village, 1 trophy, 2
                    // farming, 3 hybrid, 4 featured. Each static recycler is used without a null
                    // check, so that fragment must already have created it.
                    VillageMapsFragment.mapsRecycler.scrollToPosition(0);
                }

                if(mainTabLayout.getSelectedTabPosition() == 1){
                    TrophyMapsFragment.recyclerView.scrollToPosition(0);
                }

                if(mainTabLayout.getSelectedTabPosition() == 2){
                    FarmingMapsFragment.recyclerView.scrollToPosition(0);
                }

                if(mainTabLayout.getSelectedTabPosition() == 3){
                    HybridMapsFragment.recyclerView.scrollToPosition(0);
                }

                if(mainTabLayout.getSelectedTabPosition() == 4){
                    FeaturedMapsFragment.mapsRecyclerView.scrollToPosition(0);
                }

            }
        });

        // onTabUnselected clears the new flags of the category being left, by position: 1 Trophy,
        // 2 Farming, 3 Hybrid, 4 Funny. Leaving position 0 clears nothing here.
        mainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { int pos = tab.position;

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if(tab.position == 1){
                    MainApplication.cacheManager.clearNewFlags("Trophy");
                }
                if(tab.position == 2){
                    MainApplication.cacheManager.clearNewFlags("Farming");
                }
                if(tab.position == 3){
                    MainApplication.cacheManager.clearNewFlags("Hybrid");
                }
                if(tab.position == 4){
                    MainApplication.cacheManager.clearNewFlags("Funny");
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * As a field initializer, this listener exists before onCreate runs, so onCreate can attach
     * it. One instance serves the sort, town hall and mode buttons, told apart by view id.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sort_button:
                    showSortDialog();
                    break;
                case R.id.th_button:
                    showTownHallPicker();
                    break;
                case R.id.mode_button:

                    // A fragment is handled only when both its layout manager and its adapter
                    // exist, because those statics stay null until that fragment sets them.
                    if(VillageMapsFragment.layoutManager != null && VillageMapsFragment.mapsAdapter != null){

                      // Span mode 0 becomes 1 with a single column; any other mode becomes 0 with
                      // GridAutoFitLayoutManager.columnCount columns. Each manager flips from its
                      // own current mode, not from layoutMode.
                      if(VillageMapsFragment.layoutManager.getSpanMode() == 0){
                          VillageMapsFragment.layoutManager.setSpanMode(1);
                          VillageMapsFragment.layoutManager.setSpanCount(1);
                      }else{
                          VillageMapsFragment.layoutManager.setSpanMode(0);
                          VillageMapsFragment.layoutManager.setSpanCount(GridAutoFitLayoutManager.columnCount);
                      }
                      // Notifying the full range from 0 to getItemCount makes every row bind again
                      // at the new column width.
                      VillageMapsFragment.mapsAdapter.notifyItemRangeChanged(0,VillageMapsFragment.mapsAdapter.getItemCount());
                    }


                    if(TrophyMapsFragment.layoutManager != null && TrophyMapsFragment.adapter != null){

                        if(TrophyMapsFragment.layoutManager.getSpanMode() == 0){
                            TrophyMapsFragment.layoutManager.setSpanMode(1);
                            TrophyMapsFragment.layoutManager.setSpanCount(1);
                        }else{
                            TrophyMapsFragment.layoutManager.setSpanMode(0);
                            TrophyMapsFragment.layoutManager.setSpanCount(GridAutoFitLayoutManager.columnCount);
                        }
                        TrophyMapsFragment.adapter.notifyItemRangeChanged(0,TrophyMapsFragment.adapter.getItemCount());
                    }

                    if(FarmingMapsFragment.layoutManager != null && FarmingMapsFragment.adapter != null){

                        if(FarmingMapsFragment.layoutManager.getSpanMode() == 0){
                            FarmingMapsFragment.layoutManager.setSpanMode(1);
                            FarmingMapsFragment.layoutManager.setSpanCount(1);
                        }else{
                            FarmingMapsFragment.layoutManager.setSpanMode(0);
                            FarmingMapsFragment.layoutManager.setSpanCount(GridAutoFitLayoutManager.columnCount);
                        }
                        FarmingMapsFragment.adapter.notifyItemRangeChanged(0,FarmingMapsFragment.adapter.getItemCount());
                    }

                    if(HybridMapsFragment.layoutManager != null && HybridMapsFragment.adapter != null){

                        if(HybridMapsFragment.layoutManager.getSpanMode() == 0){
                            HybridMapsFragment.layoutManager.setSpanMode(1);
                            HybridMapsFragment.layoutManager.setSpanCount(1);
                        }else{
                            HybridMapsFragment.layoutManager.setSpanMode(0);
                            HybridMapsFragment.layoutManager.setSpanCount(GridAutoFitLayoutManager.columnCount);
                        }
                        HybridMapsFragment.adapter.notifyItemRangeChanged(0,HybridMapsFragment.adapter.getItemCount());
                    }

                    if(FeaturedMapsFragment.gridLayoutManager != null && FeaturedMapsFragment.mapsAdapter != null){

                        if(FeaturedMapsFragment.gridLayoutManager.getSpanMode() == 0){
                            FeaturedMapsFragment.gridLayoutManager.setSpanMode(1);
                            FeaturedMapsFragment.gridLayoutManager.setSpanCount(1);
                        }else{
                            FeaturedMapsFragment.gridLayoutManager.setSpanMode(0);
                            FeaturedMapsFragment.gridLayoutManager.setSpanCount(GridAutoFitLayoutManager.columnCount);
                        }
                        FeaturedMapsFragment.mapsAdapter.notifyItemRangeChanged(0,FeaturedMapsFragment.mapsAdapter.getItemCount());
                    }


                    // The saved value and the icon flip from layoutMode: from 1 it stores 0 and
                    // shows grid_mode, and from 0 it stores 1 and shows list_mode. apply() writes
                    // in the background, while the static field changes at once.
                    if(layoutMode == 0){

                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt(AppConstants.gridListKey, 1);
                        editor.apply();
                        modeToggleButton.setImageResource(R.drawable.list_mode);
                        layoutMode = 1;
                    }else{
                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt(AppConstants.gridListKey, 0);
                        editor.apply();
                        modeToggleButton.setImageResource(R.drawable.grid_mode);
                        layoutMode = 0;
                    }
                    break;
            }
        }
    };

    /**
     * Calls ExitHandler.onExit and then finishes this activity without calling the superclass
     * method; the toolbar's navigation arrow also ends up here.
     */
    @Override
    public void onBackPressed() {
        ExitHandler.onExit();

        finish();
    }

    /**
     * The labels set below are fixed strings and only indices 0 to 3 are handled, so sortOptions
     * must keep that order; any further option only closes the dialog.
     */
    public void showSortDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // The title and list settings are written straight into the builder's AlertParams P rather
        // than through builder methods.
        dialogBuilder.P.mTitle = "Sort maps by";
        DialogInterface.OnClickListener sortListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking the option already in force only dismisses the dialog. Otherwise the
                // handler stores the index, sets AppConstants.orderByClause from a column constant
                // (which 1 gives " ORDER BY map_votes DESC"), updates the label and asks the pager
                // adapter to refresh.
                if (which == 0 && sortIndex != 0) {
                    sortIndex = 0;
                    AppConstants.orderByClause = " ORDER BY " + Maps.KEY_map_date + " DESC";
                    sortLabel.setText("Most Recent");
                    mainViewPager.getAdapter().notifyDataSetChanged();
                }
                if (which == 1 && sortIndex != 1) {
                    sortIndex = 1;
                    AppConstants.orderByClause = " ORDER BY " + Maps.KEY_map_votes + " DESC";
                    sortLabel.setText("Top Rated");
                    mainViewPager.getAdapter().notifyDataSetChanged();
                }
                if (which == 2 && sortIndex != 2) {
                    sortIndex = 2;
                    AppConstants.orderByClause = " ORDER BY " + Maps.KEY_map_viewers + " DESC";
                    sortLabel.setText("Most Viewed");
                    mainViewPager.getAdapter().notifyDataSetChanged();
                }
                if (which == 3 && sortIndex != 3) {
                    sortIndex = 3;
                    AppConstants.orderByClause = " ORDER BY " + Maps.KEY_map_downloads + " DESC";
                    sortLabel.setText("Most Downloaded");
                    mainViewPager.getAdapter().notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        };
        // single-choice list with the current sort order checked
        AlertController.AlertParams params = dialogBuilder.P;
        params.mItems = sortOptions;
        params.mOnClickListener = sortListener;
        // mCheckedItem marks the current sortIndex as selected when the list opens, and
        // mIsSingleChoice makes the list a single-choice list.
        params.mCheckedItem = sortIndex;
        params.mIsSingleChoice = true;
        Dialog sortDialog = dialogBuilder.create();
        sortDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_Sort;
        sortDialog.show();
    }

    /**
     * Shows the up arrow with the back icon and hides the title; the navigation click calls
     * onBackPressed, so the arrow behaves the same as the back key.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void setupAds() {
        // The app id and the banner unit id come from MainApplication.preferences, falling back to
        // the literal defaults when KEY_APP_ID or KEY_STANDARD_BANNER_ONE is absent.
        MobileAds.initialize(this, MainApplication.preferences.getString("KEY_APP_ID","ca-app-pub-3940256099942544~3347511713"));

        RelativeLayout adsHolder = findViewById(R.id.adView);
        // A new banner AdView is built in code, sized BANNER with wrap-content params, added to
        // the adView holder and then loaded with a default request.
        AdView mAdView = new AdView(this);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mAdView.setLayoutParams(lp);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(MainApplication.preferences.getString("KEY_STANDARD_BANNER_ONE","ca-app-pub-3940256099942544/6300978111"));
        adsHolder.removeView(mAdView);
        adsHolder.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Each call shows the dialog and replaces the list's item click listener, so only one listener
     * is active at a time.
     */
    public void showTownHallPicker() {

        levelDialog.show();

        levelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Every child currently laid out in the list gets the plain item background, and
                // then the tapped row gets the selected colour. Rows scrolled out of view are not
                // children, so they are not touched.
                for (int i = 0; i < parent.getChildCount(); i++){
                    parent.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.pref_selected_item));
                    view.setBackgroundColor(getResources().getColor(R.color.selected_item_background));
                }

                // Position p gives level 4+p: position 0 is TH 4 and position 9 is TH 13, matching
                // the ten icons.
                AppConstants.currentTownHall = 4+position;//get town hall level.
                townHallLabel.setText("TH " + AppConstants.currentTownHall);
                levelDialog.dismiss();

                // clear map ids
                AppConstants.warMapIds.clear();
                // The five cached id lists and the village badge count are reset before the pager
                // refresh, so whatever the adapter rebuilds starts from empty lists for the new
                // level.
                AppConstants.trophyMapIds.clear();
                AppConstants.farmingMapIds.clear();
                AppConstants.hybridMapIds.clear();
                AppConstants.funnyMapIds.clear();

                AppConstants.villageBadgeCount = 0;

                // refresh the pager
                mainViewPager.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
