// Renamed Room class: stands for androidx.room.RoomOpenHelper (b_2 its Delegate, c_2 its ValidationResult).
package n1;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class p0_2 extends RoomOpenHelper {
    public p0_2(h_2 configuration, b_2 delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    /**
     * Stands for RoomOpenHelper.Delegate: a createAllTables, b dropAllTables, c onCreate, d onOpen,
     * e onPostMigrate, f onPreMigrate, g onValidateSchema.
     */
    public abstract static class b_2 extends RoomOpenHelper.Delegate {
        public b_2(int version) {
            super(version);
        }

        public abstract void a(r1.g_2 db);

        public abstract void b(r1.g_2 db);

        public abstract void c(r1.g_2 db);

        public abstract void d(r1.g_2 db);

        public abstract void e(r1.g_2 db);

        public abstract void f(r1.g_2 db);

        public abstract c_2 g(r1.g_2 db);

        @Override
        public void createAllTables(SupportSQLiteDatabase db) { a(r1.g_2.of(db)); }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) { b(r1.g_2.of(db)); }

        @Override
        public void onCreate(SupportSQLiteDatabase db) { c(r1.g_2.of(db)); }

        @Override
        public void onOpen(SupportSQLiteDatabase db) { d(r1.g_2.of(db)); }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) { e(r1.g_2.of(db)); }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) { f(r1.g_2.of(db)); }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(r1.g_2.of(db));
        }
    }

    /** Stands for RoomOpenHelper.ValidationResult. */
    public static class c_2 extends RoomOpenHelper.ValidationResult {
        public c_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
