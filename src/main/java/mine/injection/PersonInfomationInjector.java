/*
 * Hilt entry point that injects a PersonInfomationActivity instance.
 */
package mine.injection;

import com.mi.research.mine.activity.PersonInfomationActivity;

public interface PersonInfomationInjector {

    void inject(PersonInfomationActivity activity);
}
