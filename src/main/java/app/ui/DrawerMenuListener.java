/*
 * Handles taps in the navigation drawer of MainActivity2. Each known item performs its action,
 * closes the drawer and returns true to report that it handled the tap. Any other item is simply
 * left checked.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import app.constants.AppConstants;
import app.main.MainApplication;
import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.startup.MainActivity2;
import com.google.android.material.navigation.NavigationView;

public class DrawerMenuListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity2 activity;

    public DrawerMenuListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.nav_share: {
                // The text passed here is the message body for the activity's share sheet.
                activity.shareText("Share with",
                        "Hi , install Top Clasher Pro and get best bases for clash of clans :\n" + "https://play.google.com/store/apps/details?id=com.welreria.clashbaselayoutslink");
                activity.drawerLayout.closeDrawers();
                return true;
            }

            // The question and free-resource items only close the drawer and perform no other
            // action.
            case R.id.nav_question: {
                activity.drawerLayout.closeDrawers();
                return true;
            }

            case R.id.nav_free_resource: {
                activity.drawerLayout.closeDrawers();
                return true;
            }

            // Besides opening the rating flow, this records in both preferences and memory that
            // the user chose to rate.
            case R.id.nav_rate: {
                activity.rateApp();
                // commit() writes KEY_rate synchronously before rateState is set to 1 in
                // memory.
                MainApplication.editor.putInt("KEY_rate", 1);
                MainApplication.editor.commit();
                AppConstants.rateState = 1;
                activity.drawerLayout.closeDrawers();
                return true;
            }

            case R.id.nav_privacy_policy: {
                // ACTION_VIEW hands the URL to whatever app can open it. If no app can,
                // startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/privacy-policy/privacy_policy.html"));
                activity.startActivity(intent);
                activity.drawerLayout.closeDrawers();
                return true;
            }
            // Whatever the toggle does, the item ends up checked because of the unconditional
            // setChecked(true) at the end.
            default: {
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                menuItem.setChecked(true);
                return true;
            }
        }
    }

}
