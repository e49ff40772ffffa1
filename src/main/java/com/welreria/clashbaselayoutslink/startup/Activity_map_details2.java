/*
 * Shows one base layout passed in by the previous screen: its image, vote, download and view
 * counts, tags, author link and comment count, plus actions to like, favorite, share, open the
 * copy link or view the image full screen. State lives in the shared Maps object, which every
 * action changes only after the server answers a call with text containing "Thanks", then writes
 * back through MainApplication.cacheManager. Leaving the screen runs a counter-and-timer rule
 * stored in MainApplication preferences that decides whether an interstitial ad is shown. onCreate
 * must run first, because every other method reads the map field it assigns.
 */
package com.welreria.clashbaselayoutslink.startup;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;
import app.network.client.RetrofitClient;

import com.welreria.clashbaselayoutslink.Permissions.BaseActivity;
import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.user_comment.Activity_user_comments;
import com.welreria.clashbaselayoutslink.user_comment.Comments;
import com.welreria.clashbaselayoutslink.user_comment.CommentsList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import app.network.api.ClashService;
import app.constants.AppConstants;
import app.main.MainApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * One activity instance serves one map; all listeners and network callbacks are anonymous inner
 * classes that read and write the fields below directly.
 */
public class Activity_map_details2 extends BaseActivity
{
    /**
     * Set once in onCreate from the "selected_map" intent extra and passed on under the same key
     * to the full-screen and comments screens; it is never null-checked.
     */
    public Maps map;
    public ImageView likeIcon,favoriteIcon;
    public TextView votesText,downloadsText,viewersText,tagsText,byLinkText,commentsText;
    public LinearLayout favoriteLayout,likeLayout,shareLayout,tagsLayout,copyLinkLayout;
    public CoordinatorLayout coordinatorLayout;
    public ProgressBar progressBar;
    public ImageView mapImage;

    public Toolbar toolbar;
    public ImageView detailsButton,dialogCloseButton,dialogImageOne,dialogImageTwo;

    /**
     * Built once in onCreate from the dialog_image layout, shown by the details button and closed
     * by the close icon inside dialogView.
     */
    public AlertDialog dialog;
    public View dialogView;


