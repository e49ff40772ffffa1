// Stand-in for Glide's GlideException (obf. name d.b.a.n.n.r): why an image failed to load.
package d.b.a.n.n;

public class r extends Exception {
    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
