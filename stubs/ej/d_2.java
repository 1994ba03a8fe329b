// Renamed Dagger class: stands for dagger.internal.Preconditions (d is checkNotNullFromProvides).
package ej;

import dagger.internal.Preconditions;

public final class d_2 {
    private d_2() {
    }

    public static <T> T d(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
