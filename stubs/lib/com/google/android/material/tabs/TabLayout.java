// Stand-in for material TabLayout: a HorizontalScrollView holding a row of tabs, one per page of a
// ViewPager, titled from the pager's adapter. Tapping a tab moves the pager; a page change selects
// the tab and scrolls it into view, telling the OnTabSelectedListeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabReselected(Tab tab);

        void onTabUnselected(Tab tab);
    }

    public static class Tab {
        /**
         * A public field here; the library's Tab exposes its position through getPosition().
         */
        public int position;
    }

    /** The row of tab views; each tab is a LinearLayout whose child 0 is its title. */
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;
    /** Set on selecting a tab: the next layout pass scrolls the strip to it. */
    private boolean reveal;
    private ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                populate();
            }
        });
        pager.addOnPageChangeListener(this::select);
        populate();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void populate() {
        PagerAdapter adapter = pager.getAdapter();
        while (tabs.size() < adapter.getCount()) addTab();
        for (int i = 0; i < tabs.size(); i++) {
            ((TextView) ((ViewGroup) strip.getChildAt(i)).getChildAt(0)).setText(adapter.getPageTitle(i));
        }
        if (pager.getCurrentItem() != selected) select(pager.getCurrentItem());
    }

    private void addTab() {
        Tab tab = new Tab();
        tab.position = tabs.size();
        tabs.add(tab);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout view = new LinearLayout(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setAlpha(0.6f);
        TextView title = new TextView(getContext());
        title.setAllCaps(true);
        view.addView(title);
        // Another tab moves the pager, whose page change selects the tab; the selected one is reselected.
        view.setOnClickListener(v -> {
            if (tab.position == selected) select(tab.position);
            else pager.setCurrentItem(tab.position);
        });
        strip.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
    }

    private void select(int position) {
        if (position == selected) {
            for (OnTabSelectedListener listener : listeners) listener.onTabReselected(tabs.get(position));
            return;
        }
        int old = selected;
        selected = position;
        reveal = true;
        requestLayout();
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Selection is shown by alpha only; the library draws an indicator under the selected
            // tab.
            strip.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
        if (old >= 0) {
            for (OnTabSelectedListener listener : listeners) listener.onTabUnselected(tabs.get(old));
        }
        for (OnTabSelectedListener listener : listeners) listener.onTabSelected(tabs.get(position));
    }

    /** Centres the selected tab in view, as far as the strip goes, once the tabs have their places. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (reveal) {
            reveal = false;
            View tab = strip.getChildAt(selected);
            // Jumps to the position; the library animates the scroll.
            scrollTo(tab.getLeft() + (tab.getWidth() - getWidth()) / 2, 0);
        }
    }
}
