// Stand-in for androidx.core ActivityOptionsCompat (obf. c.i.a.b_2) and its implementation over
// android.app.ActivityOptions (obf. c.i.a.b_2.a).
package c.i.a;

import android.app.ActivityOptions;
import android.os.Bundle;

public class b_2 {

    public b_2() {
    }

    /** Obf. toBundle(): no options. */
    public Bundle a() {
        return null;
    }

    public static class a extends b_2 {

        private final ActivityOptions options;

        public a(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle a() {
            return options.toBundle();
        }
    }
}
