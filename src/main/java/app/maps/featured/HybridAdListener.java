/*
 * Collects each native ad the loader delivers into the hybrid fragment's nativeAds list and, once
 * adLoader stops loading, has the fragment insert the collected ads into its list.
 */
package app.maps.featured;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class HybridAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HybridMapsFragment fragment;

    public HybridAdListener(HybridMapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        fragment.nativeAds.add(unifiedNativeAd);
        if (!fragment.adLoader.isLoading()) {
            HybridMapsFragment.insertNativeAds(fragment);
        }
    }
}
