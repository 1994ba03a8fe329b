/*
 * Creates a new MainViewModel on every call; no instance is kept or shared.
 */
package app.sleep;

import com.mi.zenvetor.sleep.MainViewModel;

import providers.Provider2;

public final class MainViewModelProvider implements Provider2 {
  public static MainViewModel provide() {
    return new MainViewModel();
  }
}
