// Stand-in for one of Glide's bitmap transformations (obf. name d.b.a.n.p.c.j); the loader does
// not transform images.
package d.b.a.n.p.c;

public class j {
}
