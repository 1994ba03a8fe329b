package app.main;

public final class AttrResIds {
    public static final int FIRST;

    static {
        // Not a constant expression, so referencing code reads it at runtime.
        FIRST = 2132017580;
    }
}
