package bloodpressure.records;

import provider.Provider2;

import util.TextUtils2;

public final class ReportViewModelKey implements Provider2 {

    /**
     * The name passes through TextUtils2.checkProvided before it is returned.
     */
    public static String resolveClassName() {
        return TextUtils2.checkProvided(ReportViewModelName.className());
    }

}
