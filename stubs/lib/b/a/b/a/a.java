// Stand-in for the obf. font loader b.a.b.a.a (ResourcesCompat.getFont-like): Resources.getFont.
package b.a.b.a;

import android.content.Context;
import android.graphics.Typeface;

public class a {

    public static Typeface a(Context context, int fontResId) {
        return context.getResources().getFont(fontResId);
    }
}
