package resource;

public final class ViewModelIds {
    /**
     * The binding variable that carries a page's view model (the same id in every BR class).
     */
    public static final int viewModel = sleep.BR.viewModel;
}
