// Renamed Room class: stands for androidx.room.util.StringUtil.
package p1;

public final class d_2 extends StringUtil {
}
