/*
 * Supplies the fully qualified class name string that BasicDataViewModelKey returns.
 */
package app.fitness;

public final class BasicDataViewModelName {
  public static String getClassName() {
    return "com.zenvetor.fitness.BasicDataViewModel";
  }
}
