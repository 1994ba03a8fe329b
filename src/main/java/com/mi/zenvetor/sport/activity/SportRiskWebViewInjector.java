package com.mi.zenvetor.sport.activity;

/**
 * The object returned by k() is cast to this to inject a SportRiskWebViewActivity.
 */
public interface SportRiskWebViewInjector {
    void inject(SportRiskWebViewActivity sportRiskWebViewActivity);
}
