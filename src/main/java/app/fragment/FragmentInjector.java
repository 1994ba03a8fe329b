/*
 * Member-injection contract that HiltViewModelFragment casts its generated component to, in order
 * to inject HistorySportRecordFragment.
 */
package app.fragment;

public abstract interface FragmentInjector {

    public abstract void inject(HistorySportRecordFragment fragment);
}
