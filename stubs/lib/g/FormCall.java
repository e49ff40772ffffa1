// Stand-in for Retrofit's OkHttpCall, the g.d_2 that g.h0 hands out: one form POST sent with OkHttp.
// Its reply is read as text; a 2xx reply is decoded into the body type. Callbacks run on the main
// thread; a network or decoding error goes to onFailure.
package g;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Callback;
import retrofit2.Response;

class FormCall<T> implements d_2<T> {
    private final OkHttpClient client;
    private final Request request;
    private final g.m0.a.a converter;
    private final Type bodyType;
    private final okhttp3.Call call;

    FormCall(OkHttpClient client, Request request, g.m0.a.a converter, Type bodyType) {
        this.client = client;
        this.request = request;
        this.converter = converter;
        this.bodyType = bodyType;
        this.call = client.newCall(request);
    }

    @Override
    public void a(f_2<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                try {
                    g0<T> result = read(response);
                    main.post(() -> callback.a(FormCall.this, result));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> callback.a(FormCall.this, e));
                }
            }

            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                main.post(() -> callback.a(FormCall.this, e));
            }
        });
    }

    @Override
    public void enqueue(Callback<T> callback) {
        a(new f_2<T>() {
            @Override
            public void a(d_2<T> call, g0<T> response) {
                callback.onResponse(call, response.asResponse());
            }

            @Override
            public void a(d_2<T> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    @Override
    public Response<T> execute() throws IOException {
        return read(call.execute()).asResponse();
    }

    @SuppressWarnings("unchecked")
    private g0<T> read(okhttp3.Response response) throws IOException {
        String text;
        try (okhttp3.ResponseBody body = response.body()) {
            text = body.string();
        }
        return response.isSuccessful()
                ? new g0<>(response, (T) converter.decode(text, bodyType), null)
                : new g0<>(response, null, text);
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public FormCall<T> clone() {
        return new FormCall<>(client, request, converter, bodyType);
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Timeout timeout() {
        return call.timeout();
    }
}
