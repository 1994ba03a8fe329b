/*
 * Three fixed spacing integers, 9, 11 and 20, each assigned once in the static block.
 */
package app.mine;

public class MineConstants {
    public static final int spacingMedium;
    public static final int spacingSmall;
    public static final int spacingLarge;

    static {
        spacingSmall = 9;
        spacingMedium = 11;
        spacingLarge = 20;
    }
}
