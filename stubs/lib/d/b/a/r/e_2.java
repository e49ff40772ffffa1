// Stand-in for Glide's RequestListener (obf. name d.b.a.r.e_2). Returning true means the listener
// has dealt with the result itself, so the image is not set.
package d.b.a.r;

import d.b.a.n.n.r;

public interface e_2<R> {
    /** onLoadFailed */
    boolean a(r e, Object model, d.b.a.r.j.i<R> target, boolean isFirstResource);

    /** onResourceReady */
    boolean a(R resource, Object model, d.b.a.r.j.i<R> target, d.b.a.n.a dataSource, boolean isFirstResource);
}
