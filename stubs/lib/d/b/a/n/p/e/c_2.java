// Stand-in for Glide's DrawableTransitionOptions (obf. name d.b.a.n.p.e.c_2); images appear
// without a transition.
package d.b.a.n.p.e;

public class c_2 {
    /** withCrossFade() */
    public static c_2 a() {
        return new c_2();
    }
}
