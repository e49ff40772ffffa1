// Stand-in for androidx.appcompat.app.ActionBar: the obf. setters the app calls, handed on to the
// platform action bar (the activity's Toolbar).
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Obf. setDisplayHomeAsUpEnabled(boolean). */
    public void d(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Obf. setDisplayShowTitleEnabled(boolean). */
    public void e(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }
}
