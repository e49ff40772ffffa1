// Stand-in for Glide's RequestManagerRetriever (unnamed in the app; reached through d.b.a.b_2.b).
package com.bumptech.glide.manager;

import android.app.Fragment;

import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    /** get(fragment) */
    public RequestManager a(Fragment fragment) {
        return new RequestManager();
    }
}
