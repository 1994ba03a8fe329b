// Renamed Room class: stands for androidx.room.migration.Migration (a is migrate).
package o1;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class a_2 extends androidx.room.migration.Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void a(r1.g_2 db);

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        a(r1.g_2.of(db));
    }
}
