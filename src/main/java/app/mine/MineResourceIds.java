/*
 * Keeps three integer resource identifiers as static constants, each assigned once in the static
 * initializer.
 */
package app.mine;

public final class MineResourceIds {
    public static final int colorPrimary;
    public static final int colorSecondary;
    public static final int dimenMargin;

    static {
        colorPrimary = 2131099720;
        colorSecondary = 2131099914;
        dimenMargin = 2131100851;
    }
}
