/*
 * Supplies the fully qualified class name string that MainViewModelKey returns.
 */
package app.sleep;

public final class MainViewModelName {
  public static String getClassName() {
    return "com.mi.zenvetor.sleep.MainViewModel";
  }
}
