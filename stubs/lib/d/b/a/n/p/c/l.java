// Stand-in for Glide's DownsampleStrategy (obf. name d.b.a.n.p.c.l); the loader does not downsample.
package d.b.a.n.p.c;

public abstract class l {
    public static final l a = new l() {};
    public static final l b = new l() {};
}
