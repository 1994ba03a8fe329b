// Renamed Room class: stands for androidx.room.CoroutinesRoom (a is createFlow).
package n1;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public class CoroutinesRoom {
    public static <R> Flow<R> a(androidx.room.RoomDatabase db, boolean inTransaction, String[] tableNames,
            Callable<R> callable) {
        return androidx.room.CoroutinesRoom.createFlow(db, inTransaction, tableNames, callable);
    }
}
