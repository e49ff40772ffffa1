// Stand-in for androidx.viewpager.widget.ViewPager: shows one page at a time (the current one).
// Each page gets a child container with a generated id, filled by the adapter; pages within the
// offscreen limit of the current one are built. On the adapter's notifyDataSetChanged(), pages
// whose getItemPosition(Object) is -2 are rebuilt.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private PagerAdapter adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;
    private final List<FrameLayout> containers = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            for (int position = 0; position < items.size(); position++) {
                Object item = items.get(position);
                if (item != null && adapter.getItemPosition(item) == -2) {
                    items.set(position, adapter.instantiateItem(containers.get(position), position));
                }
            }
            populate();
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** The app sets it before the adapter, which builds the pages. */
    public void setOffscreenPageLimit(int limit) {
        // Stored as given, with no rebuild; the library raises a limit below 1 to 1 and
        // repopulates.
        offscreenPageLimit = limit;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // Taken unclamped and announced even if unchanged; the library clamps it and skips an
        // unchanged page.
        currentItem = item;
        populate();
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Adds a container per page, shows the current one and builds the pages in reach of it. */
    private void populate() {
        int count = adapter.getCount();
        while (containers.size() < count) {
            FrameLayout container = new FrameLayout(getContext());
            container.setId(View.generateViewId());
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            containers.add(container);
            items.add(null);
        }
        for (int position = 0; position < count; position++) {
            containers.get(position).setVisibility(position == currentItem ? VISIBLE : GONE);
            // Pages out of reach are never destroyed; the library calls destroyItem on them.
            if (items.get(position) == null && Math.abs(position - currentItem) <= offscreenPageLimit) {
                items.set(position, adapter.instantiateItem(containers.get(position), position));
            }
        }
    }
}
