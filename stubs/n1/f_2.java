// Renamed Room class: stands for androidx.room.CoroutinesRoom (a is createFlow), its flow seen as in.c_2.
package n1;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class f_2 {
    public static <R> in.c_2<R> a(androidx.room.RoomDatabase db, boolean inTransaction, String[] tableNames,
            Callable<R> callable) {
        Flow<R> flow = androidx.room.CoroutinesRoom.createFlow(db, inTransaction, tableNames, callable);
        return flow::collect;
    }
}
