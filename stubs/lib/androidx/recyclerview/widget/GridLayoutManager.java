// Stand-in for androidx GridLayoutManager: rows of spanCount items.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    @Override
    int spans() {
        return spanCount;
    }

    /** Read in the next layout pass (the app's callers notify the adapter next). */
    public void setSpanCount(int spanCount) {
        // Unlike androidx, no requestLayout() here.
        this.spanCount = spanCount;
    }
}
