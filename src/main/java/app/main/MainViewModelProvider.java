package app.main;

import com.mi.research.main.MainViewModel;

import provider.Provider2;

public final class MainViewModelProvider implements Provider2 {
    /**
     * Returns a fresh MainViewModel on each call; no instance is kept here.
     */
    public static MainViewModel createMainViewModel() {
        return new MainViewModel();
    }
}
