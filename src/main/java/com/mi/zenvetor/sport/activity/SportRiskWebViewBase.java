/*
 * Overrides the inherited inject with a version guarded by its own flag, and it does not call
 * super.inject. The component is cast to SportRiskWebViewInjector to inject this
 * SportRiskWebViewActivity at most once.
 */
package com.mi.zenvetor.sport.activity;

import com.xiaomi.fitness.webview.WebViewActivity;

/**
 * Injects SportRiskWebViewActivity itself instead of the plain WebViewActivity.
 */
public abstract class SportRiskWebViewBase extends WebViewActivity {

    private boolean sportRiskInjected = false;

    @Override
    public void inject() {
        if (!sportRiskInjected) {
            sportRiskInjected = true;
            ((SportRiskWebViewInjector) generatedComponent()).inject((SportRiskWebViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
