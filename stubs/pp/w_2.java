// Renamed OkHttp class: stands for okhttp3.Interceptor (a is intercept; a_2 its Chain).
package pp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface w_2 extends Interceptor {
    d0_2 a(a_2 chain) throws IOException;

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return a(new a_2(chain)).response;
    }

    /** Stands for Interceptor.Chain: b request, a proceed. */
    final class a_2 {
        private final Interceptor.Chain chain;

        a_2(Interceptor.Chain chain) {
            this.chain = chain;
        }

        public b0_2 b() {
            return new b0_2(chain.request());
        }

        public d0_2 a(b0_2 request) throws IOException {
            return new d0_2(chain.proceed(request.request));
        }
    }
}
