// Stand-in for material NavigationView: a scrolling list of the items of the menu named by its
// app:menu attribute; tapping an item tells the OnNavigationItemSelectedListener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(scroll);
        Menu menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Only the menu attribute is read; the library's header and other attributes are
            // ignored.
            if ("menu".equals(attrs.getAttributeName(i))) new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
        }
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            // Only titles are shown: no icons, groups, submenus or checked state as in the
            // library.
            row.setText(item.getTitle());
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> listener.onNavigationItemSelected(item));
            list.addView(row);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
