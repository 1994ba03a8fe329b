/*
 * Returns the fully qualified MainViewModel class name as a fixed string.
 */
package app.main;

public final class MainViewModelClassName {
    public static String getMainViewModelClassName() {
        return "com.mi.research.main.MainViewModel";
    }
}
