/*
 * Creates a new MineFragment on each call to provide().
 */
package app.mine;

import vj.a_2;

public final class MineViewModelProvider implements a_2 {
    public static MineFragment provide() {
        return new MineFragment();
    }
}
