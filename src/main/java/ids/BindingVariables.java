/*
 * Item binding-variable ids numbered 10 to 16. As compile-time constants, their values are copied
 * into each class that reads them.
 */
package ids;

public class BindingVariables {
    public static final int belvaViaHomeItem = 10;
    public static final int dailySleepItem = 11;
    public static final int heartRateItem = 12;
    public static final int projectInfoItem = 13;
    public static final int sportItem = 14;
    public static final int bloodPressureItem = 15;
    public static final int dynamicBloodPressureItem = 16;
}
