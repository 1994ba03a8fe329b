// Renamed Room class: stands for androidx.room.util.StringUtil (b newStringBuilder, a appendPlaceholders).
package p1;

public class StringUtil {
    public static StringBuilder b() {
        return androidx.room.util.StringUtil.newStringBuilder();
    }

    public static void a(StringBuilder builder, int count) {
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
    }
}
