// Renamed Room class: stands for androidx.room.util.DBUtil (b is dropFtsSyncTriggers, c query).
package p1;

public final class b_2 extends DBUtil {
    public static void b(r1.g_2 db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }
}
