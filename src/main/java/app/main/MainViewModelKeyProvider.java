/*
 * Returns the MainViewModel class name after Dagger's checkNotNullFromProvides null check.
 */
package app.main;

import dagger.internal.Preconditions;

import vj.a_2;

public final class MainViewModelKeyProvider implements a_2 {
    public static String getMainViewModelKey() {
        return Preconditions.checkNotNullFromProvides(MainViewModelClassName.getMainViewModelClassName());
    }
}
