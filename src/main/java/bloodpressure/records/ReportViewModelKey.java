package bloodpressure.records;

import vj.a_2;

import dagger.internal.Preconditions;

public final class ReportViewModelKey implements a_2 {

    /**
     * The name passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static String resolveClassName() {
        return Preconditions.checkNotNullFromProvides(ReportViewModelName.className());
    }

}
