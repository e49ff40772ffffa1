/*
 * Feeds every touch the RecyclerView intercepts into one GestureDetector, then reports the item
 * view under the finger with its adapter position. Taps are handled synchronously, inside
 * onInterceptTouchEvent. Long presses arrive later, from the detector's own callback.
 */
package app;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a list item into onItemClick and a long press into onItemLongClick.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public ItemClickListener listener;
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report true for the up event
                // that ends a tap, which is the only moment a click is sent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Called after the hold delay, with the press event, so the child is looked up
                // again at the press point. A press on a gap between items reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because the child is checked first, touches over no item never reach the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // Consuming the up event stops the RecyclerView from passing it on to the child.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }
}
