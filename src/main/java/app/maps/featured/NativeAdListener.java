/*
 * Collects each native ad the loader delivers into the fragment's nativeAds list, and once the
 * loader reports no pending loads, has the fragment splice all collected ads into its feed.
 */
package app.maps.featured;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final VillageMapsFragment fragment;

    public NativeAdListener(VillageMapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        fragment.nativeAds.add(ad);
        if (!fragment.adLoader.isLoading()) {
            VillageMapsFragment.insertNativeAds(fragment);
        }
    }
}
