// Renamed SQLite class: stands for androidx.sqlite.db.SupportSQLiteDatabase.
package r1;

public interface SqlDatabase extends androidx.sqlite.db.SupportSQLiteDatabase {
}
