/*
 * Adds each native ad the loader delivers to the farming fragment's nativeAds list and, once
 * adLoader reports it is no longer loading, has the fragment splice the whole batch into its list.
 */
package app.maps.featured;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class FarmingAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FarmingMapsFragment fragment;

    public FarmingAdListener(FarmingMapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        fragment.nativeAds.add(unifiedNativeAd);
        if (!fragment.adLoader.isLoading()) {
            FarmingMapsFragment.insertNativeAds(fragment);
        }
    }
}
