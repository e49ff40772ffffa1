// Stand-in for Glide's Glide class (real name; the app mostly uses the obf. twin d.b.a.b_2).
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return d.b.a.b_2.c(context);
    }
}
