/*
 * Persists blood pressure records in the blood_pressure_record table and reads them back as
 * BloodPressureRecordEntity objects. The constructor builds three statement adapters (insert,
 * delete, update) on the shared RoomDatabase, and the batch write methods run them inside one
 * transaction each. The lookup methods bind their arguments into a pooled RoomSQLiteQuery, then
 * map cursor columns to an entity through the four-argument constructor plus setters. The raw
 * query and observeQuery methods route every row through mapCursorToRecord instead, which
 * tolerates columns that the projection leaves out. Every read and write here is blocking and must
 * not run inside a suspending transaction.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the BloodPressureRecordDao interface against the blood_pressure_record table; rows
 * are identified by the combination of key, sid, time and projectId, which is what the delete and
 * update statements match on.
 */
public final class BloodPressureRecordDao_Impl implements BloodPressureRecordDao {
    /**
     * Database every adapter, query and transaction in this class runs against; it is set once in
     * the constructor and shared by all methods.
     */
    public final RoomDatabase __db;

    /**
     * Writes whole rows with INSERT OR REPLACE, so inserting an entity whose identifying columns
     * clash with an existing row replaces that row rather than failing.
     */
    public final EntityInsertionAdapter<BloodPressureRecordEntity> __insertionAdapterOfBloodPressureRecordEntity;

    /**
     * Removes rows matched on key, sid, time and projectId; the other columns of the passed entity
     * are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<BloodPressureRecordEntity> __deletionAdapterOfBloodPressureRecordEntity;

    /**
     * Rewrites all ten columns of the row whose identifying columns equal the entity's current
     * values.
     */
    public final EntityDeletionOrUpdateAdapter<BloodPressureRecordEntity> __updateAdapterOfBloodPressureRecordEntity;

