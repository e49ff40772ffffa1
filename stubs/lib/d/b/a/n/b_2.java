// Stand-in for Glide's DecodeFormat (obf. name d.b.a.n.b_2); the loader ignores it.
package d.b.a.n;

public enum b_2 {
    PREFER_RGB_565
}
