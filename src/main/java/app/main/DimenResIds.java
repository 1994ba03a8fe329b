package app.main;

public final class DimenResIds {
    public static final int FIRST;
    public static final int SECOND;

    static {
        // Static-block assignment keeps these out of compile-time constant inlining at use sites.
        FIRST = 2131165408;
        SECOND = 2131166218;
    }
}
