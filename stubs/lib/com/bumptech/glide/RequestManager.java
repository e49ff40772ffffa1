// Stand-in for Glide's RequestManager, under its real name for both the real calls (load) and the
// obfuscated ones (a): starts image requests for a URL or a drawable resource id.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import d.b.a.i;

public class RequestManager {
    public RequestBuilder<Drawable> load(String url) {
        return a(url);
    }

    /** load(url) */
    public RequestBuilder<Drawable> a(String url) {
        return new RequestBuilder<>(url);
    }

    /** load(resId) */
    public RequestBuilder<Drawable> a(int resId) {
        return new RequestBuilder<>(resId);
    }

    /** clear(view) */
    public void a(View view) {
        i.clear(view);
    }
}
