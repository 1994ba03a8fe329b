// Renamed RxJava class: stands for io.reactivex.plugins.RxJavaPlugins (o is setErrorHandler).
package tj;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {
    }

    public static void o(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
