// Stand-in for androidx.core.content.res.ResourcesCompat: getFont is Resources.getFont.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public class ResourcesCompat {

    public static Typeface getFont(Context context, int fontResId) {
        // Requires API 26, unlike androidx.
        return context.getResources().getFont(fontResId);
    }
}
