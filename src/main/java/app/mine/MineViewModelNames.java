/*
 * Returns one fixed, fully qualified class name, which MineViewModelKeyProvider uses as its key.
 */
package app.mine;

public final class MineViewModelNames {

    public static String getViewModelClassName() {
        return "com.mi.research.mine.MineViewModel";
    }
}
