/*
 * Returns a fixed fully qualified class name as a string constant.
 */
package bloodpressure.records;

public final class ReportViewModelName {

    public static String className() {
        return "com.mi.zenvetor.bloodpressure.settings.DynamicReportViewModel";
    }

}
