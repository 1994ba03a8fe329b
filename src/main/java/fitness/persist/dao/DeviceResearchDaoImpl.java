/*
 * Room data access for device_research_table, linking a device key to a research id and type, with
 * join and exit times, an enabled flag and a flag for whether the row has been synced to the
 * device. Both insert paths use one INSERT OR REPLACE adapter: insertAll writes an array in one
 * transaction on Room's coroutine path, and insert writes one row on the caller's thread and
 * returns its rowid. getAll returns every row. Booleans are stored as 0 or 1 and a null device key
 * as SQL NULL, and both are mapped back on reading.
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

import app.research.model.DeviceResearchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceResearchDaoImpl implements ProjectSummaryDao {
    /**
     * Passed to both adapters too, so all statements run against this one database.
     */
    public final RoomDatabase __db;

    /**
     * Seven-parameter insert shared by insertAll and insert; a row conflicting with a unique or
     * primary key is replaced.
     */
    public final EntityInsertionAdapter<DeviceResearchEntity> __insertionAdapterOfDeviceResearchEntity;

    public final EntityDeletionOrUpdateAdapter<DeviceResearchEntity> __updateAdapterOfDeviceResearchEntity;

    public DeviceResearchDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceResearchEntity = new EntityInsertionAdapter<DeviceResearchEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `device_research_table` (`deviceKey`,`researchId`,`type`,`joinTime`,`exitTime`,`enable`,`hasSyncToDevice`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceResearchEntity value) {
                // Position 1 is deviceKey here, matching this table's column list; a null key is
                // bound as SQL NULL because bindString rejects null.
                if (value.getDeviceKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceKey());
                }
                statement.bindLong(2, value.getResearchId());
                statement.bindLong(3, value.getType());
                statement.bindLong(4, value.getJoinTime());
                statement.bindLong(5, value.getExitTime());
                // Both flags are stored as 1 for true and 0 for false.
                final int _tmp = value.getEnable() ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1 = value.getHasSyncToDevice() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
            }
        };
        this.__updateAdapterOfDeviceResearchEntity = new EntityDeletionOrUpdateAdapter<DeviceResearchEntity>(__db) {
            @Override
            public String createQuery() {
                // Parameters 8 to 10 locate the row by deviceKey, researchId and type; OR ABORT
                // undoes this statement on a constraint violation.
                return "UPDATE OR ABORT `device_research_table` SET `deviceKey` = ?,`researchId` = ?,`type` = ?,`joinTime` = ?,`exitTime` = ?,`enable` = ?,`hasSyncToDevice` = ? WHERE `deviceKey` = ? AND `researchId` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceResearchEntity value) {
                if (value.getDeviceKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceKey());
                }
                statement.bindLong(2, value.getResearchId());
                statement.bindLong(3, value.getType());
                statement.bindLong(4, value.getJoinTime());
                statement.bindLong(5, value.getExitTime());
                final int _tmp = value.getEnable() ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1 = value.getHasSyncToDevice() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                // The key columns are bound again from the same entity, so the row is found by the
                // values it is being set to; with a null key, deviceKey = NULL matches no row.
                if (value.getDeviceKey() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDeviceKey());
                }
                statement.bindLong(9, value.getResearchId());
                statement.bindLong(10, value.getType());
            }
        };
    }

    @Override
    public List<DeviceResearchEntity> getAll() {
        final String _sql = "select * from device_research_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room check that throws if this blocking read runs inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once before the loop; a missing column throws.
            final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceKey");
            final int _cursorIndexOfResearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "researchId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
            final int _cursorIndexOfExitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exitTime");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfHasSyncToDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSyncToDevice");
            // Presized to the row count; an empty table yields an empty list, not null.
            final List<DeviceResearchEntity> _result = new ArrayList<DeviceResearchEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DeviceResearchEntity _item;
                final String _tmpDeviceKey;
                // NULL is checked first so a missing key comes back as null.
                if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
                    _tmpDeviceKey = null;
                } else {
                    _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
                }
                final int _tmpResearchId;
                _tmpResearchId = _cursor.getInt(_cursorIndexOfResearchId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpJoinTime;
                // Both times are read back with getInt to match the entity constructor.
                _tmpJoinTime = _cursor.getInt(_cursorIndexOfJoinTime);
                final int _tmpExitTime;
                _tmpExitTime = _cursor.getInt(_cursorIndexOfExitTime);
                final boolean _tmpEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnable);
                // Any nonzero stored value reads as true, for this flag and for hasSyncToDevice
                // below.
                _tmpEnable = _tmp != 0;
                final boolean _tmpHasSyncToDevice;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSyncToDevice);
                _tmpHasSyncToDevice = _tmp_1 != 0;
                _item = new DeviceResearchEntity(_tmpDeviceKey,_tmpResearchId,_tmpType,_tmpJoinTime,_tmpExitTime,_tmpEnable,_tmpHasSyncToDevice);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled statement are freed even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object insertAll(final DeviceResearchEntity[] deviceResearchArray,
                            Continuation<? super Unit> $continuation) {
        // The whole array is written in one transaction through Room's coroutine executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Beginning the transaction inside the callable lets one failing row roll back the
                // whole array; success is marked only after every row is written.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDeviceResearchEntity.insert(deviceResearchArray);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $continuation);
    }

    @Override
    public long insert(final DeviceResearchEntity deviceResearch) {
        // Room check that throws if this blocking insert runs inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid SQLite reports for the written row.
            final long _result = __insertionAdapterOfDeviceResearchEntity.insertAndReturnId(deviceResearch);
            // Marking success lets endTransaction commit; an exception skips it and the insert is
            // rolled back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns an immutable empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
