// Stand-in for Glide's RequestOptions (obf. name d.b.a.r.f_2). The loader has no cache, no
// placeholder and no transformations, so every option is accepted and has no effect.
package d.b.a.r;

import d.b.a.n.p.c.l;

public class f_2 {
    /** placeholder(resId) */
    public f_2 a(int resId) {
        return this;
    }

    /** format(format) */
    public f_2 a(d.b.a.n.b_2 format) {
        return this;
    }

    /** skipMemoryCache(skip) */
    public f_2 a(boolean skip) {
        return this;
    }

    /** transform(strategy, transformation): the transformation is a d.b.a.n.p.c.q or .j. */
    public f_2 c(l strategy, Object transformation) {
        return this;
    }
}
