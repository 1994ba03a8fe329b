package res;

public final class BindingVariables {
    public static final int viewModel = resource.ViewModelIds.viewModel;

    private BindingVariables() {
    }
}
