// Stand-in for Retrofit's Response (obf. name g.g0): the HTTP response and its decoded body.
package g;

import okhttp3.ResponseBody;

public class g0<T> {
    /** The decoded body; null when the status is not 2xx. */
    public final T b;
    private final okhttp3.Response raw;
    private final String errorText;

    g0(okhttp3.Response raw, T body, String errorText) {
        this.raw = raw;
        this.b = body;
        this.errorText = errorText;
    }

    /** isSuccessful(): a 2xx status. */
    public boolean a() {
        return raw.isSuccessful();
    }

    /** The same response under Retrofit's real name. */
    retrofit2.Response<T> asResponse() {
        return a() ? retrofit2.Response.success(b, raw)
                : retrofit2.Response.error(ResponseBody.create(null, errorText), raw);
    }
}
