// Stand-in for BadgedTabLayout: a TabLayout with a small badge text beside each tab's title
// (setBadgeText; null hides the badge) and a font for the titles.
package com.rahimlis.badgedtablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class BadgedTabLayout extends TabLayout {

    public BadgedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The badge is the tab's child 1, made on first use. */
    public void setBadgeText(int index, String text) {
        LinearLayout tab = tab(index);
        if (tab.getChildCount() < 2) {
            float density = getResources().getDisplayMetrics().density;
            TextView badge = new TextView(getContext());
            // The badge's colours and text size are fixed here, while the library lets its badge
            // attributes set them.
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(11);
            badge.setPadding((int) (5 * density), 0, (int) (5 * density), 0);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            background.setCornerRadius(8 * density);
            badge.setBackground(background);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginStart((int) (4 * density));
            tab.addView(badge, lp);
        }
        TextView badge = (TextView) tab.getChildAt(1);
        badge.setText(text);
        badge.setVisibility(text == null ? GONE : VISIBLE);
    }

    /** Sets the font of the tabs' titles (the tabs are made by setupWithViewPager, before this). */
    public void setTabFont(Typeface typeface) {
        for (int i = 0; i < ((ViewGroup) getChildAt(0)).getChildCount(); i++) {
            ((TextView) tab(i).getChildAt(0)).setTypeface(typeface);
        }
    }

    /** Tab i of the tab row (child 0); each tab's child 0 is its title. */
    private LinearLayout tab(int i) {
        return (LinearLayout) ((ViewGroup) getChildAt(0)).getChildAt(i);
    }
}
