/*
 * Re-exports binding-variable ids under short names. b to h copy ids.BindingVariables, so b is 15,
 * c 16, d 12, e 13, f 11, g 10 and h 14. viewModel and i both copy
 * resource.ViewModelIds.viewModel.
 */
package res;

public final class BindingVariables {
    public static final int viewModel = resource.ViewModelIds.viewModel;
    public static final int b = ids.BindingVariables.bloodPressureItem;
    public static final int c = ids.BindingVariables.dynamicBloodPressureItem;
    public static final int d = ids.BindingVariables.heartRateItem;
    public static final int e = ids.BindingVariables.projectInfoItem;
    public static final int f = ids.BindingVariables.dailySleepItem;
    public static final int g = ids.BindingVariables.belvaViaHomeItem;
    public static final int h = ids.BindingVariables.sportItem;
    public static final int i = resource.ViewModelIds.viewModel;

    private BindingVariables() {
    }
}
