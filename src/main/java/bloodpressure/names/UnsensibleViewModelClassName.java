package bloodpressure.names;

import provider.Provider2;

import textutil.TextUtils2;

/**
 * Returns UnsensibleViewModelName's string, passed through TextUtils2.checkNotNull.
 */
public final class UnsensibleViewModelClassName implements Provider2 {
    public static String getClassName() {
        // The fully qualified class name, com.example.FooViewModel for example
        return TextUtils2.checkNotNull(UnsensibleViewModelName.getName());
    }
}
