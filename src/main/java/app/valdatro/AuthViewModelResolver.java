/*
 * Exposes the auth view model class name through a static getter, passing it through Dagger's
 * non-null check for provided values.
 */
package app.valdatro;

import dagger.internal.Preconditions;

import vj.a_2;

public final class AuthViewModelResolver implements a_2 {
    public static String get() {
        return Preconditions.checkNotNullFromProvides(AuthViewModelName.authViewModelClassName());
    }
}
