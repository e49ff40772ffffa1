// Stand-in for androidx.core.content.ContextCompat: getColor.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int colorResId) {
        // No pre-API-23 fallback, unlike androidx.
        return context.getColor(colorResId);
    }
}
