// Stand-in for BottomBar: a row of tabs (icon and title) read from the <tabs> file named by its
// app:bb_tabXmlResource attribute (<tab id="@+id/.." title=".." icon="@drawable/.."/>). The first
// tab starts selected; selecting another tab tells the OnTabSelectListener, which is also told
// of the selected tab when it is set.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private final List<Integer> tabIds = new ArrayList<>();
    private int selected = -1;
    private OnTabSelectListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only bb_tabXmlResource is read here, while the library also reads other bb_ attributes,
        // such as bb_activeTabColor.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) readTabs(attrs.getAttributeResourceValue(i, 0));
        }
        select(0);
    }

    private void readTabs(int xmlRes) {
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    // Each tab keeps only its id, title and icon here, while the library also
                    // reads per-tab colour attributes, such as activeColor and inActiveColor.
                    addTab(parser.getAttributeResourceValue(null, "id", 0), parser.getAttributeValue(null, "title"),
                            parser.getAttributeResourceValue(null, "icon", 0));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void addTab(int id, String title, int icon) {
        int index = tabIds.size();
        tabIds.add(id);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(pad, pad, pad, pad);
        tab.setAlpha(0.6f);
        ImageView image = new ImageView(getContext());
        image.setImageResource(icon);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        tab.addView(image, new LayoutParams(size, size));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        tab.addView(text);
        tab.setOnClickListener(v -> select(index));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void select(int index) {
        // Tapping the selected tab does nothing here, while the library tells an
        // OnTabReselectListener, if one is set.
        if (index == selected) return;
        selected = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(i == index ? 1f : 0.6f);
        if (listener != null) listener.onTabSelected(tabIds.get(index));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        listener.onTabSelected(tabIds.get(selected));
    }

    public void setDefaultTab(int tabResId) {
        select(tabIds.indexOf(tabResId));
    }
}
