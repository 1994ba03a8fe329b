package com.mi.zenvetor.sport.activity;

/**
 * The object returned by generatedComponent() is cast to this to inject a SportRiskWebViewActivity.
 */
public interface SportRiskWebViewInjector {
    void inject(SportRiskWebViewActivity sportRiskWebViewActivity);
}
