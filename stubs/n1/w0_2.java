// Renamed Room class: stands for androidx.room.SharedSQLiteStatement.
package n1;

public abstract class w0_2 extends SharedSQLiteStatement {
    public w0_2(androidx.room.RoomDatabase database) {
        super(database);
    }
}
