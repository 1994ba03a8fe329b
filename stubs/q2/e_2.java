// Renamed Coil class: stands for coil.ImageLoader (a_2 its Builder: c callFactory, b build).
package q2;

import android.content.Context;

import coil.ImageLoader;
import okhttp3.Call;

public final class e_2 {
    private e_2() {
    }

    /** Stands for ImageLoader.Builder. */
    public static final class a_2 {
        private final ImageLoader.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoader.Builder(context);
        }

        public a_2 c(Call.Factory callFactory) {
            builder.callFactory(callFactory);
            return this;
        }

        public ImageLoader b() {
            return builder.build();
        }
    }
}
