/*
 * Links a failed native-ad request of TrophyMapsFragment to the list insertion that a successful
 * request triggers.
 */
package app.maps.featured;

import com.google.android.gms.ads.AdListener;

/**
 * Ad events of the native-ad loader of TrophyMapsFragment. When a load fails and the loader is
 * idle, the ads loaded so far are inserted, as TrophyAdListener does after an ad arrives.
 */
public class TrophyAdEventListener extends AdListener {
    public final TrophyMapsFragment fragment;

    public TrophyAdEventListener(TrophyMapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // While other requests of the loader are still running, a failure inserts nothing, so the
        // insert waits for the last one.
        if (!fragment.adLoader.isLoading()) {
            TrophyMapsFragment.insertNativeAds(fragment);
        }
    }
}
