// Stand-in for Zoomage's ZoomageView: a plain ImageView (no pinch zoom).
package com.jsibbold.zoomage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomageView extends ImageView {

    public ZoomageView(Context context, AttributeSet attrs) {
        // Zoom attributes in attrs, such as zoomage_maxScale, are ignored here, while the library
        // reads them.
        super(context, attrs);
    }
}
