// Stand-in for androidx.drawerlayout.widget.DrawerLayout: a FrameLayout whose children with a
// left/right (start/end) layout_gravity are drawers, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(((LayoutParams) child.getLayoutParams()).gravity) != 0) {
            child.setVisibility(GONE);
        }
    }

    /**
     * With no drawer at that side this throws a NullPointerException; androidx returns false.
     */
    public boolean isDrawerOpen(int gravity) {
        return findDrawer(gravity).getVisibility() == VISIBLE;
    }

    /**
     * Shown at once, no slide; androidx animates it and throws IllegalArgumentException when no
     * drawer matches.
     */
    public void openDrawer(int gravity) {
        findDrawer(gravity).setVisibility(VISIBLE);
    }

    public void closeDrawers() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (side(((LayoutParams) child.getLayoutParams()).gravity) != 0) {
                child.setVisibility(GONE);
            }
        }
    }

    private View findDrawer(int gravity) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (side(((LayoutParams) child.getLayoutParams()).gravity) == side(gravity)) {
                return child;
            }
        }
        return null;
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer gravity, else 0. */
    private int side(int gravity) {
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
    }
}
