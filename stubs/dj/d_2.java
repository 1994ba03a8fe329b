// Renamed Hilt class: stands for dagger.hilt.internal.Preconditions (c is checkState).
package dj;

import dagger.hilt.internal.Preconditions;

public final class d_2 {
    private d_2() {
    }

    public static void c(boolean expression, String errorMessageTemplate, Object... args) {
        Preconditions.checkState(expression, errorMessageTemplate, args);
    }
}
