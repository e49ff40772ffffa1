// Stand-in for androidx.multidex.MultiDex: install does nothing (no multidex here).
package androidx.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
