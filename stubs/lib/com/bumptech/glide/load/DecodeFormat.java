// Stand-in for Glide's DecodeFormat; the loader ignores it.
package com.bumptech.glide.load;

/**
 * Only PREFER_RGB_565 of the library's formats.
 */
public enum DecodeFormat {
    PREFER_RGB_565
}