    /**
     * All three adapters are built here and reused by every later call, so SQL or binding changes
     * belong in these anonymous classes.
     */
    public BloodPressureRecordDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBloodPressureRecordEntity = new EntityInsertionAdapter<BloodPressureRecordEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Column order in this list must match the bind indexes 1 to 10 below; reordering
                // one without the other writes values into the wrong columns.
                return "INSERT OR REPLACE INTO `blood_pressure_record` (`key`,`sid`,`time`,`projectId`,`value`,`zoneOffsetInSec`,`zoneName`,`timeIn0Tz`,`isUpload`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final BloodPressureRecordEntity entity) {
                // Nullable strings need bindNull explicitly, because the statement keeps no value
                // for an unbound index; the same pattern repeats for sid, value and zoneName.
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
                if (entity.getValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getValue());
                }
                statement.bindLong(6, entity.getZoneOffsetInSec());
                if (entity.getZoneName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getZoneName());
                }
                statement.bindLong(8, entity.getTimeIn0Tz());
                // Booleans are stored as 1 or 0; the readers turn any non-zero integer back into
                // true.
                statement.bindLong(9, entity.isUpload() ? 1L : 0L);
                statement.bindLong(10, entity.isDeleted() ? 1L : 0L);
            }
        };
        this.__deletionAdapterOfBloodPressureRecordEntity = new EntityDeletionOrUpdateAdapter<BloodPressureRecordEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Binding a null key or sid here makes the equality test unknown in SQLite, so
                // such an entity deletes nothing.
                return "DELETE FROM `blood_pressure_record` WHERE `key` = ? AND `sid` = ? AND `time` = ? AND `projectId` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final BloodPressureRecordEntity entity) {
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
        this.__updateAdapterOfBloodPressureRecordEntity = new EntityDeletionOrUpdateAdapter<BloodPressureRecordEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Indexes 1 to 10 carry the new values and 11 to 14 the WHERE clause; OR ABORT
                // makes a constraint conflict throw, which rolls back the enclosing transaction.
                return "UPDATE OR ABORT `blood_pressure_record` SET `key` = ?,`sid` = ?,`time` = ?,`projectId` = ?,`value` = ?,`zoneOffsetInSec` = ?,`zoneName` = ?,`timeIn0Tz` = ?,`isUpload` = ?,`isDeleted` = ? WHERE `key` = ? AND `sid` = ? AND `time` = ? AND `projectId` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final BloodPressureRecordEntity entity) {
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
                if (entity.getValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getValue());
                }
                statement.bindLong(6, entity.getZoneOffsetInSec());
                if (entity.getZoneName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getZoneName());
                }
                statement.bindLong(8, entity.getTimeIn0Tz());
                statement.bindLong(9, entity.isUpload() ? 1L : 0L);
                statement.bindLong(10, entity.isDeleted() ? 1L : 0L);
                // The WHERE values come from the same entity as the SET values, so the identifying
                // columns are matched and rewritten with identical values; this statement cannot
                // move a row to a new identity.
                if (entity.getKey() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getKey());
                }
                if (entity.getSid() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSid());
                }
                statement.bindLong(13, entity.getTime());
                statement.bindLong(14, entity.getProjectId());
            }
        };
    }

    /**
     * All items are written in one transaction, so a failure on any item leaves none of them
     * stored.
     */
    @Override
    public void insert(final BloodPressureRecordEntity... items) {
        // Throws if the calling thread is inside a transaction started from a suspending function,
        // where this blocking call would be wrong.
        this.__db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only when every item was written; if an exception
        // skips it, endTransaction in the finally block rolls the whole batch back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBloodPressureRecordEntity.insert(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes each item by its identifying columns within one transaction; items with no matching
     * row are skipped without error.
     */
    @Override
    public void delete(final BloodPressureRecordEntity... items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfBloodPressureRecordEntity.handleMultiple(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Applies the update statement to each item within one transaction, matching rows by key, sid,
     * time and projectId; no insert is performed here.
     */
    @Override
    public void upsert(final BloodPressureRecordEntity... items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfBloodPressureRecordEntity.handleMultiple(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the row with exactly this sid, time and key, or null when there is none; if several
     * rows share these three values but differ in projectId, only the first one the cursor yields
     * is returned.
     */
    @Override
    public BloodPressureRecordEntity getBloodPressureSchedule(final String sid, final long time,
            final String key) {
        final String _sql = "SELECT * FROM blood_pressure_record WHERE sid = ? AND time = ? AND key = ?";
        // Takes a statement from Room's shared pool sized for three arguments; it must be released
        // in the finally block so it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null sid or key is bound as NULL, and "sid = NULL" is never true in SQLite, so such a
        // call always returns null.
        if (sid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, time);
        _argIndex = 3;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once before reading; a missing column throws rather
            // than silently yielding defaults, unlike mapCursorToRecord.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfZoneOffsetInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOffsetInSec");
            final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
            final int _cursorIndexOfTimeIn0Tz = CursorUtil.getColumnIndexOrThrow(_cursor, "timeIn0Tz");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final BloodPressureRecordEntity _result;
            // Only the first row is read; if the cursor is empty the method returns null instead
            // of throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                // The four identifying columns go through the constructor, and the remaining six
                // are applied with setters afterwards.
                _result = new BloodPressureRecordEntity(_tmpKey,_tmpSid,_tmpTime,_tmpProjectId);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _result.setValue(_tmpValue);
                final int _tmpZoneOffsetInSec;
                _tmpZoneOffsetInSec = _cursor.getInt(_cursorIndexOfZoneOffsetInSec);
                _result.setZoneOffsetInSec(_tmpZoneOffsetInSec);
                final String _tmpZoneName;
                if (_cursor.isNull(_cursorIndexOfZoneName)) {
                    _tmpZoneName = null;
                } else {
                    _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
                }
                _result.setZoneName(_tmpZoneName);
                final long _tmpTimeIn0Tz;
                _tmpTimeIn0Tz = _cursor.getLong(_cursorIndexOfTimeIn0Tz);
                _result.setTimeIn0Tz(_tmpTimeIn0Tz);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                // Any non-zero stored value reads as true, so 1 and 2 both become true and only 0
                // becomes false.
                _tmpIsUpload = _tmp != 0;
                _result.setUpload(_tmpIsUpload);
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_1 != 0;
                _result.setDeleted(_tmpIsDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest row for this key at or before the given time, including rows flagged as
     * deleted, or null when none exists.
     */
    @Override
    public BloodPressureRecordEntity getLatestAmbulatoryBloodPressureReport(final long time, final String key) {
        // With rows for one key at times 100, 200 and 300, a time of 250 returns the row at 200
        // and a time of 200 also returns that row, because the bound is inclusive.
        final String _sql = "SELECT * FROM blood_pressure_record WHERE time <= ? AND key = ? ORDER BY time desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfZoneOffsetInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOffsetInSec");
            final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
            final int _cursorIndexOfTimeIn0Tz = CursorUtil.getColumnIndexOrThrow(_cursor, "timeIn0Tz");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final BloodPressureRecordEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                _result = new BloodPressureRecordEntity(_tmpKey,_tmpSid,_tmpTime,_tmpProjectId);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _result.setValue(_tmpValue);
                final int _tmpZoneOffsetInSec;
                _tmpZoneOffsetInSec = _cursor.getInt(_cursorIndexOfZoneOffsetInSec);
                _result.setZoneOffsetInSec(_tmpZoneOffsetInSec);
                final String _tmpZoneName;
                if (_cursor.isNull(_cursorIndexOfZoneName)) {
                    _tmpZoneName = null;
                } else {
                    _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
                }
                _result.setZoneName(_tmpZoneName);
                final long _tmpTimeIn0Tz;
                _tmpTimeIn0Tz = _cursor.getLong(_cursorIndexOfTimeIn0Tz);
                _result.setTimeIn0Tz(_tmpTimeIn0Tz);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _result.setUpload(_tmpIsUpload);
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_1 != 0;
                _result.setDeleted(_tmpIsDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest row for this key strictly before the given time whose isDeleted flag is
     * 0, or null when none qualifies.
     */
    @Override
    public BloodPressureRecordEntity getLastBloodPressureSchedule(final long time, final String key) {
        // With rows for one key at times 100, 200 and 300, where 200 is flagged deleted, a time of
        // 300 skips 300 (not strictly earlier) and 200 (deleted) and returns 100.
        final String _sql = "select * from blood_pressure_record where time < ? AND isDeleted = 0 AND key = ? ORDER BY time desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfZoneOffsetInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOffsetInSec");
            final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
            final int _cursorIndexOfTimeIn0Tz = CursorUtil.getColumnIndexOrThrow(_cursor, "timeIn0Tz");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final BloodPressureRecordEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                _result = new BloodPressureRecordEntity(_tmpKey,_tmpSid,_tmpTime,_tmpProjectId);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _result.setValue(_tmpValue);
                final int _tmpZoneOffsetInSec;
                _tmpZoneOffsetInSec = _cursor.getInt(_cursorIndexOfZoneOffsetInSec);
                _result.setZoneOffsetInSec(_tmpZoneOffsetInSec);
                final String _tmpZoneName;
                if (_cursor.isNull(_cursorIndexOfZoneName)) {
                    _tmpZoneName = null;
                } else {
                    _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
                }
                _result.setZoneName(_tmpZoneName);
                final long _tmpTimeIn0Tz;
                _tmpTimeIn0Tz = _cursor.getLong(_cursorIndexOfTimeIn0Tz);
                _result.setTimeIn0Tz(_tmpTimeIn0Tz);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _result.setUpload(_tmpIsUpload);
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_1 != 0;
                _result.setDeleted(_tmpIsDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose time equals the argument and whose key matches, in whatever order
     * SQLite yields them; an empty list, not null, means no match.
     */
    @Override
    public List<BloodPressureRecordEntity> getBloodPressureScheduleList(final long time, final String key) {
        final String _sql = "SELECT * FROM blood_pressure_record WHERE time = ? AND key = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfZoneOffsetInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOffsetInSec");
            final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
            final int _cursorIndexOfTimeIn0Tz = CursorUtil.getColumnIndexOrThrow(_cursor, "timeIn0Tz");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            // The list is presized to the cursor's row count so adding the rows never triggers a
            // resize.
            final List<BloodPressureRecordEntity> _result = new ArrayList<BloodPressureRecordEntity>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once and does
            // nothing on an empty result.
            while (_cursor.moveToNext()) {
                final BloodPressureRecordEntity _item;
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                _item = new BloodPressureRecordEntity(_tmpKey,_tmpSid,_tmpTime,_tmpProjectId);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _item.setValue(_tmpValue);
                final int _tmpZoneOffsetInSec;
                _tmpZoneOffsetInSec = _cursor.getInt(_cursorIndexOfZoneOffsetInSec);
                _item.setZoneOffsetInSec(_tmpZoneOffsetInSec);
                final String _tmpZoneName;
                if (_cursor.isNull(_cursorIndexOfZoneName)) {
                    _tmpZoneName = null;
                } else {
                    _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
                }
                _item.setZoneName(_tmpZoneName);
                final long _tmpTimeIn0Tz;
                _tmpTimeIn0Tz = _cursor.getLong(_cursorIndexOfTimeIn0Tz);
                _item.setTimeIn0Tz(_tmpTimeIn0Tz);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_1 != 0;
                _item.setDeleted(_tmpIsDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Delegates to the interface's shared logic in DefaultImpls, passing this instance together
     * with the list.
     */
    @Override
    public void insertAll(final List<? extends BaseRecordEntity> bloodPressureRecordEntity) {
        BloodPressureRecordDao.DefaultImpls.insertAll(this, bloodPressureRecordEntity);
    }

    @Override
    public void deleteAll(final List<? extends BaseRecordEntity> bloodPressureRecordEntity) {
        BloodPressureRecordDao.DefaultImpls.deleteAll(this, bloodPressureRecordEntity);
    }

    @Override
    public void upsertAll(final List<? extends BaseRecordEntity> bloodPressureRecordEntity) {
        BloodPressureRecordDao.DefaultImpls.upsertAll(this, bloodPressureRecordEntity);
    }

    /**
     * The table name comes from the interface's shared logic, not from a literal in this class.
     */
    @NonNull
    @Override
    public String getTableName() {
        return BloodPressureRecordDao.DefaultImpls.getTableName(this);
    }

    /**
     * Runs a caller-built query and maps each row with mapCursorToRecord, so the query may select
     * a subset of columns without failing.
     */
    @Override
    @NonNull
    public List<BloodPressureRecordEntity> query(@NonNull final SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        // Unlike the fixed queries, no pooled statement is acquired here, so only the cursor needs
        // closing.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final List<BloodPressureRecordEntity> _result = new ArrayList<BloodPressureRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each row is mapped independently; column indexes are looked up again for every
                // row.
                final BloodPressureRecordEntity _item = mapCursorToRecord(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns a Flow that re-runs the query and emits a fresh list whenever Room reports a change
     * to either of the two listed tables.
     */
    @Override
    @NonNull
    public Flow<List<BloodPressureRecordEntity>> observeQuery(@NonNull final SupportSQLiteQuery query) {
        // These table names decide which writes retrigger the query; a table the query reads but
        // that is absent from this array will not cause a new emission.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"blood_pressure_record",
                "sleep_segment"}, new Callable<List<BloodPressureRecordEntity>>() {
            @Override
            public List<BloodPressureRecordEntity> call() {
                // This callable runs once per emission, so every invalidation opens and closes a
                // new cursor.
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    final List<BloodPressureRecordEntity> _result = new ArrayList<BloodPressureRecordEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BloodPressureRecordEntity _item = mapCursorToRecord(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    // Columns missing from the query's projection keep the entity's defaults.
    public final BloodPressureRecordEntity mapCursorToRecord(
            @NonNull final Cursor cursor) {
        // getColumnIndex returns -1 for an absent column instead of throwing, and each branch
        // below checks for -1 before reading.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndex(cursor, "key");
        final int _cursorIndexOfSid = CursorUtil.getColumnIndex(cursor, "sid");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(cursor, "projectId");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndex(cursor, "value");
        final int _cursorIndexOfZoneOffsetInSec = CursorUtil.getColumnIndex(cursor, "zoneOffsetInSec");
        final int _cursorIndexOfZoneName = CursorUtil.getColumnIndex(cursor, "zoneName");
        final int _cursorIndexOfTimeIn0Tz = CursorUtil.getColumnIndex(cursor, "timeIn0Tz");
        final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndex(cursor, "isUpload");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
        String _tmpKey = null;
        if (_cursorIndexOfKey != -1) {
            if (cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
            } else {
                _tmpKey = cursor.getString(_cursorIndexOfKey);
            }
        }
        String _tmpSid = null;
        if (_cursorIndexOfSid != -1) {
            if (cursor.isNull(_cursorIndexOfSid)) {
                _tmpSid = null;
            } else {
                _tmpSid = cursor.getString(_cursorIndexOfSid);
            }
        }
        // Absent time and projectId columns fall back to 0, and absent key and sid to null, before
        // the constructor is called.
        long _tmpTime = 0;
        if (_cursorIndexOfTime != -1) {
            _tmpTime = cursor.getLong(_cursorIndexOfTime);
        }
        long _tmpProjectId = 0;
        if (_cursorIndexOfProjectId != -1) {
            _tmpProjectId = cursor.getLong(_cursorIndexOfProjectId);
        }
        // Non-identifying fields are set only when their column is present; otherwise the value
        // the constructor assigns stays in place.
        final BloodPressureRecordEntity _result = new BloodPressureRecordEntity(_tmpKey,_tmpSid,_tmpTime,_tmpProjectId);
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

    /**
     * No type converters are needed because every column maps to a string, long, int or boolean.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
