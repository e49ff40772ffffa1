package c.v;

import app.network.client.ApiClient;

import g.h0;

/**
 * The app's API client: built once from ApiClient's settings; a(Class) on it makes a service.
 */
public class b0 {

    public static h0 client;

    public static h0 a() {
        if (client == null) {
            client = ApiClient.retrofitBuilder.a(ApiClient.httpClientBuilder.build()).a();
        }
        return client;
    }
}
