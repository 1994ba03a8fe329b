// Renamed Room class: stands for androidx.room.SharedSQLiteStatement (e createQuery, b acquire, h release).
package n1;

public abstract class SharedSQLiteStatement extends androidx.room.SharedSQLiteStatement {
    public SharedSQLiteStatement(androidx.room.RoomDatabase database) {
        super(database);
    }

    public abstract String e();

    @Override
    protected String createQuery() {
        return e();
    }

    public r1.k_2 b() {
        return r1.k_2.of(acquire());
    }

    public void h(androidx.sqlite.db.SupportSQLiteStatement statement) {
        release(statement);
    }
}
