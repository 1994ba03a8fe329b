package http;

import app.net.HttpRepository;
import app.net.url.ApiFactory;

import gq.u_2;
import pp.z_2;

/**
 * Member injection of HttpRepository: the Retrofit instance, the OkHttp client and the ApiFactory.
 */
public final class HttpRepositoryInjector {
    private HttpRepositoryInjector() {
    }

    public static void injectConverter(HttpRepository instance, u_2 retrofit) {
        instance.mRetrofit = retrofit;
    }

    public static void injectClient(HttpRepository instance, z_2 client) {
        instance.mOkHttpClient = client;
    }

    public static void injectApiFactory(HttpRepository instance, ApiFactory apiFactory) {
        instance.mApiHolder = apiFactory;
    }
}
