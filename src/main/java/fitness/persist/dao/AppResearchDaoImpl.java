/*
 * Room data access for app_research_table rows, each holding a research id, type, timestamp,
 * enabled flag and nullable device key. The methods share one RoomDatabase; the suspending batch
 * insert and the blocking single insert both write through the same INSERT OR REPLACE adapter, and
 * getAll reads every row back through a cursor. Booleans are stored as 0 or 1 and a null device
 * key as SQL NULL, and reading reverses both mappings.
 */
package fitness.persist.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.research.model.AppResearchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppResearchDaoImpl implements ProjectDataDao {
    /**
     * Passed to both adapters too, so every statement runs against this one database.
     */
    public final RoomDatabase __db;

    /**
     * Reusable insert statement; a row conflicting with a unique or primary key is replaced rather
     * than failing.
     */
    public final EntityInsertionAdapter<AppResearchEntity> __insertionAdapterOfAppResearchEntity;

    public final EntityDeletionOrUpdateAdapter<AppResearchEntity> __updateAdapterOfAppResearchEntity;

    public AppResearchDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppResearchEntity = new EntityInsertionAdapter<AppResearchEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `app_research_table` (`researchId`,`type`,`timestamp`,`enable`,`deviceKey`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppResearchEntity value) {
                statement.bindLong(1, value.getResearchId());
                statement.bindLong(2, value.getType());
                statement.bindLong(3, value.getTimestamp());
                // SQLite has no boolean type, so enable is stored as 1 or 0.
                final int _tmp = value.getEnable() ? 1 : 0;
                statement.bindLong(4, _tmp);
                // bindString rejects null on Android, so a null key is bound as SQL NULL instead.
                if (value.getDeviceKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDeviceKey());
                }
            }
        };
        this.__updateAdapterOfAppResearchEntity = new EntityDeletionOrUpdateAdapter<AppResearchEntity>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 5 carry the new values and 6 to 8 the researchId, type and
                // deviceKey that locate the row; OR ABORT undoes this statement on a constraint
                // violation.
                return "UPDATE OR ABORT `app_research_table` SET `researchId` = ?,`type` = ?,`timestamp` = ?,`enable` = ?,`deviceKey` = ? WHERE `researchId` = ? AND `type` = ? AND `deviceKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppResearchEntity value) {
                statement.bindLong(1, value.getResearchId());
                statement.bindLong(2, value.getType());
                statement.bindLong(3, value.getTimestamp());
                final int _tmp = value.getEnable() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (value.getDeviceKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDeviceKey());
                }
                // The WHERE keys come from the same entity as the SET values, so the row is found
                // by the key values it is being set to.
                statement.bindLong(6, value.getResearchId());
                statement.bindLong(7, value.getType());
                if (value.getDeviceKey() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDeviceKey());
                }
            }
        };
    }

    @Override
    public Object insertAll(final AppResearchEntity[] appResearchArray,
                            Continuation<? super Unit> $continuation) {
        // The whole array is written in one transaction through Room's coroutine executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Beginning the transaction inside the callable makes the whole array commit or
                // roll back together.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAppResearchEntity.insert(appResearchArray);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $continuation);
    }

    @Override
    public long insert(final AppResearchEntity appResearch) {
        // Room check that throws if this blocking call is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid SQLite reports for the written row.
            final long _result = __insertionAdapterOfAppResearchEntity.insertAndReturnId(appResearch);
            // Marking success lets endTransaction commit; if the insert throws, this is skipped
            // and endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AppResearchEntity> getAll() {
        final String _sql = "select * from app_research_table";
        // Pooled query with no bind arguments; it has to be released once the cursor is closed, as
        // the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once before the loop; a missing column throws
            // instead of mapping the wrong field.
            final int _cursorIndexOfResearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "researchId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceKey");
            // Presized to the row count; an empty table yields an empty list, not null.
            final List<AppResearchEntity> _result = new ArrayList<AppResearchEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AppResearchEntity _item;
                final int _tmpResearchId;
                _tmpResearchId = _cursor.getInt(_cursorIndexOfResearchId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpTimestamp;
                _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
                final boolean _tmpEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnable);
                // Any nonzero stored value reads back as enabled.
                _tmpEnable = _tmp != 0;
                final String _tmpDeviceKey;
                // NULL is checked first so a missing key comes back as null.
                if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
                    _tmpDeviceKey = null;
                } else {
                    _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
                }
                _item = new AppResearchEntity(_tmpResearchId,_tmpType,_tmpTimestamp,_tmpEnable,_tmpDeviceKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled statement are freed even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an immutable empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
