// Stand-in for androidx.fragment.app.Fragment: an android.app.Fragment (the platform runs its
// lifecycle) that also answers to the obf. names the app overrides and calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** Obf. mCalled; the app's onResume overrides (C) set it instead of calling super. */
    public boolean F;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    /** Obf. onCreate(Bundle) callback. */
    public void a(Bundle savedInstanceState) {
    }

    /** The platform calls this; a fragment overrides either this or the obf. a(...), never both. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Obf. onCreateView; no view by default. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        C();
    }

    /** Obf. onResume callback. */
    public void C() {
        F = true;
    }

    /** Obf. getActivity(). */
    public FragmentActivity g() {
        return (FragmentActivity) getActivity();
    }

    /** Obf. getContext(). */
    public Context k() {
        return getContext();
    }

    /** Obf. getResources(). */
    public Resources r() {
        return getResources();
    }

    /** Obf. startActivity(Intent). */
    public void a(Intent intent) {
        startActivity(intent);
    }
}
