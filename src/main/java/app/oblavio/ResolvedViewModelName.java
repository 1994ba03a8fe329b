package app.oblavio;

import ej.d_2;

public final class ResolvedViewModelName implements vj.a_2 {
    /**
     * Passes the fixed view model class name through d_2.d and returns the result.
     */
    public static String getResolvedViewModelName() {
        String viewModelClassName = ViewModelNameHolder.getViewModelClassName();
        return d_2.d(viewModelClassName);
    }
}
