// Stand-in for androidx LinearLayoutManager: one item per row, vertical.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** findFirstVisibleItemPosition */
    public int P() {
        return rv.firstVisiblePosition();
    }

    /** getOrientation */
    public int U() {
        return RecyclerView.VERTICAL;
    }
}
