// Stand-in for androidx.fragment.app.Fragment: an android.app.Fragment (the platform runs its
// lifecycle). The app's onResume bodies override C(), the library's onResume under its obfuscated
// name, which this class's onResume calls. They cannot take the real name: they do not call super,
// and the platform's onResume they would replace must run.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {

    /** The app's onResume overrides (C) set it instead of calling super. */
    public boolean mCalled;

    @Override
    public void onResume() {
        super.onResume();
        C();
    }

    /** onResume, under the name the app overrides (see the top of the file). */
    public void C() {
        mCalled = true;
    }
}
