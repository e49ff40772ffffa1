// Stand-in for Glide's Target: only handed to request listeners.
package com.bumptech.glide.request.target;

/**
 * No methods here; the library's Target declares load and size callbacks.
 */
public interface Target<R> {
}
