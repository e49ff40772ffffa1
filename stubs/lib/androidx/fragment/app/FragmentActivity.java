// Stand-in for androidx.fragment.app.FragmentActivity: an android.app.Activity whose support
// fragment manager works over the platform FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

public class FragmentActivity extends Activity {

    /**
     * A back press pops the fragment back stack when it has entries, else runs the platform's
     * default back (Activity's own, not the app's override).
     */
    protected final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(() -> {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    });

    private FragmentManager fragmentManager;

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return mOnBackPressedDispatcher;
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }
}
