/*
 * Creates a new MainViewModel on each call; nothing is cached.
 */
package app.main;

import com.mi.research.main.MainViewModel;

import vj.a_2;

public final class MainViewModelProvider implements a_2 {
    public static MainViewModel createMainViewModel() {
        return new MainViewModel();
    }
}
