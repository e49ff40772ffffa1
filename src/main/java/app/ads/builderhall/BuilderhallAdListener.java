/*
 * Adds each native ad the loader delivers to the activity's nativeAds list, and once the loader
 * reports it is no longer loading, calls addAdsToList so the gathered batch is placed into the
 * list.
 */
package app.ads.builderhall;

import com.welreria.clashbaselayoutslink.builderhalls.ActivityBuilderhallMaps;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class BuilderhallAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ActivityBuilderhallMaps activity;
    public BuilderhallAdListener(ActivityBuilderhallMaps activity) {
        this.activity = activity;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        activity.nativeAds.add(unifiedNativeAd);
        // Ads that arrive while loading continues are only stored, so insertion happens after the
        // last ad of the batch.
        if (!activity.adLoader.isLoading()) {

            ActivityBuilderhallMaps.addAdsToList(activity);
        }
    }
}
