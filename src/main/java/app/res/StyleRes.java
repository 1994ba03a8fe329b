package app.res;

import resource.ViewModelIds;

/**
 * Binding variable ids of the privacy page.
 */
public final class StyleRes {
    public static final int ActionBarTitle = R.style.ActionBarTitle;
    public static final int privacyPage = ViewModelIds.viewModel;
    public static final int viewModel = ViewModelIds.viewModel;

    private StyleRes() {
    }
}
