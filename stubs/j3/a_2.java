// Renamed ARouter class: stands for com.alibaba.android.arouter.launcher.ARouter (g openDebug, d init, c getInstance, a build).
package j3;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class a_2 {
    private final ARouter router;

    private a_2(ARouter router) {
        this.router = router;
    }

    public static void g() {
        ARouter.openDebug();
    }

    public static void d(Application application) {
        ARouter.init(application);
    }

    public static a_2 c() {
        return new a_2(ARouter.getInstance());
    }

    public Postcard a(String path) {
        return router.build(path);
    }
}
