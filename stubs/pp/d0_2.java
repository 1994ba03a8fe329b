// Renamed OkHttp class: stands for okhttp3.Response (v code, c0 message, Z isSuccessful, a body), delegating to it.
package pp;

import java.io.Closeable;

import okhttp3.Response;

public final class d0_2 implements Closeable {
    final Response response;

    d0_2(Response response) {
        this.response = response;
    }

    public int v() {
        return response.code();
    }

    public String c0() {
        return response.message();
    }

    public boolean Z() {
        return response.isSuccessful();
    }

    public okhttp3.ResponseBody a() {
        return response.body();
    }

    @Override
    public void close() {
        response.close();
    }
}
