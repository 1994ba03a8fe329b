// Renamed Room class: stands for androidx.room.EntityDeletionOrUpdateAdapter.
package n1;

public abstract class j_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public j_2(androidx.room.RoomDatabase database) {
        super(database);
    }

    public abstract void i(r1.k_2 statement, T entity);

    @Override
    public void i(r1.SupportSQLiteStatement statement, T entity) {
        i((r1.k_2) statement, entity);
    }
}
