package app.mine;

public final class MineStyleIds {
    public static final int themeId;

    static {
        themeId = 2131820572;
    }
}
