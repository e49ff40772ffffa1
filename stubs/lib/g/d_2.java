// Stand-in for Retrofit's Call (obf. name g.d_2). It is also a retrofit2.Call, so the app's calls
// under both names reach one object: a(callback) and enqueue(callback) both send the request.
package g;

public interface d_2<T> extends retrofit2.Call<T> {
    /** enqueue(callback): the callback is called on the main thread. */
    void a(f_2<T> callback);
}
