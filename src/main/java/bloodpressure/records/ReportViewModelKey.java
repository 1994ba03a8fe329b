package bloodpressure.records;

import vj.a_2;

import ej.d_2;

public final class ReportViewModelKey implements a_2 {

    /**
     * The name passes through TextUtils2.checkProvided before it is returned.
     */
    public static String resolveClassName() {
        return d_2.d(ReportViewModelName.className());
    }

}
