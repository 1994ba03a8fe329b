package app.main;

public final class IdResIds {
    public static final int FIRST;
    public static final int SECOND;

    static {
        // Assigned at class initialization rather than inline, so users read the current values.
        FIRST = 2131428083;
        SECOND = 2131428084;
    }
}
