// Renamed Room class: stands for androidx.room.CoroutinesRoom (a is createFlow).
package n1;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class f_2 extends CoroutinesRoom {
    public static <R> in.c_2<R> a(androidx.room.RoomDatabase db, boolean inTransaction, String[] tableNames,
            Callable<R> callable) {
        Flow<R> flow = CoroutinesRoom.a(db, inTransaction, tableNames, callable);
        return flow::collect;
    }
}
