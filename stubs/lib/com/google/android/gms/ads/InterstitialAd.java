// Stand-in for Google Mobile Ads' InterstitialAd; it serves no ads: never loaded, so never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /** No ad ever opens or closes, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }
}
