/*
 * Supplies one fixed, fully qualified view model class name as a string constant.
 */
package bloodpressure.names;

public final class DynamicReportViewModelName {
    public static String getName() {
        return "com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureReportViewModel";
    }
}
