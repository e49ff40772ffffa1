/*
 * Builds one shared Retrofit lazily on the first getClient call, from ApiClient's builders. Later
 * calls return that same instance, so changes made to the builders afterwards have no effect.
 */
package app.network.client;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

/**
 * The app's Retrofit client: built once from ApiClient's settings; create(Class) on it makes a service.
 * Its callbacks run on the main thread, as Retrofit's Android platform does on a device.
 */
public class RetrofitClient {

    public static Retrofit client;

    public static Retrofit getClient() {
        if (client == null) {
            client = ApiClient.retrofitBuilder.client(ApiClient.httpClientBuilder.build())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return client;
    }
}
