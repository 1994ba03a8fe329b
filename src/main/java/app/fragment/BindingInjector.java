/*
 * Member-injection contract that HiltBindingFragment casts its generated component to, in order to
 * inject LatestSportRecordFragment.
 */
package app.fragment;

public abstract interface BindingInjector {

    public abstract void inject(LatestSportRecordFragment fragment);
}
