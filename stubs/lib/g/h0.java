// Stand-in for Retrofit (obf. name g.h0). a(service) gives a proxy of the interface: each method
// (all are marked @MethodLabel) is a form POST to the URL of its @ParameterTag parameter, with one
// field per @p parameter, sent with OkHttp; the reply is decoded by the converter into the
// method's g.d_2<type> argument.
package g;

import app.annotations.ParameterTag;
import app.annotations.p;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class h0 {
    private final HttpUrl baseUrl;
    private final OkHttpClient client;
    private final g.m0.a.a converter;

    h0(HttpUrl baseUrl, OkHttpClient client, g.m0.a.a converter) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.converter = converter;
    }

    /** create(service) */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> call(method, args));
    }

    private d_2<?> call(Method method, Object[] args) {
        String url = null;
        FormBody.Builder form = new FormBody.Builder();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int k = 0; k < args.length; k++) {
            for (Annotation annotation : annotations[k]) {
                if (annotation instanceof ParameterTag) {
                    url = (String) args[k];
                } else if (annotation instanceof p) {
                    form.add(((p) annotation).value(), String.valueOf(args[k]));
                }
            }
        }
        Request request = new Request.Builder().url(baseUrl.resolve(url)).post(form.build()).build();
        Type bodyType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new FormCall<>(client, request, converter, bodyType);
    }

    /** Stand-in for Retrofit.Builder (obf. name g.h0.b_2). */
    public static class b_2 {
        /** converterFactories; the first one decodes the replies. */
        public final List<g.m0.a.a> d = new ArrayList<>();
        private String baseUrl;
        private OkHttpClient client;

        /** baseUrl(url) */
        public b_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** client(client) */
        public b_2 a(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /** build() */
        public h0 a() {
            return new h0(HttpUrl.get(baseUrl), client, d.get(0));
        }
    }
}
