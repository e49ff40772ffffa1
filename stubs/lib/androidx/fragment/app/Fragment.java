// Stand-in for androidx.fragment.app.Fragment: an android.app.Fragment (the platform runs its
// lifecycle).
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
