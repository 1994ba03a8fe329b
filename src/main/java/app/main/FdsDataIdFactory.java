package app.main;

import vj.a_2;

public final class FdsDataIdFactory implements a_2 {
    /**
     * Builds a new MainModule on every call; no instance is shared.
     */
    public static MainModule createFdsDataId() {
        return new MainModule();
    }
}
