/*
 * Holds two fixed int constants, assigned once when the class loads.
 */
package app.main;

public final class ColorResIds {
    public static final int FIRST;
    public static final int SECOND;

    static {
        FIRST = 2131099779;
        SECOND = 2131100049;
    }
}
