/*
 * Shows a tabbed screen of unit pages. onCreate inflates the layout, sets up the toolbar, resets
 * the shared ActivityVillageMaps2.layoutMode, and connects a ViewPager filled by ArmyTabsAdapter
 * to the TabLayout so each adapter page gets its own tab. The toolbar's navigation icon goes
 * through the same back handling as the system back key.
 */
package com.welreria.clashbaselayoutslink.units;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.units.ui.ArmyTabsAdapter;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.startup.ActivityVillageMaps2;
import com.google.android.material.tabs.TabLayout;

public class ActivityBuilderBaseUnits extends AppCompatActivity {
    public Toolbar toolbar;
    public ViewPager viewPager;
    public ArmyTabsAdapter pagerAdapter;
    /**
     * Static, so every onCreate reassigns it and it holds the tab strip of the most recently
     * created instance.
     */
    public static TabLayout tabLayout;

    @Override
    public void onBackPressed() {
        // Goes through the dispatcher, so registered back callbacks run first and the default
        // finish happens only if none handles it.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_builder_base_units);
        initToolbar();
        // Shared static state: any screen reading ActivityVillageMaps2.layoutMode sees 0 once this
        // screen has been created.
        ActivityVillageMaps2.layoutMode=0;
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ArmyTabsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
