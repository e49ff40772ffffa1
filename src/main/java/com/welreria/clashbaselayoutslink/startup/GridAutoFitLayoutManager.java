package com.welreria.clashbaselayoutslink.startup;

import android.content.Context;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.clashbaselayoutslink.R;

public class GridAutoFitLayoutManager extends GridLayoutManager {

    /**
     * Column width in pixels. It stays 0 unless the constructor computes a positive value.
     */
    public int columnWidthPx;
    public boolean needsRelayout = true;
    public int lastWidth;
    public boolean forceRelayout = true;
    public int spanMode = 0;
    /**
     * Static, so every instance writes the same count and the most recent layout pass wins.
     */
    public static int columnCount;

    public int getSpanMode() {
        return spanMode;
    }

    /**
     * Initializes a new instance of the GridAutoFitLayoutManager class.
     *
     * @param context        The current context.
     * @param columnWidthDp The desired column width in dp; zero or less uses the default column width.
     */
    public GridAutoFitLayoutManager(Context context, int columnWidthDp) {
        // The parameters here are just dummy values
        // We will calculate the real ones in onLayoutChildren()
        super(context, 1);

        // A non-positive width falls back to R.dimen.column_width, converted from pixels to dp so
        // the next line can convert it back.
        if (columnWidthDp <= 0) {
        	columnWidthDp = (int)(context.getResources().getDimension(R.dimen.column_width) / context.getResources().getDisplayMetrics().density);
        }
        
        // Example: 150 dp at density 2.0 gives 300 px.
        int columnWidthPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, columnWidthDp, context.getResources().getDisplayMetrics()));

        if (columnWidthPx > 0 && columnWidthPx != this.columnWidthPx) {
            this.columnWidthPx = columnWidthPx;
            this.needsRelayout = true;
        }
    }

    public void setSpanMode(int spanMode) {
        this.spanMode = spanMode;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // This method overrides the default implementation of onLayoutChildren()
        // We will calculate the appropriate number of columns based on the desired
        // column width and the RecyclerView's width (or height for horizontal
        // orientation).

        int width = getWidth();
        int height = getHeight();

        // Any width change forces a new column count.
        int oldWidth = lastWidth;
        int currentItemCount = width;
        lastWidth = width;

        if(currentItemCount != oldWidth){
            // The width changed
            forceRelayout = true;
            lastWidth = currentItemCount;
        }

        // forceRelayout alone is enough, so the first pass and every width change recompute even
        // when the sizes are zero.
        if (
                (needsRelayout && columnWidthPx > 0 && width > 0 && height > 0)
                || forceRelayout
        ) {
            int totalSpace = getOrientation() == RecyclerView.VERTICAL ? width - getPaddingRight() - getPaddingLeft() : height - getPaddingTop() - getPaddingBottom();
            
            // Example: 1080 px of space and 300 px columns give 3 columns. Anything narrower than
            // one column still gives 1.
            columnCount = Math.max(1, totalSpace / columnWidthPx);
            // Any layoutMode other than 0 forces a single column, whatever the width.
            if (ActivityVillageMaps2.layoutMode == 0) {
                setSpanMode(0);
            	setSpanCount(columnCount);
            } else {
                setSpanMode(1);
            	setSpanCount(1);
            }
            needsRelayout = false;
            forceRelayout = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
