// Renamed Retrofit class: stands for retrofit2.Retrofit (d newBuilder, b create; b_2 its Builder), delegating to it.
package gq;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class u_2 {
    private final Retrofit retrofit;

    u_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public b_2 d() {
        return new b_2(retrofit.newBuilder());
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    /** Stands for Retrofit.Builder: a addConverterFactory, b baseUrl, f client, d build. */
    public static final class b_2 {
        private final Retrofit.Builder builder;

        public b_2() {
            this(new Retrofit.Builder());
        }

        b_2(Retrofit.Builder builder) {
            this.builder = builder;
        }

        public b_2 a(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public b_2 b(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public b_2 f(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        public u_2 d() {
            return new u_2(builder.build());
        }
    }
}
