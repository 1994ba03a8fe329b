package belvavia;

public final class BindingRes {
    public static final int all = 0;
    /**
     * The page view model goes in under the id every BaseBindingFragment uses, whatever the layout
     * calls the variable.
     */
    public static final int viewModel = resource.ViewModelIds.viewModel;
    public static final int sleepViewModel = resource.ViewModelIds.viewModel;
}
