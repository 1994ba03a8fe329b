package app.main;

import ej.d_2;

import vj.a_2;

public final class MainViewModelKeyProvider implements a_2 {
    /**
     * The key is MainViewModel's class name, passed through a non-null check.
     */
    public static String getMainViewModelKey() {
        return d_2.d(MainViewModelClassName.getMainViewModelClassName());
    }
}
