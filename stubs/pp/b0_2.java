// Renamed OkHttp class: stands for okhttp3.Request (h newBuilder, url, method, body; a_2 its Builder), delegating to it.
package pp;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class b0_2 {
    final Request request;

    b0_2(Request request) {
        this.request = request;
    }

    public a_2 h() {
        return new a_2(request.newBuilder());
    }

    public okhttp3.HttpUrl url() {
        return request.url();
    }

    public String method() {
        return request.method();
    }

    public RequestBody body() {
        return request.body();
    }

    /** Stands for Request.Builder: r url, d get, i method, g header, b build. */
    public static final class a_2 {
        private final Request.Builder builder;

        public a_2() {
            this(new Request.Builder());
        }

        a_2(Request.Builder builder) {
            this.builder = builder;
        }

        public a_2 r(String url) {
            builder.url(url);
            return this;
        }

        public a_2 d() {
            builder.get();
            return this;
        }

        public a_2 i(String method, RequestBody body) {
            builder.method(method, body);
            return this;
        }

        public a_2 g(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public b0_2 b() {
            return new b0_2(builder.build());
        }
    }
}
