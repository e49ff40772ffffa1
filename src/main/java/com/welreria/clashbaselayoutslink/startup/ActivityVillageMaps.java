/*
 * Builds a collapsing-toolbar screen with a tab strip over a pager of map pages. onCreate wires
 * the back arrow to onBackPressed, hooks a scrim listener to the app bar, and gives the floating
 * button a snackbar. It then stores its tab layout, pager and floating button in
 * ActivityVillageMaps2's static fields, so whichever screen ran onCreate last owns those shared
 * references. Only after that does it attach a MapsPagerAdapter and link the tabs to the pager.
 */
package com.welreria.clashbaselayoutslink.startup;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.welreria.clashbaselayoutslink.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

import app.base.core.adapter.MapsPagerAdapter;
import app.ui.ScrimToggleListener;

public class ActivityVillageMaps extends AppCompatActivity {

    public Toolbar toolbar;


    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MapsPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_maps);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsiongToolbar);
        // The title is set to a single space so the collapsing header shows no visible text.
        collapsingToolbarLayout.setTitle(" ");

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new ScrimToggleListener(this,collapsingToolbarLayout));

        final Handler handle = new Handler();


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Snackbar snackbar = Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG);

                // The first child of the snackbar view is cast to SnackbarContentLayout to reach
                // its action button. Because text is the constant "Action", the emptiness test
                // always passes, so the button is always hidden and its click listener is cleared.
                TextView btn_undo = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
                CharSequence text = "Action";
                if (!TextUtils.isEmpty(text))
                    btn_undo.setVisibility(View.GONE);
                btn_undo.setOnClickListener(null);
                snackbar.hasAction = false;

                snackbar.show();
            }
        });

        // The cast requires the view with id tabLayout in this layout to be a BadgedTabLayout, or
        // it throws ClassCastException; these assignments overwrite whatever ActivityVillageMaps2
        // stored there.
        ActivityVillageMaps2.mainTabLayout = (BadgedTabLayout) tabLayout;
        ActivityVillageMaps2.mainViewPager = viewPager;
        ActivityVillageMaps2.floatingButton = fab;
        pagerAdapter = new MapsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager runs after setAdapter so the tabs are built from the adapter's pages
        // and their titles.
        tabLayout.setupWithViewPager(viewPager);
    }

}
