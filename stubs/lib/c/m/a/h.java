// Stand-in for androidx FragmentManagerImpl (obf. c.m.a.h) over the platform android.app.FragmentManager.
// Commits run on the main looper as the real ones do; field i mirrors the platform back stack.
package c.m.a;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class h extends g_2 {

    /** Obf. mBackStack: null until the back stack first changes. */
    public List<FragmentManager.BackStackEntry> i;

    private final FragmentManager manager;
    private final List<n> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public h(FragmentManager manager) {
        this.manager = manager;
        manager.addOnBackStackChangedListener(() -> {
            i = new ArrayList<>();
            for (int index = 0; index < manager.getBackStackEntryCount(); index++) {
                i.add(manager.getBackStackEntryAt(index));
            }
        });
    }

    @Override
    public n a() {
        return new n(manager.beginTransaction(), this);
    }

    @Override
    public void d() {
        commitPending();
        manager.popBackStack();
    }

    /** Commits the pending transactions, then pops the back stack; false when it was empty. */
    public boolean popBackStackImmediate() {
        commitPending();
        return manager.popBackStackImmediate();
    }

    void enqueue(n transaction) {
        pending.add(transaction);
        handler.post(this::commitPending);
    }

    /** Commits the transaction after the pending ones and runs them all at once. */
    void commitNow(n transaction) {
        commitPending();
        transaction.commit();
        manager.executePendingTransactions();
    }

    private void commitPending() {
        while (!pending.isEmpty()) {
            pending.remove(0).commit();
        }
    }
}
