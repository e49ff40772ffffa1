// Stand-in for BadgedTabLayout: a TabLayout with a small badge text beside each tab's title
// (a(index, text) = setBadgeText; null hides the badge) and a font for the titles.
package com.rahimlis.badgedtablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class BadgedTabLayout extends TabLayout {

    private final SparseArray<String> badges = new SparseArray<>();
    private Typeface font;

    public BadgedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        for (int i = 0; i < tabCount(); i++) decorate(i);
    }

    /** setBadgeText */
    public void a(int index, String text) {
        badges.put(index, text);
        if (index < tabCount()) decorate(index);
    }

    public void setTabFont(Typeface typeface) {
        font = typeface;
        for (int i = 0; i < tabCount(); i++) decorate(i);
    }

    private int tabCount() {
        return ((ViewGroup) getChildAt(0)).getChildCount();
    }

    /** Puts the font on tab i's title and shows or hides its badge (the tab's child 1, made on first use). */
    private void decorate(int i) {
        LinearLayout tab = (LinearLayout) ((ViewGroup) getChildAt(0)).getChildAt(i);
        if (font != null) ((TextView) tab.getChildAt(0)).setTypeface(font);
        if (tab.getChildCount() < 2) {
            float density = getResources().getDisplayMetrics().density;
            TextView badge = new TextView(getContext());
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
        String text = badges.get(i);
        badge.setText(text);
        badge.setVisibility(text == null ? GONE : VISIBLE);
    }
}
