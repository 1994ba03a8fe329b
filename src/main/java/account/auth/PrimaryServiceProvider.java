package account.auth;

import app.account.token.SidTokenProvider;

import provider.Provider2;

import util.TextUtils2;

public final class PrimaryServiceProvider implements Provider2 {

    /**
     * Reads the static HealthParams.factory on every call, so the factory must be assigned before
     * the first call.
     */
    public static SidTokenProvider providePrimary() {
        return TextUtils2.checkProvided(HealthParams.factory.providePrimary());
    }

}
