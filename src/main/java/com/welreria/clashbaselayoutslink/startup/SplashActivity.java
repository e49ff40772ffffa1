/*
 * First-run setup screen. The user picks a town hall level and a builder hall level from two
 * spinners, then taps the pulsing start layout. The tap resets first-run preference flags, stores
 * the chosen levels, and starts two loaders, one for village maps and one for builder-base maps.
 * Each loader reply increments AppConstants.loaderReplyCount and calls openMainIfReady, which acts
 * once the count reaches two. If both map lists arrived it marks setup done and opens
 * MainActivity2; otherwise it shows the start layout again.
 */
package com.welreria.clashbaselayoutslink.startup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.constants.AppConstants;
import app.main.MainApplication;
import app.network.fetch.MapsLoader;
import app.network.fetch.VillageMapsLoader;
import app.mapupdate.CacheManager;
import app.ui.ImageTextAdapter;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SplashActivity extends AppCompatActivity {
    public TextView messageText;
    public ProgressBar progressBar;
	public LinearLayout startLayout;
	public Animation pulseAnimation;
    public String[] townHallNames;
    /**
     * Position 0 is Town Hall 4, matching townHallNames, so adding 4 to a spinner position gives
     * the level.
     */
    public int[] townHallIcons = {
        R.drawable.ic_town_hall_4,
        R.drawable.ic_town_hall_5,
        R.drawable.ic_town_hall_6,
        R.drawable.ic_town_hall_7,
        R.drawable.ic_town_hall_8,
        R.drawable.ic_town_hall_9,
        R.drawable.ic_town_hall_10,
        R.drawable.ic_town_hall_11,
        R.drawable.ic_town_hall_12,
        R.drawable.ic_town_hall_13

    };
	public int[] builderIcons = {
		R.drawable.ic_builder_hall_3, R.drawable.ic_builder_hall_4, R.drawable.ic_builder_hall_5, R.drawable.ic_builder_hall_6,
		R.drawable.ic_builder_hall_7, R.drawable.ic_builder_hall_8,
    };
	
	public List<Maps> townHallMaps;
	public List<Maps> townHallMapsCopy;
	public List<Maps> builderMaps;
	public List<Maps> builderMapsCopy;
    public CacheManager cacheManager;
    public String[] builderHallLabels;
    public int blinkIntervalMillis = 4000;
	
    public Handler handler;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        pulseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse);
        messageText = (TextView) findViewById(R.id.message_text_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // loaderReplyCount counts finished loader replies, and openMainIfReady acts only when it
        // reaches 2.
        AppConstants.loaderReplyCount = 0;
		townHallNames = new String[] {
                "Town Hall 4", "Town Hall 5",
                "Town Hall 6", "Town Hall 7",
                "Town Hall 8", "Town Hall 9",
                "Town Hall 10", "Town Hall 11",
                "Town Hall 12", "Town Hall 13"
            };
        
        
        builderHallLabels = getResources().getStringArray(R.array.builderHallLabels);
        final Spinner townHallSpinner = (Spinner) findViewById(R.id.town_hall_spinner);
        townHallSpinner.setAdapter(new ImageTextAdapter(getApplicationContext(), townHallIcons, townHallNames));
        // Position 7 is Town Hall 11, the same level used as the fallback when the saved value is
        // read back.
        townHallSpinner.setSelection(7);

		builderHallLabels = getResources().getStringArray(R.array.builderHallLabels);
		final Spinner builderSpinner = (Spinner) findViewById(R.id.builder_spinner);
		builderSpinner.setAdapter(new ImageTextAdapter(getApplicationContext(), builderIcons, builderHallLabels));
		builderSpinner.setSelection(4);

		ImageView townHallImage = (ImageView)findViewById(R.id.town_hall_image);
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linearLayout);
        RelativeLayout townHallLayout = (RelativeLayout) findViewById(R.id.town_hall_layout);
        RelativeLayout builderHallLayout = (RelativeLayout) findViewById(R.id.builder_hall_layout);
    	startLayout = findViewById(R.id.start_layout);
		
		handler = new Handler();
		startBlinking();
		
		startLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stops the pulse before loading, so no further reposts run while the progress
                    // bar is shown.
                    stopBlinking();
                    
                    SimpleDateFormat mainDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    newDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                    try {
                        AppConstants.changedTownLevelDate = mainDateFormat.parse(newDateFormat.format(new Date()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Reset on every tap, so a retry after a failed attempt counts its two replies
                    // from zero.
                    AppConstants.loaderReplyCount = 0;
                    progressBar.setVisibility(View.VISIBLE);
                    startLayout.setVisibility(View.GONE);
                    messageText.setVisibility(View.GONE);

                    // The counters and first-received flags below are reset so that later code
                    // sees a fresh first run; homeFirstRunKey is the only one set to true.
                    MainApplication.editor.putInt("KEY_OPEN_MAP_COUNT", 0);
                    // The stored level is the spinner position plus 4, so position 7 stores 11.
                    MainApplication.editor.putInt(AppConstants.townHallKey, townHallSpinner.getSelectedItemPosition() + 4);
                    MainApplication.editor.putInt(AppConstants.builderHallKey, builderSpinner.getSelectedItemPosition() + 4);

                    MainApplication.editor.putInt(AppConstants.villageBadgeCountKey, 0);
                    MainApplication.editor.putInt(AppConstants.builderBadgeCountKey, 0);
                    MainApplication.editor.putInt(AppConstants.newsBadgeCountKey, 0);

                    MainApplication.editor.putBoolean(AppConstants.villageDatabaseFirstAddKey, false);
                    MainApplication.editor.putBoolean(AppConstants.builderDatabaseFirstAddKey, false);
                    MainApplication.editor.putBoolean(AppConstants.newsFirstReceivedKey, false);

                    MainApplication.editor.putBoolean(AppConstants.villageMapsFirstReceivedKey, false);
                    MainApplication.editor.putBoolean(AppConstants.builderMapsFirstReceivedKey, false);

                    MainApplication.editor.putBoolean(AppConstants.warFirstReceivedKey, false);
                    MainApplication.editor.putBoolean(AppConstants.trophyFirstReceivedKey, false);
                    MainApplication.editor.putBoolean(AppConstants.farmingFirstReceivedKey, false);
                    MainApplication.editor.putBoolean(AppConstants.hybridFirstReceivedKey, false);

                    MainApplication.editor.putBoolean(AppConstants.homeFirstRunKey, true);

                    // Stores the GMT time of this tap as text, while changedTownLevelDate above
                    // holds the same text parsed in the local zone.
                    MainApplication.editor.putString(AppConstants.townLevelChangedDateKey, newDateFormat.format(new Date()));
                    MainApplication.editor.commit();

                    // Both the current and saved levels come from the values just committed, and
                    // the loaders below use them.
                    AppConstants.savedTownHall = MainApplication.preferences.getInt(AppConstants.townHallKey, 11);
                    AppConstants.currentTownHall = AppConstants.savedTownHall;
					
					AppConstants.savedBuilderHall = MainApplication.preferences.getInt(AppConstants.builderHallKey, 9);
                    AppConstants.currentBuilderHall = AppConstants.savedBuilderHall;
					
					// Both loads start back to back, and openMainIfReady acts only once both have
					// replied, in whichever order.
					loadTownHallMaps();
					loadBuilderMaps();
                }
            });
    }


	public void openMainIfReady() {
		// A call made after just one reply does nothing.
		if (AppConstants.loaderReplyCount == 2) {

			boolean villageMapsReceived = MainApplication.preferences.getBoolean(AppConstants.villageMapsFirstReceivedKey, false);
			boolean builderMapsReceived = MainApplication.preferences.getBoolean(AppConstants.builderMapsFirstReceivedKey, false);

			// Each flag is set only when its loader returned a non-null list, so one failed load
			// sends the user back to the start layout.
			if (villageMapsReceived && builderMapsReceived) {
				MainApplication.editor.putBoolean(AppConstants.warFirstReceivedKey, true);
				MainApplication.editor.putBoolean(AppConstants.trophyFirstReceivedKey, true);
				MainApplication.editor.putBoolean(AppConstants.farmingFirstReceivedKey, true);
				MainApplication.editor.putBoolean(AppConstants.hybridFirstReceivedKey, true);

				progressBar.setVisibility(View.GONE);
				// MainActivity2 checks IS_GET_STARTED on create and resume, so setting it here
				// stops it from sending the user back to this screen.
				MainApplication.editor.putBoolean("IS_GET_STARTED", true);
				MainApplication.editor.commit();
				startActivity(new Intent(SplashActivity.this, MainActivity2.class));
				finish();
			} else {
				progressBar.setVisibility(View.GONE);
				startLayout.setVisibility(View.VISIBLE);
				messageText.setVisibility(View.VISIBLE);
				// Shows the start layout and message again so the user can retry with another tap.
				AppConstants.loaderReplyCount = 0;
			}
		}
	}
	
	public void loadTownHallMaps(){
		// Each load creates a new CacheManager and stores it in the shared field, so once
		// loadBuilderMaps runs, both callbacks use the instance created there.
		cacheManager = new CacheManager(this);
		String orderByClause = AppConstants.orderByClause;
		// If the request returns null, the cached list is kept and passed to updateBadge as both
		// the new and the old list.
		townHallMaps = cacheManager.getMaps(AppConstants.currentTownHall, null, orderByClause, false);
		// Holds the same list reference as townHallMaps. When a non-null reply replaces
		// townHallMaps, this keeps the cached list as the old list for updateBadge.
		townHallMapsCopy = townHallMaps;

		// The request uses savedTownHall while the cache read above used currentTownHall; the
		// click handler sets both to the same value just before this call.
		new MapsLoader(new MapsLoader.MapsLoadedListener() {
					@Override
					public void onMapsLoaded(List<Maps> result) {
						// Counted whether or not the reply carries maps, so a failed load still
						// lets openMainIfReady decide.
						AppConstants.loaderReplyCount++;

						if (result != null) {
							MainApplication.editor.putBoolean(AppConstants.villageMapsFirstReceivedKey, true);
							MainApplication.editor.commit();

							townHallMaps = result;
						}
						// Called before updateBadge, so the cache update still runs after finish()
						// may have been requested.
						openMainIfReady();
						cacheManager.updateBadge(null, townHallMaps, townHallMapsCopy, false);
					} 
                }, null, AppConstants.savedTownHall, null, orderByClause);
	
	}
	
	public void loadBuilderMaps() {
		cacheManager = new CacheManager(this);
		String orderByClause = AppConstants.orderByClause;
		// Reads builder-base maps from the cache using the "builderbase" type and the saved
		// builder hall level.
		builderMaps = cacheManager.getMaps(AppConstants.savedBuilderHall, "builderbase", orderByClause, false);
		builderMapsCopy = builderMaps;

		new VillageMapsLoader(new VillageMapsLoader.VillageMapsListener() {
                @Override
                public void onMapsLoaded(List<Maps> result) {
					// Counted the same way as the village reply; here updateBadge is passed true
					// instead of false.
					AppConstants.loaderReplyCount++;

                    if (result != null) {
                        MainApplication.editor.putBoolean(AppConstants.builderMapsFirstReceivedKey, true);
                        MainApplication.editor.commit();

                    	builderMaps = result;
                    }
					openMainIfReady();
                    cacheManager.updateBadge(null, builderMaps, builderMapsCopy, true);
                } 
            }, this, null, AppConstants.savedBuilderHall, "builderbase", orderByClause);
		
	}
	
	/**
	 * Reposts itself from finally, so the pulse repeats every blinkIntervalMillis (4000 ms) even if
	 * starting the animation throws.
	 */
	public Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
				startLayout.startAnimation(pulseAnimation);

            } finally {
                handler.postDelayed(blinkRunnable, blinkIntervalMillis);
            }
        }
    };
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopBlinking();
	}
	
	
    public void startBlinking() {
        // Runs the first pulse at once on the calling thread; later pulses come from the repost
        // every blinkIntervalMillis.
        blinkRunnable.run();
    }
	

    public void stopBlinking() {
        // Removes the pending repost, which ends the loop; called from the tap and from onDestroy.
        handler.removeCallbacks(blinkRunnable);
    }

}
