// Stand-in for material CollapsingToolbarLayout: a FrameLayout; it draws no title.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The app only sets a blank title (" "), so there is nothing to draw. */
    public void setTitle(CharSequence title) {
    }
}
