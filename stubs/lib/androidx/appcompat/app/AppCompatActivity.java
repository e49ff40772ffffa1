// Stand-in for androidx.appcompat.app.AppCompatActivity: the support action bar is the platform's
// (Activity.setActionBar with the Toolbar, which is an android.widget.Toolbar).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null here, a new wrapper each call; androidx may return null.
        return new ActionBar(getActionBar());
    }

    public void supportFinishAfterTransition() {
        finishAfterTransition();
    }
}
