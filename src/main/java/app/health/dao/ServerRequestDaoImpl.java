/*
 * Stores and reads server_request rows, each holding action, key, watermark, startTime, endTime
 * and nextKey. Every data method takes a Continuation and returns through CoroutinesRoom.execute,
 * so it suspends instead of blocking. Writes run an adapter inside a transaction on Room's
 * transactional path. Reads bind action and key into a pooled RoomSQLiteQuery, run it with a
 * cancellation signal, build ServerRequestEntity objects from the rows, and release the query when
 * done. delete and update match rows on action, key and endTime, while insert and upsert both go
 * through the INSERT OR REPLACE adapter.
 */
package app.health.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ServerRequestDaoImpl implements ServerRequestDao {
    /**
     * Database behind all adapters, shared statements and coroutine queries in this class.
     */
    public final RoomDatabase __db;

    /**
     * Writes all six columns with INSERT OR REPLACE, so a row that clashes with a stored one on a
     * primary key or unique constraint replaces it instead of failing.
     */
    public final EntityInsertionAdapter<ServerRequestEntity> __insertionAdapterOfServerRequestEntity;

    /**
     * Removes rows whose action, key and endTime equal the entity's; watermark, startTime and
     * nextKey are not compared.
     */
    public final EntityDeletionOrUpdateAdapter<ServerRequestEntity> __deletionAdapterOfServerRequestEntity;

    /**
     * Sets all six columns on the row matched by action, key and endTime; OR ABORT undoes the
     * statement and throws on a constraint clash.
     */
    public final EntityDeletionOrUpdateAdapter<ServerRequestEntity> __updateAdapterOfServerRequestEntity;

    /**
     * Holds a single compiled statement that SharedSQLiteStatement hands out to one caller at a
     * time and reuses across calls.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    public ServerRequestDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfServerRequestEntity = new EntityInsertionAdapter<ServerRequestEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `server_request` (`action`,`key`,`watermark`,`startTime`,`endTime`,`nextKey`) VALUES (?,?,?,?,?,?)";
            }

            @java.lang.Override
            public void bind(SupportSQLiteStatement statement, ServerRequestEntity entity) {
                // Positions match the column list in createQuery: 1 action, 2 key, 3 watermark, 4
                // startTime, 5 endTime, 6 nextKey; null strings are bound as SQL NULL.
                if (entity.getAction() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAction());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getKey());
                }
                statement.bindLong(3, entity.getWatermark());
                statement.bindLong(4, entity.getStartTime());
                statement.bindLong(5, entity.getEndTime());
                if (entity.getNextKey() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getNextKey());
                }
            }
        };
        this.__deletionAdapterOfServerRequestEntity = new EntityDeletionOrUpdateAdapter<ServerRequestEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "DELETE FROM `server_request` WHERE `action` = ? AND `key` = ? AND `endTime` = ?";
            }

            @java.lang.Override
            public void bind(SupportSQLiteStatement statement, ServerRequestEntity entity) {
                // A null action or key compares with NULL in the WHERE clause, which is never
                // true, so that entity removes no row.
                if (entity.getAction() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAction());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getKey());
                }
                statement.bindLong(3, entity.getEndTime());
            }
        };
        this.__updateAdapterOfServerRequestEntity = new EntityDeletionOrUpdateAdapter<ServerRequestEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "UPDATE OR ABORT `server_request` SET `action` = ?,`key` = ?,`watermark` = ?,`startTime` = ?,`endTime` = ?,`nextKey` = ? WHERE `action` = ? AND `key` = ? AND `endTime` = ?";
            }

            @java.lang.Override
            public void bind(SupportSQLiteStatement statement, ServerRequestEntity entity) {
                // Positions 1 to 6 are the new values and 7 to 9 repeat action, key and endTime
                // for the WHERE clause, so changing endTime on the entity makes the update look
                // for a row with the new endTime and miss the stored one.
                if (entity.getAction() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAction());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getKey());
                }
                statement.bindLong(3, entity.getWatermark());
                statement.bindLong(4, entity.getStartTime());
                statement.bindLong(5, entity.getEndTime());
                if (entity.getNextKey() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getNextKey());
                }
                if (entity.getAction() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getAction());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getKey());
                }
                statement.bindLong(9, entity.getEndTime());
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @java.lang.Override
            public String createQuery() {
                // Has no WHERE clause, so running it empties server_request entirely.
                final String _query = "delete from server_request";
                return _query;
            }
        };
    }

    @java.lang.Override
    public Object delete(final ServerRequestEntity[] serverRequests,
            final Continuation<? super Unit> continuation) {
        // The Object return follows Kotlin's suspend convention: either the final Unit or a marker
        // that the call has suspended. true asks Room to run the callable on its transaction path.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @java.lang.Override
            public Unit call() {
                // All deletes in the array commit together; if one throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the rest back.
                __db.beginTransaction();
                try {
                    __deletionAdapterOfServerRequestEntity.handleMultiple(serverRequests);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @java.lang.Override
    public Object getRequests(final String action, final String key,
            final Continuation<? super List<ServerRequestEntity>> continuation) {
        // Taken from Room's shared query pool with room for 2 arguments; it must go back through
        // release, which the finally in call does after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM server_request WHERE `action` = ? AND `key` = ?", 2);
        int _argIndex = 1;
        // A null action or key is bound as NULL, and equality with NULL never matches in SQL, so
        // either null yields an empty list.
        if (action == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, action);
        }
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // Lets cancelling the calling coroutine abort the SQLite query while it runs.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means a plain read with no transaction around it.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ServerRequestEntity>>() {
            @java.lang.Override
            public List<ServerRequestEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if a column is absent; SELECT * returns every
                    // column of the table, so all six are expected to be found.
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "watermark");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                    // Pre-sized to the row count; no match gives an empty list, not null.
                    final List<ServerRequestEntity> _result = new ArrayList<ServerRequestEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ServerRequestEntity _item;
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        // action and key go through the constructor and the other four fields
                        // through setters.
                        _item = new ServerRequestEntity(_tmpAction,_tmpKey);
                        final long _tmpWatermark;
                        // watermark, startTime and endTime are read with getLong without an isNull
                        // check.
                        _tmpWatermark = _cursor.getLong(_cursorIndexOfWatermark);
                        _item.setWatermark(_tmpWatermark);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.setStartTime(_tmpStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item.setEndTime(_tmpEndTime);
                        final String _tmpNextKey;
                        if (_cursor.isNull(_cursorIndexOfNextKey)) {
                            _tmpNextKey = null;
                        } else {
                            _tmpNextKey = _cursor.getString(_cursorIndexOfNextKey);
                        }
                        _item.setNextKey(_tmpNextKey);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor closes first, then the pooled query goes back to the pool; both
                    // run whether mapping succeeds or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @java.lang.Override
    public Object getRequest(final String action, final String key,
            final Continuation<? super ServerRequestEntity> continuation) {
        // Same SQL and null handling as getRequests; only the reading of the cursor differs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM server_request WHERE `action` = ? AND `key` = ?", 2);
        int _argIndex = 1;
        if (action == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, action);
        }
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // Cancelling the coroutine signals this object so the running query can be stopped.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ServerRequestEntity>() {
            @java.lang.Override
            public ServerRequestEntity call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "watermark");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                    final ServerRequestEntity _result;
                    // Reads only the first row; with no ORDER BY, which of several rows sharing
                    // action and key comes first is left to SQLite. No matching row returns null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        _result = new ServerRequestEntity(_tmpAction,_tmpKey);
                        final long _tmpWatermark;
                        _tmpWatermark = _cursor.getLong(_cursorIndexOfWatermark);
                        _result.setWatermark(_tmpWatermark);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _result.setStartTime(_tmpStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _result.setEndTime(_tmpEndTime);
                        final String _tmpNextKey;
                        if (_cursor.isNull(_cursorIndexOfNextKey)) {
                            _tmpNextKey = null;
                        } else {
                            _tmpNextKey = _cursor.getString(_cursorIndexOfNextKey);
                        }
                        _result.setNextKey(_tmpNextKey);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cursor closed before the pooled statement is released, on success and on
                    // failure alike.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @java.lang.Override
    public Object insert(final ServerRequestEntity[] serverRequests,
            final Continuation<? super Unit> continuation) {
        // Runs on Room's transactional coroutine path, and the callable opens its own transaction
        // so the whole array is written or none of it.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @java.lang.Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // One INSERT OR REPLACE per entity; a stored row that clashes on the table's
                    // key is replaced with all six columns from the entity.
                    __insertionAdapterOfServerRequestEntity.insert(serverRequests);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @java.lang.Override
    public Object upsert(final ServerRequestEntity[] serverRequests,
            final Continuation<? super Unit> continuation) {
        // Unlike the update-only upsert of the record DAOs, this one can create new rows.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @java.lang.Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // INSERT OR REPLACE with every column: a new row is added, a matching one
                    // replaced.
                    __insertionAdapterOfServerRequestEntity.insert(serverRequests);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because all six columns are plain strings or longs, so no type converter is
        // needed.
        return Collections.emptyList();
    }
}
