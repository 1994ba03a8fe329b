package net;

import app.net.RequestConfig;

/**
 * Provides the RequestConfig of the research servers; each call builds a new one.
 */
public final class RequestConfigFactory {
    private RequestConfigFactory() {
    }

    public static RequestConfig provideRequestConfig() {
        return HealthApi.Factory.createClient();
    }
}
