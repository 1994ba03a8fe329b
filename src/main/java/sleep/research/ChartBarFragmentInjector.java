/*
 * Injection target for ChartBarFragment; ChartBarBaseFragment casts its component to this.
 */
package sleep.research;

import com.mi.sleep_research.item_fragment.ChartBarFragment;

public interface ChartBarFragmentInjector {
    void inject(ChartBarFragment injectedFragment);
}