    /**
     * Both the arrow icon and the system back key go through onBackPressed, so the ad counter and
     * the refresh flags run whichever way the user leaves.
     */
    public void setupToolbar() {
        toolbar = findViewById(R.id.mToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Wraps the ACTION_SEND intent in a chooser, so the user always picks the target app even when
     * a default is set.
     */
    public void shareText(String shareWithTitle,String shareBodyText) {

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,shareWithTitle);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    /**
     * Loaded once in onCreate; onBackPressed only shows it if loading has finished by the time the
     * user leaves.
     */
    public InterstitialAd interstitialAd;

    /**
     * The app id and ad unit come from preferences, with built-in defaults used when the keys are
     * missing; loadAd starts an asynchronous fetch and isLoaded stays false until it completes.
     */
    public void setupInterstitialAd(){

        //Test Id       : ca-app-pub-3940256099942544/1033173712
        //Test App Id   : ca-app-pub-3940256099942544~3347511713
        MobileAds.initialize(this,MainApplication.preferences.getString("KEY_APP_ID","ca-app-pub-3940256099942544~3347511713"));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(MainApplication.preferences.getString("KEY_INTERSTITIAL_BANNER","ca-app-pub-3940256099942544/1033173712"));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A new AdView is created on every call and placed in details_banner_layout, so this is meant
     * to run once per activity.
     */
    public void setupBannerAd(){

        MobileAds.initialize(this,MainApplication.preferences.getString("KEY_APP_ID","ca-app-pub-3940256099942544~3347511713"));
        RelativeLayout mainLayout = findViewById(R.id.details_banner_layout);
        com.google.android.gms.ads.AdView adView = new AdView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(layoutParams);
        // MEDIUM_RECTANGLE is a fixed 300x250 dp slot; the wrap_content parameters let the parent
        // size around it.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(MainApplication.preferences.getString("KEY_STANDARD_BANNER_TWO","ca-app-pub-3940256099942544/6300978111"));
        //Remove the adView from the layout before adding it
        mainLayout.removeView(adView);
        //Add freshly created adView into MainLayout
        mainLayout.addView(adView);
        //Make Request and show Ad
        adView.loadAd(new AdRequest.Builder().build());
    }

    /*********************************** Show InterstitialAd *****************************************/   // Start
    @Override
    public void onBackPressed() {

        // A stored count of 3 or more plus at least five hours since the last ad allows an ad;
        // otherwise the count goes up by one. Example: starting at 0, three exits without an ad
        // bring the count to 3, and the fourth exit may show one.
        if (MainApplication.preferences.getInt("KEY_OPEN_MAP_COUNT",0) >= 3 && shouldShowInterstitial()){
            if (interstitialAd != null){
                /************* Check In Case Where interstitialAd Is Loaded and Showing the interstitialAd
                 * start
                 * *******************************************************/
                if (interstitialAd.isLoaded()){
                    // If the ad has not finished loading, nothing is shown and the count is left
                    // alone, so the next exit tries again.
                    interstitialAd.show();
                }
                /************* Check In Case Where interstitialAd Is Loaded and Showing the interstitialAd
                 * end
                 * *******************************************************/


                interstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        Log.d("admob ad","closed successfully.");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    // Opening the ad is what resets the counter and records the time, so a load or
                    // show that never happens does not start a new five-hour window.
                    @Override
                    public void onAdOpened() {
                        Log.d("admob ad","load successfully.");
                        MainApplication.editor.putInt("KEY_OPEN_MAP_COUNT",0);
                        MainApplication.editor.commit();
                        SimpleDateFormat gmtFormat;

                        gmtFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");


                        gmtFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                        gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        // The time is written in GMT with the pattern "yyyy-M-dd HH:mm:ss";
                        // shouldShowInterstitial reads this same key back and parses it.
                        MainApplication.editor.putString("KEY_date_opened_banner",gmtFormat.format(new Date()));
                        MainApplication.editor.commit();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLoaded() {

                    }
                });
            }
        }else {
            // Reads the committed value and writes value plus one, so each exit that shows no ad
            // adds exactly one.
            MainApplication.editor.putInt("KEY_OPEN_MAP_COUNT",(MainApplication.preferences.getInt("KEY_OPEN_MAP_COUNT",0)+1));
            MainApplication.editor.commit();
        }

        // Only the exact strings War, Trophy, Farming, Hybrid and Funny raise a shared flag; any
        // other layout value raises none.
        if (map.getMap_layout().equals("War")){
            AppConstants.warNeedsRefresh = true;
        }
        if (map.getMap_layout().equals("Trophy")){
            AppConstants.trophyNeedsRefresh = true;
        }
        if (map.getMap_layout().equals("Farming")){
            AppConstants.farmingNeedsRefresh = true;
        }
        if (map.getMap_layout().equals("Hybrid")){
            AppConstants.hybridNeedsRefresh = true;
        }
        if (map.getMap_layout().equals("Funny")){
            AppConstants.funnyNeedsRefresh = true;
        }
        // Normal back navigation runs through the dispatcher only after the ad and flag steps
        // above, so those steps always happen before the screen closes.
        mOnBackPressedDispatcher.onBackPressed();
    }

    /*********************************** Show InterstitialAd *****************************************/   // end


    public void loadMapImage() {
        // Loads the map image from map.getMap_link() into mapImage while progressBar spins; both
        // views must already be found before this is called.
        RequestBuilder<Drawable> requestCreator = Glide.with(this)
                .load(map.getMap_link());

        requestCreator.transition(DrawableTransitionOptions.withCrossFade());

        // skipMemoryCache means each open of this screen decodes the image again instead of
        // reusing an in-memory copy.
        requestCreator = requestCreator.apply(new RequestOptions().centerCrop().skipMemoryCache(true));

        // The spinner is hidden on both success and failure, so a broken link never leaves it
        // spinning forever.
        requestCreator.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on to set the drawable on the target itself;
                // returning true would leave mapImage empty.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });

        requestCreator.into(mapImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_2);
        setupToolbar();

        // Every later step dereferences map, so an intent without a serializable "selected_map"
        // extra fails here or soon after.
        map = (Maps) getIntent().getSerializableExtra("selected_map");
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_image);
        votesText = findViewById(R.id.likes_text);
        viewersText = findViewById(R.id.viewers_text);
        downloadsText = findViewById(R.id.downloads_text);
        commentsText = findViewById(R.id.comments_text);
        progressBar = findViewById(R.id.image_loader);
        MainApplication.editor.putInt("KEY_OPEN_MAP_COUNT",0);

        // Counts of 10000 or more go through MainApplication.formatCount with zero decimals;
        // smaller ones show the raw number. Example: 9999 shows as "9999", while 10000 is passed
        // to formatCount.
        if (map.getMap_votes() >= 10000){
            votesText.setText(MainApplication.formatCount(map.getMap_votes(),0)+"");
        }else {
            votesText.setText(map.getMap_votes()+"");
        }
        if (map.getMap_downloads() >= 10000){
            downloadsText.setText(MainApplication.formatCount(map.getMap_downloads(),0)+"");
        }else {
            downloadsText.setText(map.getMap_downloads()+"");
        }
        if (map.getMap_viewers() >= 10000){
            viewersText.setText(MainApplication.formatCount(map.getMap_viewers(),0)+"");
        }else {
            viewersText.setText(map.getMap_viewers()+"");
        }
        /*
         *
         * Loading Banner and Interstitial ads
         * start
         * */
        MobileAds.initialize(this,MainApplication.preferences.getString("KEY_APP_ID","ca-app-pub-3940256099942544~3347511713"));
        // The banner and the interstitial are both requested while the screen opens, so the
        // interstitial has the whole visit to finish loading before back is pressed.
        setupBannerAd();
        setupInterstitialAd();
        /*
         *
         * Loading Banner and Interstitial ads
         * end
         * */

        /*
        *
        *Alert Dialog Part
        * Start
        * */
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_image,null);

        // The dialog is created once and kept; show and dismiss reuse the same view and its two
        // images.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        dialog = builder.create();
        // commentsText is already assigned at this point, which loadComments and its callbacks
        // need to set the label.
        loadComments();

        detailsButton = findViewById(R.id.details_button);
        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        dialogCloseButton = dialogView.findViewById(R.id.close_icon);

        dialogImageOne = dialogView.findViewById(R.id.imageOne);

        dialogImageTwo = dialogView.findViewById(R.id.imageTwo);


        RequestBuilder<Drawable> requestCreator = Glide.with(this).load(R.drawable.image_one);

        requestCreator.transition(DrawableTransitionOptions.withCrossFade());

        // PREFER_RGB_565 decodes with 2 bytes per pixel instead of 4, halving memory for these two
        // bundled images.
        requestCreator.apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).into(dialogImageOne);

