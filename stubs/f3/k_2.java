// Renamed OkHttp class: stands for okhttp3.OkHttpClient, as handed to the image loader.
package f3;

import okhttp3.OkHttpClient;

public class k_2 extends OkHttpClient {
}
