// Renamed Room class: stands for androidx.room.util.CursorUtil.
package p1;

public final class a_2 extends CursorUtil {
}
