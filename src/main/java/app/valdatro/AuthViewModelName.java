/*
 * Returns the fully qualified class name string of the auth view model.
 */
package app.valdatro;

public final class AuthViewModelName {
    public static String authViewModelClassName() {
        return "com.mi.research.valdaTro.AuthViewModel";
    }
}
