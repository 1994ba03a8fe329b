package bloodpressure.names;

import provider.Provider2;

import textutil.TextUtils2;

/**
 * Returns JoinExitResearchViewModelName's string, passed through TextUtils2.checkNotNull.
 */
public final class JoinExitResearchViewModelClassName implements Provider2 {
    public static String getClassName() {
        // The fully qualified class name, com.example.FooViewModel for example
        return TextUtils2.checkNotNull(JoinExitResearchViewModelName.getName());
    }
}
