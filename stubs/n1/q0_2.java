// Renamed Room class: stands for androidx.room.RoomSQLiteQuery.
package n1;

public class q0_2 extends RoomSQLiteQuery {
    q0_2(androidx.room.RoomSQLiteQuery query) {
        super(query);
    }

    public static q0_2 f(String sql, int argumentCount) {
        return new q0_2(androidx.room.RoomSQLiteQuery.acquire(sql, argumentCount));
    }
}
