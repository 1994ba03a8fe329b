/*
 * Supplies the class name from MineViewModelNames as a key, with Dagger's checkNotNullFromProvides
 * rejecting a null name.
 */
package app.mine;

import dagger.internal.Preconditions;

import vj.a_2;

public final class MineViewModelKeyProvider implements a_2 {
    public static String getViewModelKey() {
        String className = MineViewModelNames.getViewModelClassName();
        String key = Preconditions.checkNotNullFromProvides(className);
        return key;
    }
}
