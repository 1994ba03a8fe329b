package app.main;

import text.TextUtils2;

import provider.Provider2;

public final class MainViewModelKeyProvider implements Provider2 {
    /**
     * The key is MainViewModel's class name, passed through a non-null check.
     */
    public static String getMainViewModelKey() {
        return TextUtils2.checkNotNull(MainViewModelClassName.getMainViewModelClassName());
    }
}
