// Stand-in for androidx FragmentTransaction (obf. c.m.a.n) over a platform android.app.FragmentTransaction.
// The app sets the back-stack fields after a(); the platform transaction is committed on the main
// looper, when those fields are read.
package c.m.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

public class n {

    /** Obf. mTransition. */
    public int f;
    /** Obf. mAllowAddToBackStack. */
    public boolean i = true;
    /** Obf. mAddToBackStack. */
    public boolean h_3;
    /** Obf. mName (back-stack entry name). */
    public String j;

    private final FragmentTransaction transaction;
    private final h manager;

    n(FragmentTransaction transaction, h manager) {
        this.transaction = transaction;
        this.manager = manager;
    }

    /** Obf. replace(int, Fragment). */
    public n a(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** detach(fragment): its view is destroyed, the fragment is kept. */
    n detach(Fragment fragment) {
        transaction.detach(fragment);
        return this;
    }

    /** attach(fragment): its view is made again. */
    n attach(Fragment fragment) {
        transaction.attach(fragment);
        return this;
    }

    /** commitNow(): the transaction has run when this returns. */
    void commitNow() {
        manager.commitNow(this);
    }

    /** Obf. commit(). */
    public int a() {
        manager.enqueue(this);
        return -1;
    }

    void commit() {
        transaction.setTransition(f);
        if (h_3) {
            transaction.addToBackStack(j);
        }
        transaction.commit();
    }
}
