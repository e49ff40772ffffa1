// Stand-in for androidx RecyclerView: lays out every item of its adapter in rows of the layout
// manager's span count (no recycling), scrolls its content vertically, rebinds on the adapter's
// notify calls, hands touches to item-touch listeners and tells scroll listeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int VERTICAL = 1;

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private float lastY;
    private boolean dragging;
    private int contentHeight;
    int layoutWidth, layoutHeight;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        layout.rv = this;
        sync();
    }

    public void setAdapter(Adapter adapter) {
        while (!holders.isEmpty()) remove(holders.size() - 1);
        if (this.adapter != null) this.adapter.rv = null;
        this.adapter = adapter;
        // A null adapter throws a NullPointerException here, unlike androidx, which takes null to
        // clear the list.
        adapter.rv = this;
        sync();
    }

    /**
     * Ignored here; every adapter change requests a new layout.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Ignored; no views are cached because none are recycled.
     */
    public void setItemViewCacheSize(int size) {
    }

    /**
     * Ignored, so item changes are never animated, unlike androidx, whose default is a
     * DefaultItemAnimator.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public RecycledViewPool getRecycledViewPool() {
        // A new pool on each call, unlike androidx, which returns the same pool until another is
        // set.
        return new RecycledViewPool();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        if (position < holders.size()) {
            View item = holders.get(position).itemView;
            scrollTo(0, item.getTop() - ((MarginLayoutParams) item.getLayoutParams()).topMargin - getPaddingTop());
        }
    }

    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) return i;
        }
        return -1;
    }

    int firstVisiblePosition() {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView.getBottom() > getScrollY() + getPaddingTop()) return i;
        }
        return -1;
    }

    // ---- items ----

    /** Brings the item views in line with the adapter: same count, same view types, all bound. */
    void sync() {
        int count = adapter == null || layout == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) remove(holders.size() - 1);
        for (int i = 0; i < count; i++) {
            if (i < holders.size()) {
                change(i);
            } else {
                insert(i);
            }
        }
        requestLayout();
    }

    void itemsChanged(int start, int count) {
        if (holders.size() != adapter.getItemCount()) {
            sync();
            return;
        }
        for (int i = start; i < start + count; i++) change(i);
        requestLayout();
    }

    void itemInserted(int position) {
        if (holders.size() + 1 != adapter.getItemCount()) {
            sync();
            return;
        }
        insert(position);
        requestLayout();
    }

    private ViewHolder create(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = adapter.onCreateViewHolder(this, type);
        holder.type = type;
        return holder;
    }

    private void insert(int position) {
        ViewHolder holder = create(position);
        holders.add(position, holder);
        addView(holder.itemView, position);
        adapter.onBindViewHolder(holder, position);
    }

    private void change(int position) {
        ViewHolder holder = holders.get(position);
        if (holder.type != adapter.getItemViewType(position)) {
            remove(position);
            insert(position);
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    private void remove(int position) {
        ViewHolder holder = holders.remove(position);
        removeView(holder.itemView);
        adapter.onViewRecycled(holder);
    }

    // ---- measure and layout ----

    private int spanCount() {
        return layout == null ? 1 : layout.spans();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        layoutWidth = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthSpec);
        layoutHeight = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightSpec);
        if (layout != null) layout.onLayoutChildren(new Recycler(), new State());
        // Items made before this pass (at setAdapter) are made again where onLayoutChildren() changed
        // their view type.
        for (int i = 0; i < holders.size() && i < adapter.getItemCount(); i++) {
            if (holders.get(i).type != adapter.getItemViewType(i)) change(i);
        }
        int span = spanCount();
        int column = Math.max(0, (layoutWidth - getPaddingLeft() - getPaddingRight()) / span);
        int total = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(column, MeasureSpec.EXACTLY),
                            lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            lp.topMargin + lp.bottomMargin, lp.height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (i % span == span - 1 || i == n - 1) {
                total += rowHeight;
                rowHeight = 0;
            }
        }
        contentHeight = total;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(total, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = spanCount();
        int column = Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight()) / span);
        int top = getPaddingTop();
        int rowHeight = 0;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + (i % span) * column + lp.leftMargin;
            child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(),
                    top + lp.topMargin + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (i % span == span - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
        scrollTo(0, getScrollY());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- scrolling ----

    @Override
    public void scrollTo(int x, int y) {
        // androidx ignores scrollTo and only logs; here it scrolls vertically, clamped to the
        // content height, and x is dropped.
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : scrollListeners) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    // ---- touches ----

    /** Hands the event to the item-touch listeners; true when one of them takes it. */
    private boolean dispatchItemTouch(MotionEvent e) {
        // Every event, not only the first, goes to each listener's onInterceptTouchEvent; androidx
        // sends the rest of a gesture taken by a listener to that listener's onTouchEvent.
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e)) return true;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getY() - lastY) > touchSlop) {
            lastY = e.getY();
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e)) return true;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // No fling: scrolling stops when the finger lifts, unlike androidx.
            scrollBy(0, (int) (lastY - e.getY()));
        }
        lastY = e.getY();
        return true;
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView rv;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public final void notifyDataSetChanged() {
            if (rv != null) rv.sync();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            if (rv != null) rv.itemsChanged(positionStart, itemCount);
        }

        public final void notifyItemInserted(int position) {
            if (rv != null) rv.itemInserted(position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView rv;

        int spans() {
            return 1;
        }

        /** The RecyclerView calls it in each layout pass before placing the items. */
        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public int getWidth() {
            return rv.layoutWidth;
        }

        public int getHeight() {
            return rv.layoutHeight;
        }

        public int getPaddingRight() {
            return rv.getPaddingRight();
        }

        public int getPaddingLeft() {
            return rv.getPaddingLeft();
        }

        public int getPaddingTop() {
            return rv.getPaddingTop();
        }

        public int getPaddingBottom() {
            return rv.getPaddingBottom();
        }
    }

    public abstract static class ItemAnimator {
    }

    /**
     * No onTouchEvent or onRequestDisallowInterceptTouchEvent, which androidx's interface also
     * declares.
     */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
    }

    /**
     * Only onScrolled; androidx also has onScrollStateChanged.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class Recycler {
    }

    public static class State {
    }

    public static class RecycledViewPool {
        /** Nothing is pooled here. */
        public void clear() {
        }
    }
}
