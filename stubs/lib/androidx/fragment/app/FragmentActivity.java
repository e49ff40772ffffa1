// Stand-in for androidx.fragment.app.FragmentActivity: an android.app.Activity whose support
// fragment manager (obf. c.m.a.g_2) works over the platform FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

import c.m.a.g_2;
import c.m.a.h;

public class FragmentActivity extends Activity {

    /**
     * Obf. mOnBackPressedDispatcher. A back press pops the fragment back stack when it has entries,
     * else runs the platform's default back (Activity's own, not the app's override).
     */
    protected final OnBackPressedDispatcher f = new OnBackPressedDispatcher(() -> {
        if (!manager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    });

    private h fragmentManager;

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return f;
    }

    public g_2 getSupportFragmentManager() {
        return manager();
    }

    private h manager() {
        if (fragmentManager == null) {
            fragmentManager = new h(getFragmentManager());
        }
        return fragmentManager;
    }

    /** Obf. name of {@link #getSupportFragmentManager()}. */
    public g_2 g() {
        return getSupportFragmentManager();
    }
}
