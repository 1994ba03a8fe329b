// Renamed Room class: stands for androidx.room.RoomDatabase (b_2 its Callback, a_2 its Builder).
package n1;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class n0_2 extends RoomDatabase {

    /** Stands for RoomDatabase.Callback: a onCreate, b onDestructiveMigration, c onOpen. */
    public abstract static class b_2 extends androidx.room.RoomDatabase.Callback {
        public void a(r1.g_2 db) {
        }

        public void b(r1.g_2 db) {
        }

        public void c(r1.g_2 db) {
        }

        @Override
        public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            a(r1.g_2.of(db));
        }

        @Override
        public void onDestructiveMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
            b(r1.g_2.of(db));
        }

        @Override
        public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            c(r1.g_2.of(db));
        }
    }

    /** Stands for RoomDatabase.Builder. */
    public static final class a_2<T extends androidx.room.RoomDatabase> {
        private final androidx.room.RoomDatabase.Builder<T> builder;

        a_2(Context context, Class<T> klass, String name) {
            builder = androidx.room.Room.databaseBuilder(context, klass, name);
        }

        public a_2<T> a(b_2 callback) {
            builder.addCallback(callback);
            return this;
        }

        public a_2<T> b(o1.a_2... migrations) {
            builder.addMigrations(migrations);
            return this;
        }

        public a_2<T> c() {
            builder.allowMainThreadQueries();
            return this;
        }

        public T d() {
            return builder.build();
        }

        public a_2<T> e() {
            builder.enableMultiInstanceInvalidation();
            return this;
        }

        public a_2<T> h(Executor executor) {
            builder.setQueryExecutor(executor);
            return this;
        }
    }
}
