package app.oblavio;

import dagger.internal.Preconditions;

public final class ResolvedViewModelName implements vj.a_2 {
    /**
     * Passes the fixed view model class name through Preconditions.checkNotNullFromProvides and returns the result.
     */
    public static String getResolvedViewModelName() {
        String viewModelClassName = ViewModelNameHolder.getViewModelClassName();
        return Preconditions.checkNotNullFromProvides(viewModelClassName);
    }
}
