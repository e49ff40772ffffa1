// Stand-in for androidx.core.app.ActivityOptionsCompat and its implementation over
// android.app.ActivityOptions (ActivityOptionsCompat.ActivityOptionsCompatImpl).
package androidx.core.app;

import android.app.ActivityOptions;
import android.os.Bundle;

public class ActivityOptionsCompat {

    /**
     * Public here; androidx keeps this constructor protected.
     */
    public ActivityOptionsCompat() {
    }

    /** No options. */
    public Bundle toBundle() {
        return null;
    }

    public static class ActivityOptionsCompatImpl extends ActivityOptionsCompat {

        private final ActivityOptions options;

        public ActivityOptionsCompatImpl(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle toBundle() {
            return options.toBundle();
        }
    }
}
