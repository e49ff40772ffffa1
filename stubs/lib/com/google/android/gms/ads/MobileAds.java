// Stand-in for Google Mobile Ads' MobileAds; it serves no ads (no ad service is rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to set up: no ad is ever loaded. */
    public static void initialize(Context context, String applicationId) {
    }
}
