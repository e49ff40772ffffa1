/*
 * Links a failed native-ad request of ActivityBuilderhallMaps to the same list insertion that a
 * successful request triggers.
 */
package app.core.lib.ads;

import com.welreria.clashbaselayoutslink.builderhalls.ActivityBuilderhallMaps;
import com.google.android.gms.ads.AdListener;

/**
 * Ad events of the native-ad loader of ActivityBuilderhallMaps. When a load fails and the loader
 * is idle, the ads loaded so far are inserted, as BuilderhallAdListener does after an ad arrives.
 */
public class BuilderhallAdLoadListener extends AdListener {
    public final ActivityBuilderhallMaps activity;

    public BuilderhallAdLoadListener(ActivityBuilderhallMaps activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A loader asked for several ads reports isLoading until every request ends, so early
        // failures skip this and only the last one inserts.
        if (!activity.adLoader.isLoading()) {
            ActivityBuilderhallMaps.addAdsToList(activity);
        }
    }
}
