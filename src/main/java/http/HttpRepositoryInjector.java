/*
 * Completes an HttpRepository by assigning its Retrofit, OkHttp client and ApiFactory fields
 * directly, one field per call. The calls touch separate fields, so any order works, and no
 * argument is checked for null.
 */
package http;

import app.net.HttpRepository;
import app.net.url.ApiFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Member injection of HttpRepository: the Retrofit instance, the OkHttp client and the ApiFactory.
 */
public final class HttpRepositoryInjector {
    private HttpRepositoryInjector() {
    }

    public static void injectConverter(HttpRepository instance, Retrofit retrofit) {
        instance.mRetrofit = retrofit;
    }

    public static void injectClient(HttpRepository instance, OkHttpClient client) {
        instance.mOkHttpClient = client;
    }

    public static void injectApiFactory(HttpRepository instance, ApiFactory apiFactory) {
        instance.mApiHolder = apiFactory;
    }
}
