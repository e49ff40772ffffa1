// Stand-in for Google Mobile Ads' internal AbstractAdViewAdapter; the ad stand-ins serve no ads,
// so there is never a connection status to forward (both look-ups give null).
package com.google.ads.mediation;

import android.os.Bundle;

public abstract class AbstractAdViewAdapter {
    public interface StatusSource {
        Bundle zzba();
    }

    public interface StatusSink {
        void zzc(Bundle status);
    }

    public static StatusSource zzb(AbstractAdViewAdapter adapter) {
        return null;
    }

    public static StatusSink zza(AbstractAdViewAdapter adapter) {
        return null;
    }
}
