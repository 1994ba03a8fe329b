/*
 * Maps HrSegmentEntity objects to rows of the hr_medical_record table and back. The constructor
 * prepares an insert, a delete and an update adapter, each pairing its SQL with a bind method that
 * fills the placeholders from one entity. The varargs insert, delete and upsert each wrap one
 * adapter run in a blocking transaction. query reads once and observeQuery emits a fresh list
 * whenever the table changes; both use the same converter to turn each cursor row into an entity.
 * getTableName and the list-taking methods pass this DAO to HeartRateRecordDao.DefaultImpls.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class HrMedicalRecordDaoImpl implements HeartRateRecordDao {
    /**
     * Database behind every adapter and read in this class; the adapters are bound to it once in
     * the constructor and reuse their compiled statements.
     */
    public final RoomDatabase __db;

    /**
     * INSERT OR REPLACE across all eleven columns: when a row clashes on a primary key or unique
     * constraint, SQLite drops the old row and writes this one, so a duplicate never raises an
     * error.
     */
    public final EntityInsertionAdapter<HrSegmentEntity> __insertionAdapterOfHrSegmentEntity;

    /**
     * Rows are located only by key, sid, time and projectId; ppgMeasureMethod, value and the other
     * columns are not compared.
     */
    public final EntityDeletionOrUpdateAdapter<HrSegmentEntity> __deletionAdapterOfHrSegmentEntity;

    /**
     * Overwrites every column of the row matched on key, sid, time and projectId; OR ABORT undoes
     * that statement and throws on a constraint clash.
     */
    public final EntityDeletionOrUpdateAdapter<HrSegmentEntity> __updateAdapterOfHrSegmentEntity;

    public HrMedicalRecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHrSegmentEntity = new EntityInsertionAdapter<HrSegmentEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `hr_medical_record` (`key`,`sid`,`time`,`projectId`,`ppgMeasureMethod`,`value`,`zoneOffsetInSec`,`zoneName`,`timeIn0Tz`,`isUpload`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @java.lang.Override
            public void bind(SupportSQLiteStatement statement, HrSegmentEntity entity) {
                // Positions track the column list in createQuery: 1 key, 2 sid, 3 time, 4
                // projectId, 5 ppgMeasureMethod, 6 value, 7 zoneOffsetInSec, 8 zoneName, 9
                // timeIn0Tz, 10 isUpload, 11 isDeleted. A null string is bound as SQL NULL.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getSid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSid());
                }
                statement.bindLong(3, entity.getTime());
                statement.bindLong(4, entity.getProjectId());
                // ppgMeasureMethod takes position 5, so every later column sits one slot further
                // on; the column list in createQuery and these indexes must change together.
                statement.bindLong(5, entity.getPpgMeasureMethod());
                if (entity.getValue() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getValue());
                }
                statement.bindLong(7, entity.getZoneOffsetInSec());
                if (entity.getZoneName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getZoneName());
                }
                statement.bindLong(9, entity.getTimeIn0Tz());
                // The flags are stored as integers: true becomes 1 and false becomes 0.
                final int tmp = entity.isUpload() ? 1 : 0;
                statement.bindLong(10, tmp);
                final int tmp_1 = entity.isDeleted() ? 1 : 0;
                statement.bindLong(11, tmp_1);
            }
        };
        this.__deletionAdapterOfHrSegmentEntity = new EntityDeletionOrUpdateAdapter<HrSegmentEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "DELETE FROM `hr_medical_record` WHERE `key` = ? AND `sid` = ? AND `time` = ? AND `projectId` = ?";
            }

            @java.lang.Override
            public void bind(SupportSQLiteStatement statement, HrSegmentEntity entity) {
                // A null key or sid makes its WHERE comparison with NULL never true, so that
                // entity deletes nothing.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getSid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSid());
                }
                statement.bindLong(3, entity.getTime());
                statement.bindLong(4, entity.getProjectId());
            }
        };
        this.__updateAdapterOfHrSegmentEntity = new EntityDeletionOrUpdateAdapter<HrSegmentEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "UPDATE OR ABORT `hr_medical_record` SET `key` = ?,`sid` = ?,`time` = ?,`projectId` = ?,`ppgMeasureMethod` = ?,`value` = ?,`zoneOffsetInSec` = ?,`zoneName` = ?,`timeIn0Tz` = ?,`isUpload` = ?,`isDeleted` = ? WHERE `key` = ? AND `sid` = ? AND `time` = ? AND `projectId` = ?";
            }

            @java.lang.Override
            public void bind(SupportSQLiteStatement statement, HrSegmentEntity entity) {
                // Positions 1 to 11 hold the new values and 12 to 15 repeat key, sid, time and
                // projectId for the WHERE clause. Because both halves come from the same entity,
                // an update can only rewrite the row that already has those four values.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getSid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSid());
                }
                statement.bindLong(3, entity.getTime());
                statement.bindLong(4, entity.getProjectId());
                statement.bindLong(5, entity.getPpgMeasureMethod());
                if (entity.getValue() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getValue());
                }
                statement.bindLong(7, entity.getZoneOffsetInSec());
                if (entity.getZoneName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getZoneName());
                }
                statement.bindLong(9, entity.getTimeIn0Tz());
                final int tmp = entity.isUpload() ? 1 : 0;
                statement.bindLong(10, tmp);
                final int tmp_1 = entity.isDeleted() ? 1 : 0;
                statement.bindLong(11, tmp_1);
                if (entity.getKey() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getKey());
                }
                if (entity.getSid() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getSid());
                }
                statement.bindLong(14, entity.getTime());
                statement.bindLong(15, entity.getProjectId());
            }
        };
    }

    @java.lang.Override
    public void delete(final HrSegmentEntity... hrSegments) {
        // Throws when reached from a coroutine context inherited from a suspending transaction
        // while this thread is not part of it, because the blocking transaction here cannot join
        // it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // One transaction for the whole array: a failure on any entity skips
        // setTransactionSuccessful, and endTransaction then rolls back the deletes already run.
        try {
            // Runs the DELETE once per entity and ignores the returned count, so entities without
            // a matching row cause no error.
            this.__deletionAdapterOfHrSegmentEntity.handleMultiple(hrSegments);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @java.lang.Override
    public void insert(final HrSegmentEntity... hrSegments) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs INSERT OR REPLACE once per entity, all committed together or not at all.
            this.__insertionAdapterOfHrSegmentEntity.insert(hrSegments);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @java.lang.Override
    public void upsert(final HrSegmentEntity... hrSegments) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Only the UPDATE statement runs, so a segment whose four key columns match no
            // existing row is not written; to add a row, use insert.
            this.__updateAdapterOfHrSegmentEntity.handleMultiple(hrSegments);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @java.lang.Override
    public List<HrSegmentEntity> query(final SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        // The caller supplies the SQL and may select only some columns, which the converter allows
        // for; the cursor is not copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Sized from the cursor's row count; zero rows gives an empty list, not null.
            final List<HrSegmentEntity> _result = new ArrayList<HrSegmentEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HrSegmentEntity _item;
                _item = __entityCursorConverter_appHealthEntityHrSegmentEntity(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed in finally even when converting a row throws.
            _cursor.close();
        }
    }

    // Columns missing from the cursor leave the entity's defaults untouched.
    public final HrSegmentEntity __entityCursorConverter_appHealthEntityHrSegmentEntity(
            final Cursor cursor) {
        // Each index is -1 when the caller's query did not select that column, and the code below
        // falls back for each such case.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndex(cursor, "key");
        final int _cursorIndexOfSid = CursorUtil.getColumnIndex(cursor, "sid");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(cursor, "projectId");
        final int _cursorIndexOfPpgMeasureMethod = CursorUtil.getColumnIndex(cursor, "ppgMeasureMethod");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndex(cursor, "value");
        final int _cursorIndexOfZoneOffsetInSec = CursorUtil.getColumnIndex(cursor, "zoneOffsetInSec");
        final int _cursorIndexOfZoneName = CursorUtil.getColumnIndex(cursor, "zoneName");
        final int _cursorIndexOfTimeIn0Tz = CursorUtil.getColumnIndex(cursor, "timeIn0Tz");
        final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndex(cursor, "isUpload");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
        final String _tmpKey;
        // The four constructor arguments need a value even when their column is absent: null for
        // key and sid, 0 for time and projectId. For example, a query selecting only
        // ppgMeasureMethod and value yields an entity with key and sid null, time 0, projectId 0
        // and those two fields set.
        if (_cursorIndexOfKey == -1) {
            _tmpKey = null;
        } else {
            if (cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
            } else {
                _tmpKey = cursor.getString(_cursorIndexOfKey);
            }
        }
        final String _tmpSid;
        if (_cursorIndexOfSid == -1) {
            _tmpSid = null;
        } else {
            if (cursor.isNull(_cursorIndexOfSid)) {
                _tmpSid = null;
            } else {
                _tmpSid = cursor.getString(_cursorIndexOfSid);
            }
        }
        final long _tmpTime;
        if (_cursorIndexOfTime == -1) {
            _tmpTime = 0;
        } else {
            _tmpTime = cursor.getLong(_cursorIndexOfTime);
        }
        final long _tmpProjectId;
        if (_cursorIndexOfProjectId == -1) {
            _tmpProjectId = 0;
        } else {
            _tmpProjectId = cursor.getLong(_cursorIndexOfProjectId);
        }
        final HrSegmentEntity _result = new HrSegmentEntity(_tmpKey, _tmpSid, _tmpTime, _tmpProjectId);
        // When ppgMeasureMethod is not selected, setPpgMeasureMethod is never called and the
        // entity keeps the value its constructor set.
        if (_cursorIndexOfPpgMeasureMethod != -1) {
            final int _tmpPpgMeasureMethod;
            _tmpPpgMeasureMethod = cursor.getInt(_cursorIndexOfPpgMeasureMethod);
            _result.setPpgMeasureMethod(_tmpPpgMeasureMethod);
        }
        if (_cursorIndexOfValue != -1) {
            final String _tmpValue;
            if (cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
            } else {
                _tmpValue = cursor.getString(_cursorIndexOfValue);
            }
            _result.setValue(_tmpValue);
        }
        if (_cursorIndexOfZoneOffsetInSec != -1) {
            final int _tmpZoneOffsetInSec;
            _tmpZoneOffsetInSec = cursor.getInt(_cursorIndexOfZoneOffsetInSec);
            _result.setZoneOffsetInSec(_tmpZoneOffsetInSec);
        }
        if (_cursorIndexOfZoneName != -1) {
            final String _tmpZoneName;
            if (cursor.isNull(_cursorIndexOfZoneName)) {
                _tmpZoneName = null;
            } else {
                _tmpZoneName = cursor.getString(_cursorIndexOfZoneName);
            }
            _result.setZoneName(_tmpZoneName);
        }
        if (_cursorIndexOfTimeIn0Tz != -1) {
            final long _tmpTimeIn0Tz;
            _tmpTimeIn0Tz = cursor.getLong(_cursorIndexOfTimeIn0Tz);
            _result.setTimeIn0Tz(_tmpTimeIn0Tz);
        }
        if (_cursorIndexOfIsUpload != -1) {
            final boolean _tmpIsUpload;
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfIsUpload);
            // Any nonzero integer reads back as true; only 0 reads as false.
            _tmpIsUpload = _tmp != 0;
            _result.setUpload(_tmpIsUpload);
        }
        if (_cursorIndexOfIsDeleted != -1) {
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            _result.setDeleted(_tmpIsDeleted);
        }
        return _result;
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because every column maps straight to a string, long, int or boolean, so no type
        // converter is needed.
        return Collections.emptyList();
    }

    @java.lang.Override
    public String getTableName() {
        // Delegates to HeartRateRecordDao.DefaultImpls with this DAO as the receiver, so the
        // shared body can call back into it.
        return HeartRateRecordDao.DefaultImpls.getTableName(this);
    }

    @java.lang.Override
    public void insertAll(List<? extends BaseRecordEntity> records) {
        // Accepts the BaseRecordEntity supertype; how these records reach hr_medical_record is
        // decided in HeartRateRecordDao.DefaultImpls, which receives this DAO.
        HeartRateRecordDao.DefaultImpls.insertAll(this, records);
    }

    @java.lang.Override
    public void upsertAll(List<? extends BaseRecordEntity> records) {
        // Handed to HeartRateRecordDao.DefaultImpls with this DAO; whether that reaches the
        // update-only upsert or insert is up to that shared code.
        HeartRateRecordDao.DefaultImpls.upsertAll(this, records);
    }

    @java.lang.Override
    public Flow<List<HrSegmentEntity>> observeQuery(final SupportSQLiteQuery query) {
        // Re-runs the query whenever one of the listed tables changes.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"hr_medical_record"}, new Callable<List<HrSegmentEntity>>() {
            @java.lang.Override
            public List<HrSegmentEntity> call() {
                // Each emission re-runs the same query with the read-and-convert loop used by
                // query and closes that run's cursor before returning.
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    final List<HrSegmentEntity> _result = new ArrayList<HrSegmentEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HrSegmentEntity _item;
                        _item = __entityCursorConverter_appHealthEntityHrSegmentEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @java.lang.Override
    public void deleteAll(List<? extends BaseRecordEntity> records) {
        // Passes the list and this DAO to HeartRateRecordDao.DefaultImpls.
        HeartRateRecordDao.DefaultImpls.deleteAll(this, records);
    }
}
