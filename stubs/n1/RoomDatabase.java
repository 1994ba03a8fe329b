// Renamed Room class: stands for androidx.room.RoomDatabase, with its short member names.
package n1;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    /** The open database (mDatabase). */
    public volatile r1.g_2 a;
    /** The callbacks added on the builder (mCallbacks). */
    public List<n0_2.b_2> h;

    @SuppressWarnings("unchecked")
    @Override
    public void init(DatabaseConfiguration configuration) {
        h = (List<n0_2.b_2>) (List<?>) configuration.callbacks;
        super.init(configuration);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return h(new h_2(configuration));
    }

    public abstract r1.h_2 h(h_2 configuration);

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return g();
    }

    public abstract InvalidationTracker g();

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return q();
    }

    public abstract Map<Class<?>, List<Class<?>>> q();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return (Set) p();
    }

    public abstract Set<Class<Object>> p();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>(j((Map) autoMigrationSpecs));
    }

    public abstract List<o1.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs);

    @Override
    public void clearAllTables() {
        throw new UnsupportedOperationException("clearAllTables");
    }

    public void d() { assertNotSuspendingTransaction(); }

    public void e() { beginTransaction(); }

    public void B() { setTransactionSuccessful(); }

    public void i() { endTransaction(); }

    public r1.k_2 f(String sql) { return r1.k_2.of(compileStatement(sql)); }

    /** Starts invalidation tracking on the opened database, which it keeps as mDatabase. */
    public void w(r1.g_2 db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