        requestCreator = Glide.with(this).load(R.drawable.image_two);

        requestCreator.transition(DrawableTransitionOptions.withCrossFade());

        requestCreator.apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).into(dialogImageTwo);

        dialogCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        /*
         *
         *Alert Dialog Part
         * End
         * */

        copyLinkLayout = findViewById(R.id.copy_link_layout);
        copyLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty copy link makes the tap do nothing; a non-empty one opens in whatever
                // app handles the link.
                if (map.getMap_copy_link().length()>0){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(map.getMap_copy_link()));
                    startActivity(i);
                    // The download is reported once per map, and is_downloaded only becomes 1
                    // after the server confirms, so a failed report is retried on a later tap.
                    if(map.getIs_downloaded() == 0)
                    {
                        increaseDownloads();
                    }
                }
            }
        });


        /* Image Full Screen
         *
         * Start
         * */
        mapImage = findViewById(R.id.map_image);
        ImageView interstitialImageButton = findViewById(R.id.interstitial_action_button);
        mapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_map_details2.this,ImageActivity2.class);
                intent.putExtra("selected_map",map);
                ActivityOptionsCompat options = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // On Lollipop and later the image is a shared element named "profile", which
                    // ImageActivity2 must use as its transition name for the animation to match;
                    // older versions get empty options and a plain start.
                    options = new ActivityOptionsCompat.ActivityOptionsCompatImpl(ActivityOptions.makeSceneTransitionAnimation(Activity_map_details2.this,
                            mapImage,
                            "profile"));
                }
                else {
                    options = new ActivityOptionsCompat();
                }
                startActivity(intent,options.toBundle());
            }
        });
        /* Image Full Screen
         *
         * End
         * */

        commentsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat dateFormat;
                /***************************************** Set The Click Date Start ********************************************************/
                dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                try {
                    // Formats the current time in GMT, then parses that text in the default zone,
                    // so clickDate ends up with local fields equal to GMT wall time, in the same
                    // form as the stored ad time.
                    AppConstants.clickDate = dateFormat.parse(gmtDateFormat.format(new Date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                /*****************************************  Set The Click Date End  ********************************************************/
                Intent intent = new Intent(Activity_map_details2.this,Activity_user_comments.class);
                intent.putExtra("selected_map",map);
                startActivity(intent);
            }
        });

        tagsLayout = findViewById(R.id.tags_layout);
        tagsText = findViewById(R.id.tags_text);
        // The tags row is shown only when the text is non-empty; getMap_tags must not return null
        // or isEmpty throws.
        if (! map.getMap_tags().isEmpty()){
            tagsLayout.setVisibility(View.VISIBLE);
            tagsText.setText(map.getMap_tags());
        }else {
            tagsLayout.setVisibility(View.GONE);
        }

        LinearLayout byLinkLayout = findViewById(R.id.by_link_layout);
        byLinkText = findViewById(R.id.by_link_text);
       byLinkText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Same rule as the copy link: an empty author link ignores the tap.
               if (map.getMap_by_link().length()>0){
                   Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(map.getMap_by_link()));
                   startActivity(i);
               }
           }
       });


        loadMapImage();

        likeIcon = findViewById(R.id.vote_icon);
        favoriteIcon = findViewById(R.id.favorite_icon);

        // A view is reported only for maps not yet marked viewed; increaseViews marks and caches
        // the map on success, so each map counts at most one view from this device.
        if (map.getIs_viewed() == 0){
            increaseViews();
        }

        // Only a value of exactly 1 switches to the filled icon; any other value keeps the default
        // icons from the layout.
        if( map.getLike() == 1){
            likeIcon.setImageResource(R.drawable.baseline_thumb_up_black_18);
            likeIcon.setColorFilter(ContextCompat.getColor(this, R.color.green_dark), PorterDuff.Mode.MULTIPLY);
        }
        if( map.getFavorite() == 1){
            favoriteIcon.setImageResource(R.drawable.baseline_favorite_black_18);
            favoriteIcon.setColorFilter(ContextCompat.getColor(this, R.color.red_dark), PorterDuff.Mode.MULTIPLY);
        }


        favoriteLayout = findViewById(R.id.favorite_layout);
        likeLayout = findViewById(R.id.like_layout);
        shareLayout = findViewById(R.id.share_layout);

        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favorites are local only: the flag toggles between 0 and 1 and is saved to the
                // cache with no network call, so this works offline.
                if(map.getFavorite() == 0){
                    map.setFavorite(1);
                    MainApplication.cacheManager.saveMap(map);
                    favoriteIcon.setImageResource(R.drawable.baseline_favorite_black_18);
                    favoriteIcon.setColorFilter(ContextCompat.getColor(Activity_map_details2.this, R.color.red_dark),PorterDuff.Mode.MULTIPLY);
                    Snackbar.make(coordinatorLayout, "Added to favorites", Snackbar.LENGTH_SHORT).show();
                }else {
                    map.setFavorite(0);
                    MainApplication.cacheManager.saveMap(map);
                    favoriteIcon.setImageResource(R.drawable.baseline_favorite_border_black_18);
                    favoriteIcon.setColorFilter(ContextCompat.getColor(Activity_map_details2.this, R.color.blue_gray_100),PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline taps are ignored silently; online, the current like state picks the
                // call, so taps alternate between adding and removing one vote.
                if (isNetworkAvailable()){
                    if(map.getLike() == 0){
                        increaseLikes();
                    }else {
                        decreaseLikes();
                    }
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The share body joins the town hall number and the copy link; an empty copy link
                // still shares the text around it.
                shareText("Share with" ,"Hi,copy this TH"+map.getMap_townhall() +" coc base : \n"+ map.getMap_copy_link() +"\n\nget more bases in Top Clasher on google play .");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Frees Glide's in-memory cache when the screen goes away, matching the skipMemoryCache
        // choice used for the map image.
        Glide.get(this).clearMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes this device's like on the server by map id; local state changes only when the reply
     * body contains "Thanks".
     */
    public void decreaseLikes(){
        RetrofitClient.getClient().create(ClashService.class)
                .postActionWithId("http://api.base-layouts.example/service.php/","decreaseLikes",map.getId())
                .enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    // A successful HTTP reply without "Thanks" changes nothing and shows no
                    // message.
                    if (response.body().contains("Thanks")){
                        map.setLike(0);
                        // Example: 42 votes become 41, the like flag becomes 0, and the map is
                        // cached again so other screens read the new count.
                        map.setMap_votes(map.getMap_votes()-1);
                        MainApplication.cacheManager.saveMap(map);
                        likeIcon.setImageResource(R.drawable.thumb_up_outline);
                        likeIcon.setColorFilter(ContextCompat.getColor(Activity_map_details2.this, R.color.blue_gray_100),PorterDuff.Mode.MULTIPLY);
                        votesText.setText(map.getMap_votes()+"");
                        Snackbar.make(coordinatorLayout, response.body(), Snackbar.LENGTH_SHORT).show();
                    }
                }else {
                    Snackbar.make(coordinatorLayout, "An error occurred Please try again!", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Snackbar.make(coordinatorLayout, "An error occurred Please try again!", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports one download for this map by id; the count and is_downloaded change only when the
     * reply contains "Thanks", and any failure is dropped silently.
     */
    public void increaseDownloads(){
        RetrofitClient.getClient().create(ClashService.class)
                .postActionWithId("http://api.base-layouts.example/service.php/","increaseDownloads",map.getId())
                .enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    if (response.body().contains("Thanks")){
                        // Setting is_downloaded to 1 and caching it stops the copy-link tap from
                        // reporting this map again.
                        map.setIs_downloaded(1);
                        map.setMap_downloads(map.getMap_downloads()+1);
                        MainApplication.cacheManager.saveMap(map);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
    /**
     * Mirrors decreaseLikes: on a "Thanks" reply the like flag becomes 1 and the vote count goes
     * up by one, e.g. 41 to 42, then the icon, label and cache are updated.
     */
    public void increaseLikes(){
        RetrofitClient.getClient().create(ClashService.class)
                .postActionWithId("http://api.base-layouts.example/service.php/","increaseLikes",map.getId())
                .enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    if (response.body().contains("Thanks")){
                        map.setLike(1);
                        map.setMap_votes(map.getMap_votes()+1);
                        MainApplication.cacheManager.saveMap(map);
                        likeIcon.setImageResource(R.drawable.baseline_thumb_up_black_18);
                        likeIcon.setColorFilter(ContextCompat.getColor(Activity_map_details2.this, R.color.green_dark),PorterDuff.Mode.MULTIPLY);
                        votesText.setText(map.getMap_votes()+"");
                        Snackbar.make(coordinatorLayout, response.body(), Snackbar.LENGTH_SHORT).show();
                    }
                }else {
                    Snackbar.make(coordinatorLayout, "An error occurred Please try again!", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Snackbar.make(coordinatorLayout, "An error occurred Please try again!", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike the other calls, any successful HTTP reply counts the view, whatever the body says.
     */
    public void increaseViews(){
        RetrofitClient.getClient().create(ClashService.class)
                .postActionWithId("http://api.base-layouts.example/service.php/","increaseViews",map.getId())
                .enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) return; // an error answer counted no view
                map.setIs_viewed(1);
                map.setMap_viewers(map.getMap_viewers()+1);
                MainApplication.cacheManager.saveMap(map);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Returns false when the system reports no active network, and otherwise reports whether that
     * network is connected.
     */
    public boolean isNetworkAvailable() {
        getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns true when no ad time has been stored yet, or when the hours between the stored time
     * and now are 5 or more. Example: a stored time 4 hours ago gives false, and one 6 hours ago
     * gives true.
     */
    public boolean shouldShowInterstitial(){
        SimpleDateFormat dateFormat;
        /***************************************** Set The Click Date Start ********************************************************/
        dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            // Also updates the shared AppConstants.clickDate, which the hour check below uses as
            // "now".
            AppConstants.clickDate = dateFormat.parse(gmtDateFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        /*****************************************  Set The Click Date End  ********************************************************/

        /*****************************************  No Interstitial Shown Yet Start ********************************************************/
        if (MainApplication.preferences.getString("KEY_date_opened_banner","first_banner_open") == "first_banner_open"){

            return true;
        }
        /*****************************************  No Interstitial Shown Yet End  ********************************************************/

        /***************************** Check The Hours Between The Last Shown Interstitial & The Click Date
         * Start
         * ****************************/
        int hoursCount = 0;
        try {
            // The stored GMT text is parsed with MainApplication.dateFormat; if it cannot be
            // parsed, no ad is shown.
            hoursCount = MainApplication.hoursBetween(MainApplication.dateFormat.parse(MainApplication.preferences.getString("KEY_date_opened_banner","2019")),AppConstants.clickDate );
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        /*******************************  Check The Hours Between The Last Shown Interstitial & The Click Date
         * End
         * ************************************/

        /*****************************************  Check If Hours >= 5 Start ********************************************************/
        if (hoursCount >= 5 ){
            return true;
        }else {

            return false;
        }

        /*****************************************  Check If Hours >= 5 End ********************************************************/
    }


    /********************************************************************** Get Comments Of User Comments Start **************************************************************/
    /*
     *
     * Get Comments Of User Comments
     * Start
     * */
    public List<Comments> comments;
    /**
     * Shows a comment count at once from the local comments database, then, when online, replaces
     * the list with the server's checked comments for this map, newest first.
     */
    public void loadComments(){

        // The local list is the fallback every branch below uses when the server gives no usable
        // answer.
        comments = MainApplication.commentsDatabase.getCommentsList(map.getId()," ORDER BY comment_user_date DESC");
        /*****************************************  Check If Network Available Start ********************************************************/
        if (isNetworkAvailable()){
            // The call is stored in MainApplication.commentsCall, so it can be reached from
            // outside this activity.
            MainApplication.commentsCall = RetrofitClient.getClient().create(ClashService.class).getComments("http://api.base-layouts.example/service.php/","readComments"," WHERE comment_map_id = "+map.getId()+" AND comment_user_is_checked = 1 ORDER BY comment_user_date DESC");
            MainApplication.commentsCall.enqueue(new Callback<CommentsList>() {
                @Override
                public void onResponse(Call<CommentsList> call, Response<CommentsList> response) {

                    if (response.isSuccessful()){

                        /*****************************************  Check If Comments List > 0 Start ********************************************************/
                        comments = response.body().getCommentsList();
                        // Label rule used in every branch: zero comments show "View comments", and
                        // 12 show "View 12 comments".
                        if (comments.size() == 0){
                            commentsText.setText("View comments");
                        }else {
                            commentsText.setText("View "+comments.size()+" comments");
                        }
                        /*****************************************  Check If Comments List > 0  End ********************************************************/

                    }else {
                        /*****************************************  Check If Comments List > 0 Start ********************************************************/
                        if (comments.size() == 0){
                            // An HTTP error leaves the local list in place, so the label shows the
                            // local count.
                            commentsText.setText("View comments");
                        }else {
                            commentsText.setText("View "+comments.size()+" comments");
                        }
                        /*****************************************  Check If Comments List > 0  End ********************************************************/

                    }
                }

                @Override
                public void onFailure(Call<CommentsList> call, Throwable t) {/***************************** Failed On Connect Start ********************************************************/
                    /*****************************************  Check If Comments List > 0 Start ********************************************************/
                    if (comments.size() == 0){
                        commentsText.setText("View comments");
                    }else {
                        commentsText.setText("View "+comments.size()+" comments");
                    }
                    /*****************************************  Check If Comments List > 0  End ********************************************************/
                    /***************************** Failed On Connect  End ********************************************************/
                }
            });

            /*****************************************  Loading data from local database Start **********************************************************/
        }else {

            // With no network the count comes from the local database only.
            if (comments.size() == 0){
                commentsText.setText("View comments");
            }else {
                commentsText.setText("View "+comments.size()+" comments");
            }

        }
        /*****************************************  Check If Network Available End ********************************************************/
    }
     /*
     *
     * Get Comments Of User Comments
     * End
     * */
    /********************************************************************** Get Comments Of User Comments End **************************************************************/


}
