// Renamed OkHttp class: stands for okhttp3.RequestBody (a its Companion, whose b is create(String, MediaType)).
package pp;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class c0_2 extends RequestBody {
    public static final a_2 a = new a_2();

    /** Stands for RequestBody.Companion. */
    public static final class a_2 {
        private a_2() {
        }

        public RequestBody b(String content, MediaType contentType) {
            return RequestBody.create(content, contentType);
        }
    }
}
