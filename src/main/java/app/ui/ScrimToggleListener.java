/*
 * Watches the app bar's offset. When the bar is fully collapsed, it makes the activity's tab
 * layout background transparent and marks itself collapsed. On the first offset change after that,
 * it sets the collapsing title to a single space and clears the flag.
 */
package app.ui;

import android.graphics.Color;

import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ScrimToggleListener implements AppBarLayout.OnOffsetChangedListener {

    public boolean collapsed;
    public int scrollRange;
    public final CollapsingToolbarLayout titleLayout;
    public final ActivityVillageMaps activity;

    public ScrimToggleListener(ActivityVillageMaps activity, CollapsingToolbarLayout layout) {
        this.activity = activity;
        // -1 marks the scroll range as not yet read.
        this.scrollRange = -1;
        this.collapsed = false;
        this.titleLayout = layout;
    }

    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range is read once, on the first callback, and reused after that.
        if (this.scrollRange == -1) {
            this.scrollRange = appBarLayout.getTotalScrollRange();
        }

        // The offset runs from 0 when fully expanded to minus the range when fully collapsed. For
        // example, with a range of 300, an offset of -300 means collapsed.
        if (scrollRange + verticalOffset == 0) {
            activity.tabLayout.setBackgroundColor(Color.TRANSPARENT);
            this.collapsed = true;
        } else if (this.collapsed) {
            titleLayout.setTitle(" ");
            this.collapsed = false;
        }
    }

}
