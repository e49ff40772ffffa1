// Stand-in for Glide's Glide class: entry points that hand out request managers. There is no
// memory cache, so clearing and trimming have nothing to do.
package com.bumptech.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    private static final Glide GLIDE = new Glide();

    public static Glide get(Context context) {
        return GLIDE;
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager();
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever();
    }

    /**
     * A new manager on each call, tied to no lifecycle; the library's managers follow the
     * context's lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public void clearMemory() {
    }

    public void trimMemory(int level) {
    }
}
