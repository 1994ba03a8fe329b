package account.auth;

import app.account.token.SidTokenProvider;

import providers.Provider2;

import checks.TextUtils2;

public final class PrimaryServiceProvider implements Provider2 {

    /**
     * Builds a new provider from MiotHealthParams on every call.
     */
    public static SidTokenProvider providePrimary() {
        return TextUtils2.checkNotNull(MiotHealthParams.ConfigFactory.getServiceConfig());
    }

}
