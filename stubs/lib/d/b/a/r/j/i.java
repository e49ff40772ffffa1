// Stand-in for Glide's Target (obf. name d.b.a.r.j.i): only handed to request listeners.
package d.b.a.r.j;

public interface i<R> {
}
