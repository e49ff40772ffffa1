// Stand-in for androidx.activity.OnBackPressedDispatcher: no callbacks are registered by the app,
// so a back press runs the activity's default back handling (the fallback).
package androidx.activity;

public class OnBackPressedDispatcher {

    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    /**
     * Always runs the fallback; androidx tries enabled callbacks first.
     */
    public void onBackPressed() {
        fallbackOnBackPressed.run();
    }
}
