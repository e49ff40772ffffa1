// Stand-in for Retrofit's Callback (obf. name g.f_2).
package g;

public interface f_2<T> {
    /** onResponse */
    void a(d_2<T> call, g0<T> response);

    /** onFailure */
    void a(d_2<T> call, Throwable t);
}
