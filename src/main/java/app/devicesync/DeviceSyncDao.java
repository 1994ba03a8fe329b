/*
 * Persists and reads rows of the device_sync table (sid, idBytes, syncStatus, forceSync) for the
 * RoomDatabase passed to the constructor. The constructor builds statement adapters that bind a
 * DataSyncEntity's fields to SQL placeholders. insert and delete hand whole arrays to those
 * adapters inside one write transaction. The three lookups bind their arguments to a pooled
 * RoomSQLiteQuery and map each cursor row back into a DataSyncEntity. Every call goes through
 * CoroutinesRoom.execute, so callers use these methods as Kotlin suspend functions and get their
 * result through the Continuation.
 */
package app.devicesync;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DeviceSyncDao implements DataSyncDao {
    /**
     * Every adapter and query below runs its statements against this one database.
     */
    public final RoomDatabase db;
    public final EntityInsertionAdapter<DataSyncEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<DataSyncEntity> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<DataSyncEntity> updateAdapter;

    public DeviceSyncDao(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new EntityInsertionAdapter<DataSyncEntity>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, SQLite deletes any existing row that conflicts on a
                // unique or primary-key constraint before inserting, so re-inserting an entity
                // overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `device_sync` (`sid`,`idBytes`,`syncStatus`,`forceSync`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataSyncEntity value) {
                // Placeholders are numbered from 1 in the order of the column list above; a null
                // field is bound as SQL NULL rather than skipped, so the later positions stay
                // aligned.
                if (value.getSid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSid());
                }
                if (value.getIdBytes() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, value.getIdBytes());
                }
                stmt.bindLong(3, value.getSyncStatus());
                // forceSync is stored as an integer, 1 for true and 0 for false; the readers below
                // turn any non-zero value back into true, and queryBySidAndStatus filters on the
                // literal 1.
                stmt.bindLong(4, value.getForceSync() ? 1L : 0L);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DataSyncEntity>(database) {
            @Override
            public String createQuery() {
                // Rows are picked out by the pair sid and idBytes, with idBytes compared byte for
                // byte as a blob; because SQL's = never matches NULL, an entity with a null sid or
                // null idBytes deletes nothing.
                return "DELETE FROM `device_sync` WHERE `sid` = ? AND `idBytes` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataSyncEntity value) {
                if (value.getSid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSid());
                }
                if (value.getIdBytes() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, value.getIdBytes());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DataSyncEntity>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop this statement with an error and undo
                // what the statement itself changed.
                return "UPDATE OR ABORT `device_sync` SET `sid` = ?,`idBytes` = ?,`syncStatus` = ?,`forceSync` = ? WHERE `sid` = ? AND `idBytes` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataSyncEntity value) {
                if (value.getSid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSid());
                }
                if (value.getIdBytes() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, value.getIdBytes());
                }
                stmt.bindLong(3, value.getSyncStatus());
                stmt.bindLong(4, value.getForceSync() ? 1L : 0L);
                // Placeholders 5 and 6 reuse the same entity's sid and idBytes in the WHERE
                // clause, so the matched row is the one carrying the entity's current key; only
                // syncStatus and forceSync can really differ, and giving the entity a new key
                // addresses a different row instead of moving the old one.
                if (value.getSid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSid());
                }
                if (value.getIdBytes() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindBlob(6, value.getIdBytes());
                }
            }
        };
    }

    // Removes the given rows inside a single transaction.
    @Override
    public Object delete(final DataSyncEntity[] dataSyncEntityArr, Continuation<? super Unit> continuation) {
        // Passing true runs the callable on Room's transaction executor, and the explicit begin,
        // mark-successful and end steps make the whole array commit together. If any delete
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back every delete
        // in the batch; an empty array commits with no change.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DeviceSyncDao.this.db.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once per entity; the count of affected rows
                    // it returns is not used.
                    DeviceSyncDao.this.deleteAdapter.handleMultiple(dataSyncEntityArr);
                    DeviceSyncDao.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceSyncDao.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    // Inserts or replaces the given rows inside a single transaction.
    @Override
    public Object insert(final DataSyncEntity[] dataSyncEntityArr, Continuation<? super Unit> continuation) {
        // This uses the same transaction pattern as delete, so an exception on any row rolls back
        // the rows already inserted from this array.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DeviceSyncDao.this.db.beginTransaction();
                try {
                    DeviceSyncDao.this.insertAdapter.insert(dataSyncEntityArr);
                    DeviceSyncDao.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceSyncDao.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The list is empty because every column maps straight to a String, byte[], int or boolean, so
     * no TypeConverter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object listBySidAndStatus(String str, int i, Continuation<? super List<DataSyncEntity>> continuation) {
        // The query comes from Room's shared pool and is bound on the calling thread before
        // execute. The callable releases it in its finally block, so it must not be touched after
        // that. The 2 is the number of placeholders.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_sync WHERE sid = ? AND syncStatus < ?", 2);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The comparison syncStatus < i is strict: with i = 2, rows with status 0 or 1 are
        // returned and rows with status 2 or higher are left out.
        query.bindLong(2, i);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs this read outside a transaction.
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<DataSyncEntity>>() {
            @Override
            public List<DataSyncEntity> call() {
                String string;
                byte[] blob;
                Cursor _cursor = DBUtil.query(DeviceSyncDao.this.db, query, false, null);
                try {
                    // Columns are looked up by name once, before the loop, because SELECT *
                    // returns them in the table's order; a missing column throws instead of
                    // letting a wrong field be read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(_cursor, "idBytes");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(_cursor, "forceSync");
                    // getCount only presizes the list; when no rows match, the result is an empty
                    // list.
                    ArrayList<DataSyncEntity> result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each nullable column is tested with isNull first, so a NULL sid or
                        // idBytes reaches the entity as null.
                        if (_cursor.isNull(columnIndexOrThrow)) {
                            string = null;
                        } else {
                            string = _cursor.getString(columnIndexOrThrow);
                        }
                        if (_cursor.isNull(columnIndexOrThrow2)) {
                            blob = null;
                        } else {
                            blob = _cursor.getBlob(columnIndexOrThrow2);
                        }
                        int _tmpSyncStatus = _cursor.getInt(columnIndexOrThrow3);
                        boolean _tmpForceSync = _cursor.getInt(columnIndexOrThrow4) != 0;
                        result.add(new DataSyncEntity(string, blob, _tmpSyncStatus, _tmpForceSync));
                    }
                    return result;
                } finally {
                    // The cursor is closed and the query released even if mapping throws; release
                    // hands the query back to the pool.
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryBySidAndStatus(String str, int i, Continuation<? super List<DataSyncEntity>> continuation) {
        // This works like listBySidAndStatus but keeps only rows whose forceSync was stored as 1:
        // with i = 2, a row with status 1 and forceSync false is skipped.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_sync WHERE sid = ? AND syncStatus < ? AND forceSync = 1", 2);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        query.bindLong(2, i);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<DataSyncEntity>>() {
            @Override
            public List<DataSyncEntity> call() {
                String string;
                byte[] blob;
                Cursor _cursor = DBUtil.query(DeviceSyncDao.this.db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(_cursor, "idBytes");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(_cursor, "forceSync");
                    ArrayList<DataSyncEntity> result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(columnIndexOrThrow)) {
                            string = null;
                        } else {
                            string = _cursor.getString(columnIndexOrThrow);
                        }
                        if (_cursor.isNull(columnIndexOrThrow2)) {
                            blob = null;
                        } else {
                            blob = _cursor.getBlob(columnIndexOrThrow2);
                        }
                        int _tmpSyncStatus = _cursor.getInt(columnIndexOrThrow3);
                        boolean _tmpForceSync = _cursor.getInt(columnIndexOrThrow4) != 0;
                        result.add(new DataSyncEntity(string, blob, _tmpSyncStatus, _tmpForceSync));
                    }
                    return result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object createEntity(String str, byte[] bArr, Continuation<? super DataSyncEntity> continuation) {
        // This method only reads: it looks up the row whose sid and idBytes both match and inserts
        // nothing.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_sync WHERE sid =? AND idBytes = ?", 2);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // A null bArr binds NULL, and since = never matches NULL, the lookup then yields null.
        if (bArr == null) {
            query.bindNull(2);
        } else {
            query.bindBlob(2, bArr);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<DataSyncEntity>() {
            @Override
            public DataSyncEntity call() {
                String string;
                byte[] blob;
                DataSyncEntity _result = null;
                Cursor _cursor = DBUtil.query(DeviceSyncDao.this.db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(_cursor, "idBytes");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(_cursor, "forceSync");
                    // moveToFirst reads at most one row; when none matches, _result stays null and
                    // the continuation receives null.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(columnIndexOrThrow)) {
                            string = null;
                        } else {
                            string = _cursor.getString(columnIndexOrThrow);
                        }
                        if (_cursor.isNull(columnIndexOrThrow2)) {
                            blob = null;
                        } else {
                            blob = _cursor.getBlob(columnIndexOrThrow2);
                        }
                        int _tmpSyncStatus = _cursor.getInt(columnIndexOrThrow3);
                        boolean _tmpForceSync = _cursor.getInt(columnIndexOrThrow4) != 0;
                        _result = new DataSyncEntity(string, blob, _tmpSyncStatus, _tmpForceSync);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * These static accessors return the same public fields, with the adapters typed as raw types.
     */
    public static RoomDatabase getDatabase(DeviceSyncDao dao) {
        return dao.db;
    }

    public static EntityDeletionOrUpdateAdapter getDeleteAdapter(DeviceSyncDao dao) {
        return dao.deleteAdapter;
    }

    public static EntityInsertionAdapter getInsertAdapter(DeviceSyncDao dao) {
        return dao.insertAdapter;
    }
}
