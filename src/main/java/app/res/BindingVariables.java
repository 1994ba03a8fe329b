/*
 * Renames binding variable ids for app.res. viewModel comes from resource.ViewModelIds and the
 * others come from ids.BindingVariables under new names; for example, sleepHealthCard is
 * belvaViaHomeItem and statusBadge is projectInfoItem.
 */
package app.res;

public final class BindingVariables {
    public static final int viewModel = resource.ViewModelIds.viewModel;
    public static final int bloodPressureCard = ids.BindingVariables.bloodPressureItem;
    public static final int bloodPressureSummary = ids.BindingVariables.dynamicBloodPressureItem;
    public static final int heartHealthCard = ids.BindingVariables.heartRateItem;
    public static final int sleepHealthCard = ids.BindingVariables.belvaViaHomeItem;
    public static final int sleepCard = ids.BindingVariables.dailySleepItem;
    public static final int runningInjuryCard = ids.BindingVariables.sportItem;
    public static final int statusBadge = ids.BindingVariables.projectInfoItem;

    private BindingVariables() {
    }
}
