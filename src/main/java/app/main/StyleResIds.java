/*
 * Holds two fixed int constants, set in the static initializer.
 */
package app.main;

public final class StyleResIds {
    public static final int FIRST;
    public static final int SECOND;

    static {
        FIRST = 2131952595;
        SECOND = 2131952596;
    }
}
