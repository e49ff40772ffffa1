/*
 * Puts each native ad the loader delivers into the trophy fragment's nativeAds list and, when
 * adLoader is no longer loading, has the fragment insert the whole batch into its list.
 */
package app.maps.featured;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TrophyAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final TrophyMapsFragment fragment;

    public TrophyAdListener(TrophyMapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        fragment.nativeAds.add(unifiedNativeAd);
        if (!fragment.adLoader.isLoading()) {
            TrophyMapsFragment.insertNativeAds(fragment);
        }
    }
}
