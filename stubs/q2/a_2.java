// Renamed Coil class: stands for coil.Coil (c is setImageLoader).
package q2;

import coil.Coil;
import coil.ImageLoader;

public final class a_2 {
    private a_2() {
    }

    public static void c(ImageLoader imageLoader) {
        Coil.setImageLoader(imageLoader);
    }
}
