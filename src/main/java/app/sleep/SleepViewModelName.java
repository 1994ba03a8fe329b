/*
 * Supplies the fully qualified class name string that SleepViewModelKey returns.
 */
package app.sleep;

public final class SleepViewModelName {
  public static String getClassName() {
    return "com.mi.zenvetor.sleep.SleepViewModel";
  }
}
