// Stand-in for Glide's DecodeFormat (real name; obf. twin d.b.a.n.b_2); the loader ignores it.
package com.bumptech.glide.load;

public enum DecodeFormat {
    PREFER_RGB_565
}
