// Stand-in for androidx.fragment.app.FragmentManager over the platform android.app.FragmentManager.
// Commits run on the main looper as the real ones do; mBackStack mirrors the platform back stack.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    /** Null until the back stack first changes. */
    public List<android.app.FragmentManager.BackStackEntry> mBackStack;

    private final android.app.FragmentManager manager;
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
        manager.addOnBackStackChangedListener(() -> {
            mBackStack = new ArrayList<>();
            for (int index = 0; index < manager.getBackStackEntryCount(); index++) {
                mBackStack.add(manager.getBackStackEntryAt(index));
            }
        });
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction(), this);
    }

    /** Pops the top entry once the transactions before it have run. */
    public void popBackStack() {
        commitPending();
        manager.popBackStack();
    }

    /** Commits the pending transactions, then pops the back stack; false when it was empty. */
    public boolean popBackStackImmediate() {
        commitPending();
        return manager.popBackStackImmediate();
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.post(this::commitPending);
    }

    /** Commits the transaction after the pending ones and runs them all at once. */
    void commitNow(FragmentTransaction transaction) {
        commitPending();
        transaction.commitToPlatform();
        manager.executePendingTransactions();
    }

    private void commitPending() {
        while (!pending.isEmpty()) {
            pending.remove(0).commitToPlatform();
        }
    }
}
