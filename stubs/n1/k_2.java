// Renamed Room class: stands for androidx.room.EntityInsertionAdapter.
package n1;

public abstract class k_2<T> extends EntityInsertionAdapter<T> {
    public k_2(androidx.room.RoomDatabase database) {
        super(database);
    }

    public abstract void i(r1.k_2 statement, T entity);

    @Override
    public void i(r1.SupportSQLiteStatement statement, T entity) {
        i((r1.k_2) statement, entity);
    }
}
