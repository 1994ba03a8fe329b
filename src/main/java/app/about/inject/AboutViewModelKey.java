/*
 * Supplies that class name as a key through Dagger's checkNotNullFromProvides, which rejects null.
 */
package app.about.inject;

import vj.a_2;

public final class AboutViewModelKey implements a_2 {
    public static String key(){
        return dagger.internal.Preconditions.checkNotNullFromProvides(AboutViewModelClassName.className());
    }
}
