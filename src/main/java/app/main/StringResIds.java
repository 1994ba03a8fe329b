package app.main;

public final class StringResIds {
    public static final int FIRST;
    public static final int SECOND;
    public static final int THIRD;

    static {
        // Set in the static initializer, so these are not constant expressions and are never
        // inlined.
        FIRST = 2131624220;
        SECOND = 2131624221;
        THIRD = 2131624222;
    }
}
