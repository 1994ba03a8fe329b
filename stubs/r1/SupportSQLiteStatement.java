// Renamed SQLite class: stands for androidx.sqlite.db.SupportSQLiteStatement, with its short member names.
package r1;

public interface SupportSQLiteStatement extends androidx.sqlite.db.SupportSQLiteStatement {
    default void g0(int index) { bindNull(index); }

    default void q(int index, String value) { bindString(index, value); }

    default void E(int index, long value) { bindLong(index, value); }

    default int s() { return executeUpdateDelete(); }
}
