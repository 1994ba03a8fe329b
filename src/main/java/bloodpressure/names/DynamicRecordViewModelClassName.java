package bloodpressure.names;

import vj.a_2;

import ej.d_2;

/**
 * Returns DynamicRecordViewModelName's string, passed through TextUtils2.checkNotNull.
 */
public final class DynamicRecordViewModelClassName implements a_2 {
    public static String getClassName() {
        // The fully qualified class name, com.example.FooViewModel for example
        return d_2.d(DynamicRecordViewModelName.getName());
    }
}
