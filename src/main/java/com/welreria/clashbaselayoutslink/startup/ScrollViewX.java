/*
 * ScrollView that forwards each scroll-position change to one optional listener. It passes itself
 * along with the new and previous horizontal and vertical offsets.
 */
package com.welreria.clashbaselayoutslink.startup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewX extends ScrollView {
  private OnScrollViewListener mOnScrollViewListener;

  public interface OnScrollViewListener {
    void onScrollChanged(ScrollViewX v,
                         int l,
                         int t,
                         int oldl,
                         int oldt);
  }

  public ScrollViewX(Context context, AttributeSet attrs) { super(context, attrs); }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {

    // The listener runs before the superclass handles the change; with no listener set, only the
    // default handling runs.
    if (mOnScrollViewListener != null) {
      mOnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
    }

    super.onScrollChanged(l, t, oldl, oldt);

  }

  public void setOnScrollViewListener(OnScrollViewListener l) {

    mOnScrollViewListener = l;

  }

}
