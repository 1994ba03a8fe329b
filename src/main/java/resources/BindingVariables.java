/*
 * Gives the one binding variable id five page-specific names. All five hold the same value,
 * sleep.BR.viewModel (6), read through ViewModelIds, so any of them can be used in place of
 * another.
 */
package resources;

public final class BindingVariables {
    public static final int mainViewModel = resource.ViewModelIds.viewModel;
    public static final int recordsViewModel = resource.ViewModelIds.viewModel;
    public static final int reportViewModel = resource.ViewModelIds.viewModel;
    public static final int settingsViewModel = resource.ViewModelIds.viewModel;
    public static final int unsensibleBloodpressureViewModel = resource.ViewModelIds.viewModel;

    private BindingVariables() {
    }
}
