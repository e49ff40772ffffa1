/*
 * Builds the home screen: six tiles with Glide-loaded icons, unread-count badges, and one click
 * handler that resets shared AppConstants state before opening the village or builder-hall map
 * screens, or starts rating, sharing or the privacy page. When the get-started preference is set,
 * onCreateView also builds the update and rate dialogs, restores hall levels and badge counts from
 * preferences, and, while loads are pending, decides whether to show the rate prompt and starts
 * the map, builder-base and update fetches. Those fetches report to MapsListener,
 * BuilderBaseListener and UpdateCheckListener, which write back into this fragment's public fields
 * and the static badge views. Shared state lives in AppConstants and in MainApplication's
 * preferences and editor.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.builderhalls.ActivityBuilderhallMaps;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps2;
import com.welreria.clashbaselayoutslink.update_version.update_version;

import app.constants.AppConstants;
import app.main.MainApplication;
import app.mapupdate.CacheManager;
import app.network.fetch.MapsLoader;
import app.network.fetch.TokensLoader;
import app.network.fetch.UpdateLoader;
import app.network.fetch.VillageMapsLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HomeFragment extends Fragment {

    /**
     * Static so the loader listeners can reach the badges through the class. They are reassigned
     * each time onCreateView runs and stay null until it first does.
     */
    public static TextView mapsBadge, builderBaseBadge;
    public CacheManager cacheManager;
    /**
     * MapsListener replaces maps with a fetched list, while mapsSnapshot keeps the cached list
     * read in onCreateView. Both are then passed to updateBadge.
     */
    public List<Maps> maps,mapsSnapshot;
    public List<Maps> builderBaseMaps, builderBaseSnapshot;
    public List<update_version> updateVersions;
    /**
     * Filled by UpdateCheckListener from the package manager. It stays 0 until a lookup succeeds,
     * and a failed lookup leaves the earlier value.
     */
    public int installedVersionCode;
    public AlertDialog updateDialog;
    /**
     * remindLaterButton is used for both dialogs. After onCreateView it refers to the rate
     * dialog's button.
     */
    public LinearLayout updateNowButton, remindLaterButton;
    public View updateDialogView;
    public AlertDialog rateDialog;
    public View rateDialogView;
    public LinearLayout rateNowButton;
    public ImageView mapsIcon,builderBaseIcon,shareIcon,rateIcon,privacyIcon,moreIcon;

    /**
     * Serves all six tiles and tells them apart by the clicked view's id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent;
            switch (v.getId()) {
                case R.id.village_maps_layout:
                    // The token fetch is only started when a network is connected. The maps screen
                    // is opened whether or not the fetch was started.
                    if (isNetworkAvailable()) {
                        TokenListener tokenListener = new  TokenListener(HomeFragment.this);
                        new TokensLoader(tokenListener);
                    }
                    // Formatting now in GMT and then parsing that text in the device zone gives a
                    // Date whose local wall clock reads the current GMT time. For example, at
                    // UTC+2 and 14:00 local the string says 12:00, so clickDate ends up two hours
                    // behind the real moment.
                    SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        AppConstants.clickDate = parseDateFormat.parse(dateFormat.format(new Date()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    
                    AppConstants.warMapIds.clear();
                    AppConstants.trophyMapIds.clear();
                    AppConstants.farmingMapIds.clear();
                    AppConstants.hybridMapIds.clear();
                    AppConstants.funnyMapIds.clear();
                    
                    AppConstants.villageBadgeCount = 0;
                    // The order clause is reset to newest first. Current and saved town hall both
                    // start from the stored level, with 11 as the default, so they are equal when
                    // the screen opens.
                    AppConstants.orderByClause = " ORDER BY map_date DESC";
                    AppConstants.currentTownHall = MainApplication.preferences.getInt(AppConstants.townHallKey, 11);
                    AppConstants.savedTownHall = AppConstants.currentTownHall;
                    intent = new Intent(getActivity(), ActivityVillageMaps2.class);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) { }
                    break;

                case R.id.builderhall_maps_layout:
                    if (isNetworkAvailable()) {
                        TokenListener tokenListener = new  TokenListener(HomeFragment.this);
                        new TokensLoader(tokenListener);
                    }
                   SimpleDateFormat df = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        AppConstants.clickDate = df.parse(sdf.format(new Date()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    AppConstants.builderBaseMapIds.clear();
                    
                    AppConstants.builderBadgeCount = 0;
                    // Same reset as the village tile, but for the builder-base ids and badge. The
                    // builder-hall level defaults to 9 when none is stored.
                    AppConstants.orderByClause = " ORDER BY map_date DESC";
                    AppConstants.currentBuilderHall = MainApplication.preferences.getInt(AppConstants.builderHallKey, 9);
                    AppConstants.savedBuilderHall = AppConstants.currentBuilderHall;

                    intent = new Intent(getActivity(), ActivityBuilderhallMaps.class);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) { }
                    break;

                
                case R.id.rate_layout:
                    openPlayStore();
                    break;
                case R.id.share_layout:
                    // Sends a fixed plain-text message through the system share chooser.
                    shareText("Share with","Hi , install Top Clasher Pro and get best bases for clash of clans :" +
                            "\nhttps://play.google.com/store/apps/details?id=com.welreria.clashbaselayoutslink");

                    break;
                case R.id.privacy_layout:
                    Uri uri = Uri.parse("http://policy-host.example/privacy-policy/privacy_policy.html");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) { }

                    break;
                case R.id.more_layout:
                    Toast.makeText(getActivity(), "Not available in this version", Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.home_layout, container, false);

        mapsIcon = (ImageView) view.findViewById(R.id.maps_icon);
        builderBaseIcon = (ImageView) view.findViewById(R.id.builderbase_icon);
        shareIcon = (ImageView) view.findViewById(R.id.share_icon);
        rateIcon = (ImageView) view.findViewById(R.id.rate_icon);
        privacyIcon = (ImageView) view.findViewById(R.id.privacy_icon);
        moreIcon = (ImageView) view.findViewById(R.id.more_icon);

        // Each icon is loaded from a drawable with a cross-fade. Glide.with(this) and
        // getRetriever(...).get(this) both return the request manager bound to this fragment, so
        // every load follows the fragment's lifecycle.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(this).load(R.drawable.village_maps_icon);
        thumbnailRequest.transition(DrawableTransitionOptions.withCrossFade());
        thumbnailRequest.apply(new RequestOptions()).into(mapsIcon);

        thumbnailRequest = Glide.getRetriever(getContext()).get(this).load(R.drawable.builderbase_icon);
        thumbnailRequest.transition(DrawableTransitionOptions.withCrossFade());
        thumbnailRequest.apply(new RequestOptions()).into(builderBaseIcon);


        thumbnailRequest = Glide.getRetriever(getContext()).get(this).load(R.drawable.share_icon);
        thumbnailRequest.transition(DrawableTransitionOptions.withCrossFade());
        thumbnailRequest.apply(new RequestOptions()).into(shareIcon);

        thumbnailRequest = Glide.getRetriever(getContext()).get(this).load(R.drawable.rate_icon);
        thumbnailRequest.transition(DrawableTransitionOptions.withCrossFade());
        thumbnailRequest.apply(new RequestOptions()).into(rateIcon);

        thumbnailRequest = Glide.getRetriever(getContext()).get(this).load(R.drawable.privacy_icon);
        thumbnailRequest.transition(DrawableTransitionOptions.withCrossFade());
        thumbnailRequest.apply(new RequestOptions()).into(privacyIcon);

        thumbnailRequest = Glide.getRetriever(getContext()).get(this).load(R.drawable.more_icon);
        thumbnailRequest.transition(DrawableTransitionOptions.withCrossFade());
        thumbnailRequest.apply(new RequestOptions()).into(moreIcon);

        LinearLayout villageMapsLayout = (LinearLayout) view.findViewById(R.id.village_maps_layout);
        LinearLayout builderhallMapsLayout = (LinearLayout) view.findViewById(R.id.builderhall_maps_layout);
        LinearLayout rateLayout = (LinearLayout) view.findViewById(R.id.rate_layout);
        LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
        LinearLayout privacyLayout = (LinearLayout) view.findViewById(R.id.privacy_layout);
        LinearLayout moreLayout = (LinearLayout) view.findViewById(R.id.more_layout);
villageMapsLayout.setOnClickListener(clickListener);
        builderhallMapsLayout.setOnClickListener(clickListener);
        rateLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        privacyLayout.setOnClickListener(clickListener);
        moreLayout.setOnClickListener(clickListener);

        // These static badges are assigned before any loader below is constructed, because the
        // listeners read them through the class.
        mapsBadge = (TextView) view.findViewById(R.id.maps_badge);
        builderBaseBadge = (TextView) view.findViewById(R.id.builderbase_badge);
        TextView videoBadge = (TextView) view.findViewById(R.id.video_badge);

        // Everything below runs only once the get-started flag is stored. Otherwise the view is
        // returned with no dialogs built and no fetches started, and onResume also skips its badge
        // work.
        if (MainApplication.preferences.getBoolean("IS_GET_STARTED", false)) {
            SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                // clickDate serves as the reference "now" for the rate and update checks that
                // follow.
                AppConstants.clickDate = parseDateFormat.parse(dateFormat.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The update dialog is built here but is only shown by showUpdateDialogIfNeeded.
            updateDialogView = LayoutInflater.from(getActivity()).
                    inflate(R.layout.prompt_rate_dialog_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(updateDialogView);
           updateDialog = builder.create();

            updateNowButton = (LinearLayout) updateDialogView.findViewById(R.id.rate_now_button);
            remindLaterButton = (LinearLayout) updateDialogView.findViewById(R.id.remind_later_button);

            updateNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   openPlayStore();
                    // Dismissing also runs the listener set in showUpdateDialogIfNeeded, which
                    // stores the prompt's later-date.
                    updateDialog.dismiss();
                }
            });
            // Remind later stores now as the update later-date, both in memory and in preferences,
            // and then dismisses the dialog.
            remindLaterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        AppConstants.updateLaterDate = parseDateFormat.parse(dateFormat.format(new Date()));
                        MainApplication.editor.putString(AppConstants.maybeLaterUpdateDateKey, dateFormat.format(new Date()));
                        MainApplication.editor.commit();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    updateDialog.dismiss();
                }
            });

            // The rate dialog is shown only by the launch-count check further down.
            rateDialogView = LayoutInflater.from(getActivity()).
                    inflate(R.layout.rate_dialog_layout, null);
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setView(rateDialogView);
            rateDialog = builder1.create();

            rateNowButton = (LinearLayout) rateDialogView.findViewById(R.id.rate_dialog_rate_now_button);
            // Reassigning the field does not affect the update dialog's button, which already has
            // its listener attached.
            remindLaterButton = (LinearLayout) rateDialogView.findViewById(R.id.remind_later_button);

            rateNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   openPlayStore();
                    // KEY_rate 1 and rateState 1 mark the app as rated, so the check on
                    // rateState == 0 never shows the rate dialog again.
                    MainApplication.editor.putInt("KEY_rate", 1);
                    MainApplication.editor.commit();
                    AppConstants.rateState = 1;
                    rateDialog.dismiss();
                }
            });

            // Records now as the rate later-date. The dismiss that follows runs
            // RateDismissListener, which records it once more.
            remindLaterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        AppConstants.rateLaterDate = parseDateFormat.parse(dateFormat.format(new Date()));
                        MainApplication.editor.putString(AppConstants.maybeLaterDateKey, dateFormat.format(new Date()));
                        MainApplication.editor.commit();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    rateDialog.dismiss();
                }
            });



            
            // Restores the rate state, hall levels and badge counts, using defaults of 0, 11, 9
            // and 0 when nothing is stored.
            AppConstants.rateState = MainApplication.preferences.getInt("KEY_rate", 0);
            
            AppConstants.savedTownHall = MainApplication.preferences.getInt(AppConstants.townHallKey, 11);
            AppConstants.currentTownHall = AppConstants.savedTownHall;
            AppConstants.savedBuilderHall = MainApplication.preferences.getInt(AppConstants.builderHallKey, 9);
            AppConstants.currentBuilderHall = AppConstants.savedBuilderHall;
            AppConstants.villageBadgeCount = MainApplication.preferences.getInt(AppConstants.villageBadgeCountKey, 0);
            AppConstants.builderBadgeCount = MainApplication.preferences.getInt(AppConstants.builderBadgeCountKey, 0);

            // A positive count makes its badge visible here. A zero count leaves the badge as the
            // layout defines it.
            if (AppConstants.villageBadgeCount > 0) {
                mapsBadge.setText(AppConstants.villageBadgeCount + "");
                mapsBadge.setVisibility(View.VISIBLE);
            }
            if (AppConstants.builderBadgeCount > 0) {
                builderBaseBadge.setText(AppConstants.builderBadgeCount + "");
                builderBaseBadge.setVisibility(View.VISIBLE);
            }

           
            // homeLoadsPending is cleared only in the not-first-run branch. So after a first run,
            // the next onCreateView repeats the rate check and starts the fetches.
            if (AppConstants.homeLoadsPending) {

                if (AppConstants.rateState == 0) {
                    try {
                        // If parsing throws, rateLaterDate keeps whatever value it already held.
                        AppConstants.rateLaterDate = MainApplication.dateFormat.parse(MainApplication.preferences.getString(AppConstants.maybeLaterDateKey, "2019"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The rate dialog appears on the fifth launch, later only after enough launches and days
                    int appRunTimes = MainApplication.preferences.getInt("KEY_app_run_times", 0);
                    int appRunTimes2 = MainApplication.preferences.getInt("KEY_app_run_times2", 0);
                    appRunTimes++;
                    // Trace: launches one to four store the counts 1 to 4. On launch five with no
                    // later-date, the dialog shows. This code never stores more than 4, so every
                    // later launch computes 5 again. With a later-date set, each such launch adds
                    // 1 to KEY_app_run_times2. The dialog shows only when daysBetween exceeds 4
                    // and the count read before this launch exceeds 3, and that count is then
                    // reset to 0.
                    if (appRunTimes != 5 || AppConstants.rateLaterDate != null) {
                        if (appRunTimes < 5) {
                            MainApplication.editor.putInt("KEY_app_run_times", appRunTimes);
                            MainApplication.editor.commit();
                        } else if (AppConstants.rateLaterDate != null) {
                            MainApplication.editor.putInt("KEY_app_run_times2", appRunTimes2 + 1);
                            MainApplication.editor.commit();
                            if (MainApplication.daysBetween(AppConstants.rateLaterDate, AppConstants.clickDate) > 4) {
                                if (appRunTimes2 > 3) {
                                    MainApplication.editor.putInt("KEY_app_run_times2", 0);
                                    MainApplication.editor.commit();

                                    rateDialog.show();
                                }
                            }
                        }
                    } else {
                        rateDialog.show();
                    }
                    // This is set on every pending check, even when the dialog was not shown. Any
                    // dismiss then stores now as the rate later-date.
                    rateDialog.setOnDismissListener(new RateDismissListener(this));
                }


                // The key defaults to true, so the very first run only clears it and skips the
                // fetches.
                if (!MainApplication.preferences.getBoolean(AppConstants.homeFirstRunKey, true)) {
                    cacheManager = new CacheManager(getActivity());
                    maps = cacheManager.getMaps(AppConstants.currentTownHall, null,
                            AppConstants.orderByClause, false);
                    // Both fields start as the same cached list. MapsListener swaps in a new list,
                    // which leaves the snapshot holding the cached one.
                    mapsSnapshot = maps;
                    if (isNetworkAvailable()) {
                        MapsListener mapsListener = new MapsListener(HomeFragment.this);
                        new MapsLoader(mapsListener, null, AppConstants.savedTownHall,
                                null, AppConstants.orderByClause);
                    } else {
                        // Offline, the badge is updated from the cache alone, with the same list
                        // passed as both arguments.
                        cacheManager.updateBadge(mapsBadge, maps, mapsSnapshot, false);
                    }

                    // A second CacheManager replaces the first. The listeners read
                    // fragment.cacheManager when they run, so they use whichever instance the
                    // field holds at that time.
                    cacheManager = new CacheManager(getActivity());
                    // Builder-base maps are read with the saved builder-hall level and the
                    // builderbase type, then kept as a snapshot in the same way as the village
                    // maps.
                    builderBaseMaps = cacheManager.getMaps(AppConstants.savedBuilderHall, "builderbase",
                            AppConstants.orderByClause, false);
                    builderBaseSnapshot = builderBaseMaps;
                    if (isNetworkAvailable()) {
                        BuilderBaseListener builderBaseListener = new
                                BuilderBaseListener(HomeFragment.this);
                        new VillageMapsLoader(builderBaseListener, getActivity(), null,
                                AppConstants.savedBuilderHall, "builderbase",
                                AppConstants.orderByClause);
                    } else {
                        cacheManager.updateBadge(builderBaseBadge,
                                builderBaseMaps, builderBaseSnapshot, true);
                    }

                    // The update check starts only when a network is connected. Its listener may
                    // call showUpdateDialogIfNeeded.
                    if (isNetworkAvailable()) {
                        UpdateCheckListener updateCheckListener = new
                                UpdateCheckListener(HomeFragment.this);
                        new UpdateLoader(updateCheckListener);
                    }
                    AppConstants.homeLoadsPending = false;
                } else {
                    MainApplication.editor.putBoolean(AppConstants.homeFirstRunKey, false);
                    MainApplication.editor.commit();
                }
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume","is calling");
        if(MainApplication.preferences.getBoolean("IS_GET_STARTED",false)){
            // The village count is reread from preferences, while the builder count is used as
            // AppConstants holds it. Unlike in onCreateView, a zero count here hides the badge.
            AppConstants.villageBadgeCount = MainApplication.preferences.getInt(AppConstants.villageBadgeCountKey, 0);
            if (AppConstants.villageBadgeCount > 0) {
                mapsBadge.setVisibility(View.VISIBLE);
                mapsBadge.setText(AppConstants.villageBadgeCount + "");
            } else {
                mapsBadge.setText(AppConstants.villageBadgeCount + "");
                mapsBadge.setVisibility(View.GONE);
            }
            if (AppConstants.builderBadgeCount > 0) {
                builderBaseBadge.setText(AppConstants.builderBadgeCount + "");
                builderBaseBadge.setVisibility(View.VISIBLE);
            } else {
                builderBaseBadge.setText(AppConstants.builderBadgeCount + "");
                builderBaseBadge.setVisibility(View.GONE);
            }
            
        }

    }
    /**
     * Wraps the text in an ACTION_SEND intent with the given subject and shows the system chooser
     * titled Share.
     */
    public void shareText(String subject, String text) {

        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        txtIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        txtIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(txtIntent, "Share"));
    }

    // Method to check whether an internet connection is available or not
    public boolean isNetworkAvailable() {
        // Requires the fragment to be attached, since it goes through getActivity(). It returns
        // true only when an active network exists and reports itself connected.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Tries the market scheme first and falls back to the web store page when no app handles it.
     * The flags open the store as a separate document task that is not kept in history.
     */
    public void openPlayStore(){
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" +
                            getActivity().getPackageName())));
        }
    }

   

   /**
    * Called by UpdateCheckListener when a newer version is listed. It reads the stored update
    * later-date and shows the dialog when there is none or when daysBetween it and clickDate is
    * more than 4. For example, a result of 5 shows the dialog and a result of 4 does not.
    */
   public void showUpdateDialogIfNeeded() {
        try {
            AppConstants.updateLaterDate = MainApplication.dateFormat.parse(MainApplication.preferences.getString(AppConstants.maybeLaterUpdateDateKey, "2019"));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (AppConstants.updateLaterDate == null || (AppConstants.updateLaterDate != null && MainApplication.daysBetween(AppConstants.updateLaterDate, AppConstants.clickDate) > 4)) {
            updateDialog.show();
        }
        // The listener is attached whether or not the dialog was shown. Every dismiss stores now
        // as the update later-date, so the next prompt waits until more than 4 days have passed.
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    AppConstants.updateLaterDate = parseDateFormat.parse(dateFormat.format(new Date()));
                    MainApplication.editor.putString(AppConstants.maybeLaterUpdateDateKey, dateFormat.format(new Date()));
                    MainApplication.editor.commit();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
