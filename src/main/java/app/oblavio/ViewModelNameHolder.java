/*
 * Supplies one fixed, fully qualified view model class name as a string.
 */
package app.oblavio;

public final class ViewModelNameHolder {
    public static String getViewModelClassName() {
        return "com.mi.sleep_research.rhythm.view.OblaVioDetailViewModel";
    }
}
