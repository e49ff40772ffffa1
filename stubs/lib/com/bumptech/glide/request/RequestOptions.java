// Stand-in for Glide's RequestOptions (real name; obf. twin d.b.a.r.f_2, whose obf. methods the
// app also calls on it). Options have no effect on the loader.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DecodeFormat;

import d.b.a.n.b_2;
import d.b.a.r.f_2;

public class RequestOptions extends f_2 {
    public RequestOptions format(DecodeFormat format) {
        a(b_2.valueOf(format.name()));
        return this;
    }
}
