// Stand-in for Glide's RequestManagerRetriever (reached through Glide.getRetriever).
package com.bumptech.glide.manager;

import android.app.Fragment;

import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    public RequestManager get(Fragment fragment) {
        return new RequestManager();
    }
}
