/*
 * Hilt entry point that injects dependencies into an AboutActivity instance.
 */
package mine.injection;

import com.mi.research.mine.activity.AboutActivity;

public interface AboutActivityInjector {

    void inject(AboutActivity activity);

}
