/*
 * Holds two fixed integer identifiers as public compile-time constants.
 */
package app.res;

public final class ResourceIds {
    public static final int firstResId = 2131689477;
    public static final int secondResId = 2131689479;
}
