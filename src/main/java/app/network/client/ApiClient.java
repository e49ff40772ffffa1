package app.network.client;

import d.d.c.j;

import g.h0;

import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class ApiClient {
    public static h0.b_2 retrofitBuilder;
    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    static {
        h0.b_2 builder = new h0.b_2();
        builder.a("http://www.game-service.example/api.php/");
        j gson = new j();
        g.m0.a.a converterFactory = new g.m0.a.a(gson);
        builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        retrofitBuilder = builder;
        // With the JVM property api.url (e.g. http://127.0.0.1:8080) every request goes to that server.
        httpClientBuilder.addInterceptor(chain -> {
            String apiUrl = System.getProperty("api.url");
            if (apiUrl == null) return chain.proceed(chain.request());
            HttpUrl target = HttpUrl.get(apiUrl);
            return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build());
        });
    }
}
