// Stand-in for androidx LinearLayoutManager: one item per row, vertical.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        return rv.firstVisiblePosition();
    }

    public int getOrientation() {
        return RecyclerView.VERTICAL;
    }
}
