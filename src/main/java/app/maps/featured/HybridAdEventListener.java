/*
 * Links a failed native-ad request of HybridMapsFragment to the list insertion that a successful
 * request triggers.
 */
package app.maps.featured;

import com.google.android.gms.ads.AdListener;

/**
 * Ad events of the native-ad loader of HybridMapsFragment. When a load fails and the loader is
 * idle, the ads loaded so far are inserted, as HybridAdListener does after an ad arrives.
 */
public class HybridAdEventListener extends AdListener {
    public final HybridMapsFragment fragment;

    public HybridAdEventListener(HybridMapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // While other requests of the loader are still running, a failure inserts nothing, so the
        // insert waits for the last one.
        if (!fragment.adLoader.isLoading()) {
            HybridMapsFragment.insertNativeAds(fragment);
        }
    }
}
