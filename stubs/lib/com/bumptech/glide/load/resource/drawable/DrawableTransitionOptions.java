// Stand-in for Glide's DrawableTransitionOptions (real name; obf. twin d.b.a.n.p.e.c_2); images
// appear without a transition.
package com.bumptech.glide.load.resource.drawable;

import d.b.a.n.p.e.c_2;

public class DrawableTransitionOptions extends c_2 {
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
