// Stand-in for androidx.multidex MultiDex (obf. c.r.a): install does nothing (no multidex here).
package c.r;

import android.content.Context;

public class a {

    public static void b(Context context) {
    }
}
