// Stand-in for androidx.fragment.app.FragmentTransaction over a platform android.app.FragmentTransaction.
// The app sets the back-stack fields after commit(); the platform transaction is committed on the
// main looper, when those fields are read.
package androidx.fragment.app;

public class FragmentTransaction {
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;

    public int mTransition;
    public boolean mAllowAddToBackStack = true;
    public boolean mAddToBackStack;
    /** The back-stack entry's name. */
    public String mName;

    private final android.app.FragmentTransaction transaction;
    private final FragmentManager manager;

    FragmentTransaction(android.app.FragmentTransaction transaction, FragmentManager manager) {
        this.transaction = transaction;
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** detach(fragment): its view is destroyed, the fragment is kept. */
    FragmentTransaction detach(Fragment fragment) {
        transaction.detach(fragment);
        return this;
    }

    /** attach(fragment): its view is made again. */
    FragmentTransaction attach(Fragment fragment) {
        transaction.attach(fragment);
        return this;
    }

    /** commitNow(): the transaction has run when this returns. */
    void commitNow() {
        manager.commitNow(this);
    }

    public int commit() {
        manager.enqueue(this);
        // Always -1, even with mAddToBackStack; androidx returns the back-stack entry's id then.
        return -1;
    }

    void commitToPlatform() {
        transaction.setTransition(mTransition);
        if (mAddToBackStack) {
            transaction.addToBackStack(mName);
        }
        transaction.commit();
    }
}
