package app.network.client;

import d.d.c.j;

import g.h0;

import java.util.Objects;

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
    }
}
