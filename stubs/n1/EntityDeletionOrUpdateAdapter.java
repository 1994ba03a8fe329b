// Renamed Room class: stands for androidx.room.EntityDeletionOrUpdateAdapter (e createQuery, i bind, k handleMultiple).
package n1;

public abstract class EntityDeletionOrUpdateAdapter<T> extends androidx.room.EntityDeletionOrUpdateAdapter<T> {
    public EntityDeletionOrUpdateAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    public abstract String e();

    public abstract void i(r1.SupportSQLiteStatement statement, T entity);

    @Override
    protected String createQuery() {
        return e();
    }

    @Override
    protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, T entity) {
        i(r1.k_2.of(statement), entity);
    }

    public int k(T[] entities) {
        return handleMultiple(entities);
    }
}
