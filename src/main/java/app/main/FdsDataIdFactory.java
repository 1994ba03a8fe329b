package app.main;

import provider.Provider2;

public final class FdsDataIdFactory implements Provider2 {
    /**
     * Builds a new FdsDataId on every call; no instance is shared.
     */
    public static FdsDataId createFdsDataId() {
        return new FdsDataId();
    }
}
