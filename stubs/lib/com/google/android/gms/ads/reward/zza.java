// Stand-in for Google Mobile Ads' internal reward base class zza; the ad stand-ins serve no ads.
package com.google.android.gms.ads.reward;

public abstract class zza {
    public abstract void zzt();
}
