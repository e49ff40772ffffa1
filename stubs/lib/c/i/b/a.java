// Stand-in for androidx.core ContextCompat (obf. c.i.b.a): getColor.
package c.i.b;

import android.content.Context;

public class a {

    public static int a(Context context, int colorResId) {
        return context.getColor(colorResId);
    }
}
