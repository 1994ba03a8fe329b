// Renamed SQLite class: stands for androidx.sqlite.db.SupportSQLiteDatabase, with its short member names.
package r1;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public interface g_2 extends SqlDatabase {
    default void p(String sql) { execSQL(sql); }

    default Cursor S(String sql) { return query(sql); }

    default Cursor m(String sql, Object[] bindArgs) { return query(sql, bindArgs); }

    default long V(String table, int conflictAlgorithm, ContentValues values) {
        return insert(table, conflictAlgorithm, values);
    }

    default int K(String table, int conflictAlgorithm, ContentValues values, String whereClause,
            Object[] whereArgs) {
        return update(table, conflictAlgorithm, values, whereClause, whereArgs);
    }

    /** Views a database of the served library under this name; calls go to that database. */
    static g_2 of(androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (db == null || db instanceof g_2) return (g_2) db;
        return (g_2) Proxy.newProxyInstance(g_2.class.getClassLoader(), new Class<?>[] {g_2.class},
                (proxy, method, args) -> {
                    if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                    try {
                        return method.invoke(db, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
