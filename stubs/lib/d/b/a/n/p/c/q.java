// Stand-in for one of Glide's bitmap transformations (obf. name d.b.a.n.p.c.q); the loader does
// not transform images.
package d.b.a.n.p.c;

public class q {
}
