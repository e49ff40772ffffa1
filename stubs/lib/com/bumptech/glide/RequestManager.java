// Stand-in for Glide's RequestManager: starts image requests for a URL or a drawable resource id.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

public class RequestManager {
    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(url);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<>(resourceId);
    }

    public void clear(View view) {
        RequestBuilder.clear(view);
    }
}
