/*
 * Binding variable ids for two view models; both resolve to the single ViewModelIds.viewModel id.
 */
package app;

public final class BindingVariables {
    public static final int dynamicReportViewModel = resource.ViewModelIds.viewModel;
    public static final int unsensibleBloodpressureViewModel = resource.ViewModelIds.viewModel;

    private BindingVariables() {
    }
}
