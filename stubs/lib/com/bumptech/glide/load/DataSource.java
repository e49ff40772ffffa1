// Stand-in for Glide's DataSource: where a loaded image came from.
package com.bumptech.glide.load;

/**
 * Only two of the library's sources; there are no cache sources here.
 */
public enum DataSource {
    LOCAL,
    REMOTE
}
