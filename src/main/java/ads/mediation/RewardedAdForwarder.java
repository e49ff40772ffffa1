/*
 * Subclasses zza so that a zzt callback reads a Bundle from one object reached through the wrapped
 * AbstractAdViewAdapter and hands it to another.
 */
package ads.mediation;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.zza;

public final class RewardedAdForwarder extends zza {
    public final AbstractAdViewAdapter adapter;

    public RewardedAdForwarder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void zzt() {
        // Both static accessors must return non-null, or the call is dropped silently.
        if (AbstractAdViewAdapter.zzb(this.adapter) != null && AbstractAdViewAdapter.zza(this.adapter) != null) {
            Bundle connectionStatus = AbstractAdViewAdapter.zzb(this.adapter).zzba();
            AbstractAdViewAdapter.zza(this.adapter).zzc(connectionStatus);
        }
    }
}
