/*
 * Holds two shared static builders: a Retrofit builder preset with the base URL and a Gson
 * converter, and an OkHttp builder carrying a redirecting interceptor. Both are filled in the
 * static initializer when the class is first accessed.
 */
package app.network.client;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Retrofit.Builder retrofitBuilder;
    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires a base URL ending in a slash; the trailing slash keeps relative paths
        // under it.
        builder.baseUrl("http://www.game-service.example/api.php/");
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        retrofitBuilder = builder;
        // With the JVM property api.url (e.g. http://127.0.0.1:8080) every request goes to that server.
        httpClientBuilder.addInterceptor(chain -> {
            String apiUrl = System.getProperty("api.url");
            if (apiUrl == null) return chain.proceed(chain.request());
            // HttpUrl.get throws IllegalArgumentException on a malformed value, so a bad property
            // makes every request fail.
            HttpUrl target = HttpUrl.get(apiUrl);
            // Only the scheme, host and port are replaced; the path and query of the original
            // request are kept.
            return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build());
        });
    }
}
