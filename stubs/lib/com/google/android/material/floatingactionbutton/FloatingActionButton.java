// Stand-in for material FloatingActionButton: an ImageButton that can hide itself.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides at once; the library animates the button out first.
     */
    public void hide() {
        setVisibility(GONE);
    }
}
