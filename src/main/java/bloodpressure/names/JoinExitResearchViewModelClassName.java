package bloodpressure.names;

import vj.a_2;

import dagger.internal.Preconditions;

/**
 * Returns JoinExitResearchViewModelName's string, passed through Preconditions.checkNotNullFromProvides.
 */
public final class JoinExitResearchViewModelClassName implements a_2 {
    public static String getClassName() {
        // The fully qualified class name, com.example.FooViewModel for example
        return Preconditions.checkNotNullFromProvides(JoinExitResearchViewModelName.getName());
    }
}
