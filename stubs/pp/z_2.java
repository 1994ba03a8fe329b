// Renamed OkHttp class: stands for okhttp3.OkHttpClient (c newCall, F newBuilder; a_2 its Builder).
package pp;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class z_2 extends OkHttpClient {
    public z_2() {
    }

    z_2(OkHttpClient.Builder builder) {
        super(builder);
    }

    public e_2 c(b0_2 request) {
        return new e_2(newCall(request.request));
    }

    public a_2 F() {
        return new a_2(newBuilder());
    }

    /**
     * Stands for OkHttpClient.Builder: a addInterceptor, c connectTimeout, H readTimeout, Q writeTimeout,
     * P sslSocketFactory, b build.
     */
    public static final class a_2 {
        private final OkHttpClient.Builder builder;

        public a_2() {
            this(new OkHttpClient.Builder());
        }

        a_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public a_2 a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public a_2 c(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 H(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a_2 Q(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public a_2 P(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }

        public z_2 b() {
            return new z_2(builder);
        }
    }
}
