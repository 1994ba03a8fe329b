package bloodpressure.names;

import vj.a_2;

import dagger.internal.Preconditions;

/**
 * Returns DynamicRecordViewModelName's string, passed through Preconditions.checkNotNullFromProvides.
 */
public final class DynamicRecordViewModelClassName implements a_2 {
    public static String getClassName() {
        // The fully qualified class name, com.example.FooViewModel for example
        return Preconditions.checkNotNullFromProvides(DynamicRecordViewModelName.getName());
    }
}
