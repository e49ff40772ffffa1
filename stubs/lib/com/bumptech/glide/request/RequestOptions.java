// Stand-in for Glide's RequestOptions. The loader has no cache, no placeholder and no
// transformations, so every option is accepted and has no effect.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DecodeFormat;

public class RequestOptions {
    public RequestOptions placeholder(int resourceId) {
        return this;
    }

    public RequestOptions format(DecodeFormat format) {
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestOptions centerCrop() {
        return this;
    }

    public RequestOptions fitCenter() {
        return this;
    }
}
