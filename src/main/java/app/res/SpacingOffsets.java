/*
 * Holds four integer offsets, rising from zero to twenty, as constants.
 */
package app.res;

public class SpacingOffsets {
    public static final int firstOffset = 0;
    public static final int secondOffset = 12;
    public static final int thirdOffset = 18;
    public static final int fourthOffset = 20;
}
