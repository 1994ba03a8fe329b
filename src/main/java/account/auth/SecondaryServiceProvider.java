package account.auth;

import app.account.token.SidTokenProvider;

import provider.Provider2;

import util.TextUtils2;

public final class SecondaryServiceProvider  implements Provider2 {

    /**
     * Reads the static HealthParams.factory on every call, so the factory must be assigned before
     * the first call.
     */
    public static SidTokenProvider provideSecondary() {
        return TextUtils2.checkProvided(HealthParams.factory.provideSecondary());
    }

}
