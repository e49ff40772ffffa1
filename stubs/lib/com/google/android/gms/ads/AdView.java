// Stand-in for Google Mobile Ads' banner AdView; it serves no ads: an empty view that takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored; the library throws IllegalStateException if set twice.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is loaded; the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
