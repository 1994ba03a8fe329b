// Renamed OkHttp class: stands for okhttp3.Call (A is execute), delegating to it.
package pp;

import java.io.IOException;

import okhttp3.Call;

public final class e_2 {
    private final Call call;

    e_2(Call call) {
        this.call = call;
    }

    public d0_2 A() throws IOException {
        return new d0_2(call.execute());
    }
}
