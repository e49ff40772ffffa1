/*
 * Main screen, used once setup is complete. When the IS_GET_STARTED preference is true, onCreate
 * wires the toolbar, navigation drawer and bottom tab bar, fetches ad tokens into preferences, and
 * swaps tab fragments into fragments_frame. onResume checks the same preference and hands control
 * to SplashActivity when it is false. Back presses close the drawer first, then use the fragment
 * back-stack depth to reset the bottom bar before the dispatcher handles the press.
 */
package com.welreria.clashbaselayoutslink.startup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.constants.AppConstants;
import app.main.MainApplication;
import app.network.fetch.TokensLoader;
import app.home.HomeFragment;
import app.home.MapsGridFragment;
import app.home.TownHallFragment;
import app.ui.DrawerMenuListener;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.tokens.token;
import com.google.android.material.navigation.NavigationView;
import com.roughike.bottombar.BottomBar;

import com.roughike.bottombar.OnTabSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MainActivity2 extends AppCompatActivity {

    public TextView titleText;


    public DrawerLayout drawerLayout;
	public NavigationView navigationView;
	public Toolbar toolbar;
	public BottomBar bottomBar;
    
    @Override
	public void onBackPressed() {
		// An open drawer consumes the press: the drawer is closed and nothing else happens.
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawers();
		} else {
			FragmentManager fm = getSupportFragmentManager();
			// count stays 0 when fm.mBackStack is null.
			int count = 0;
			if(fm.mBackStack != null) {
				count = fm.mBackStack.size();
			}
			// With exactly one back-stack entry, the home tab is reselected and a new HomeFragment
			// replaces whatever is in fragments_frame.
			if(count == 1) {
				Log.e("in fragment 2 : ", "yes");
				bottomBar.setDefaultTab(R.id.home);
				Fragment frag = new HomeFragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
				fragmentTransaction.replace(R.id.fragments_frame, frag);
				fragmentTransaction.commit();
				// Throws before mAddToBackStack is set when the transaction's mAllowAddToBackStack flag is false, so the flags
				// below are only set on an allowed transaction.
				if (!fragmentTransaction.mAllowAddToBackStack) {
					throw new IllegalStateException(
							"This FragmentTransaction is not allowed to be added to the back stack.");
				}
				fragmentTransaction.mAddToBackStack = true;
				fragmentTransaction.mName = null;

			} else if(count == 2) {
				Log.e("in fragment 3 : ", "yes");
				// Depths 2 and 3 only reset the bottom bar's default tab; no fragment is replaced
				// here.
				bottomBar.setDefaultTab(R.id.home);
			} else if(count == 3) {
				Log.e("in fragment 4 : ", "yes");
				bottomBar.setDefaultTab(R.id.home);
			} else if(count == 0) {
				// With an empty back stack, homeLoadsPending is raised before the dispatcher
				// handles the press.
				AppConstants.homeLoadsPending = true;
				Log.e("in fragment 1 : ", "yes");
			}

			// Every branch that is not the drawer branch reaches this call, so the system back
			// handling runs after the bookkeeping above.
			mOnBackPressedDispatcher.onBackPressed();
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
				
		// Setup counts as complete only after SplashActivity stores IS_GET_STARTED as true. Until
		// then none of the view fields are assigned, and onResume redirects.
		boolean isSetUpDone = MainApplication.preferences.getBoolean("IS_GET_STARTED",
																							   false);
		
		if (isSetUpDone) {
			 toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);

			getSupportActionBar().setDisplayShowTitleEnabled(false);
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			navigationView = (NavigationView) findViewById(R.id.navigation_view_main);
			toolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In left-to-right layouts, Gravity.LEFT opens the same drawer that
                        // onBackPressed checks with Gravity.START.
                        drawerLayout.openDrawer(Gravity.LEFT);
                    }
                });

			navigationView.setNavigationItemSelectedListener(new DrawerMenuListener(this));
			ViewGroup adContainerLayout = findViewById(R.id.adContainer);

			fetchAdTokens();

            titleText = findViewById(R.id.title);


			bottomBar =  findViewById(R.id.bottomBar);
			bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
	                public void onTabSelected(int menuId) {
						SimpleDateFormat mainDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
						SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
						newDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

						Fragment frag = null;
			            FragmentTransaction fragmentTransaction;
			            // Pops the top back-stack entry, if there is one, before the new tab's
			            // fragment replaces the frame.
			            getSupportFragmentManager().popBackStack();

			            switch (menuId) {
							case R.id.Items :
							 	try {
										// Formats the current time in GMT and parses it back in
										// the default zone, so the stored Date is shifted by the
										// local offset. For example, at UTC+2 and 14:00 local time
										// the string reads 12:00:00, which parses as 12:00 local
										// time.
										AppConstants.clickDate = mainDateFormat.parse(newDateFormat.format(new Date()));
									} catch (ParseException e) {
										e.printStackTrace();
									}
								frag = new MapsGridFragment();
								titleText.setText("Favorites");
							    break;
							case R.id.home :
								frag = new HomeFragment();
								titleText.setText("Top Clasher Pro");
							    break;
							
							case R.id.User :
								frag = new TownHallFragment();
								titleText.setText("User");
							    break;
				        }
						fragmentTransaction = getSupportFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.fragments_frame, frag);
						fragmentTransaction.commit();
						// Only non-home tabs get mAddToBackStack set. Selecting home replaces the frame
						// without it.
						if(! (frag instanceof HomeFragment)) {

							if (!fragmentTransaction.mAllowAddToBackStack) {
								throw new IllegalStateException(
										"This FragmentTransaction is not allowed to be added to the back stack.");
							}
							fragmentTransaction.mAddToBackStack = true;
							fragmentTransaction.mName = null;
						} else {
								Log.e("Item_home_Fragment", "clicked");
							}

			        }
			    });

		}

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		boolean isSetUpDone = MainApplication.preferences.getBoolean("IS_GET_STARTED",
																							   false);
		
		
		if (!isSetUpDone) {
			startActivity(new Intent(this, SplashActivity.class));
			finish();
		}

	}
	
    public void shareText(String subject, String text) {

        
        Intent shareIntent;
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser makes the user pick the target app each time instead of reusing a default.
        startActivity(Intent.createChooser(shareIntent, "Share"));

    }
	
    public void fetchAdTokens() {
  
        // Without an active connection no request is made, and the token keys already stored are
        // left as they are.
        if (isNetworkAvailable()) {
        	new TokensLoader(new TokensLoader.TokensListener(){

						@Override
						public void onTokensLoaded(List<token> result) {
							if (result != null) {
								for (int i=0;i<result.size();i++) {
									Log.e(result.get(i).getName() + ": banner", result.get(i).getToken() + " ");
								}
								// Fixed list positions map to keys: 0 and 2 are the standard
								// banners, 1 and 5 the native banners, 3 the interstitial and 4
								// the app id. The list must therefore hold at least six entries.
								MainApplication.editor.putString("KEY_APP_ID", result.get(4).getToken());
								MainApplication.editor.putString("KEY_STANDARD_BANNER_ONE", result.get(0).getToken());
								MainApplication.editor.putString("KEY_STANDARD_BANNER_TWO", result.get(2).getToken());
								MainApplication.editor.putString("KEY_NATIVE_BANNER_ONE", result.get(1).getToken());
								MainApplication.editor.putString("KEY_NATIVE_BANNER_TWO", result.get(5).getToken());
								MainApplication.editor.putString("KEY_INTERSTITIAL_BANNER", result.get(3).getToken());
								// commit writes all six keys synchronously in one batch.
								MainApplication.editor.commit();

							}

						}

					});
        }
    }
    
    public boolean isNetworkAvailable() {
	    ConnectivityManager cm =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // Returns false both when there is no active network and when one exists but is not
	    // connected.
	    return (netInfo != null && netInfo.isConnected());
	}

	public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of history, and NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, the same listing opens as the Play Store web
            // page.
            startActivity(new Intent(Intent.ACTION_VIEW, 
												   Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

}
