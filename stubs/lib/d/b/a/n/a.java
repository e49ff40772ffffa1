// Stand-in for Glide's DataSource (obf. name d.b.a.n.a): where a loaded image came from.
package d.b.a.n;

public enum a {
    LOCAL,
    REMOTE
}
