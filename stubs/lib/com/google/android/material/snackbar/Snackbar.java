// Stand-in for material Snackbar: a dark bar with a message, added at the bottom of the screen's
// content and removed after its duration.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {

    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** The bar's root layout; child 0 is the SnackbarContentLayout. */
    public final ViewGroup view;
    public boolean hasAction;

    private final ViewGroup parent;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(0xFF323232);
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.message.setText(text);
        view.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // The screen's content frame, or the topmost layout above the view.
        ViewGroup parent = null;
        // The library stops earlier, at the first CoordinatorLayout.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof ViewGroup) parent = (ViewGroup) v;
            if (v.getId() == android.R.id.content) break;
        }
        return new Snackbar(parent, text, duration);
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Other durations count as long; the library shows custom ones in milliseconds and one bar
        // at a time.
        view.postDelayed(() -> parent.removeView(view), duration == LENGTH_SHORT ? 1500 : 2750);
    }
}
