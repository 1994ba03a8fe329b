// Renamed Room class: stands for androidx.room.EntityInsertionAdapter (e createQuery, i bind, k insert).
package n1;

public abstract class EntityInsertionAdapter<T> extends androidx.room.EntityInsertionAdapter<T> {
    public EntityInsertionAdapter(androidx.room.RoomDatabase database) {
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

    public void k(T[] entities) {
        insert(entities);
    }
}
