// Stand-in for Google Mobile Ads' AdListener; the ad stand-ins serve no ads, so only
// onAdFailedToLoad is ever called (by AdLoader, with no fill).
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }
}
