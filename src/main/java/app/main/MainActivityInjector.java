/*
 * Declares inject(MainActivity); HiltVmActivity casts its generated component to this type to
 * inject the activity.
 */
package app.main;

import com.mi.research.main.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
