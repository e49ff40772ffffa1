// Stand-in for Glide's RequestBuilder (real name): the real-named calls on the obf. twin d.b.a.i.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import d.b.a.i;
import d.b.a.r.f_2;

public class RequestBuilder<TranscodeType> extends i<TranscodeType> {
    RequestBuilder(Object model) {
        super(model);
    }

    public RequestBuilder<TranscodeType> transition(DrawableTransitionOptions options) {
        a(options);
        return this;
    }

    public RequestBuilder<TranscodeType> apply(f_2 options) {
        a(options);
        return this;
    }

    public void into(ImageView view) {
        a(view);
    }
}
