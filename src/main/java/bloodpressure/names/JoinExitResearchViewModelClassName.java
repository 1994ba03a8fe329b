package bloodpressure.names;

import vj.a_2;

import ej.d_2;

/**
 * Returns JoinExitResearchViewModelName's string, passed through TextUtils2.checkNotNull.
 */
public final class JoinExitResearchViewModelClassName implements a_2 {
    public static String getClassName() {
        // The fully qualified class name, com.example.FooViewModel for example
        return d_2.d(JoinExitResearchViewModelName.getName());
    }
}
