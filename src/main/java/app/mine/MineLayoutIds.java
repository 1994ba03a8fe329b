/*
 * Holds one layout resource identifier as a constant set in the static block.
 */
package app.mine;

public final class MineLayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2130903062;
    }
}
