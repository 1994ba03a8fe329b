/*
 * Maps BelvaViaEntity objects to rows of the sleep_research_record table and back. The constructor
 * builds three statement adapters once; each holds its insert, delete or update SQL and binds an
 * entity's fields to that SQL's placeholders. insert, delete and upsert each run one adapter over
 * all the entities passed, inside a single blocking transaction. Reads run a SupportSQLiteQuery
 * supplied by the caller, either once through query or repeatedly as a Flow through observeQuery,
 * and both turn each cursor row into an entity with the same converter method. getTableName and
 * the list-taking insertAll, upsertAll and deleteAll hand off to BelvaViaDao.DefaultImpls.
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

public final class BelvaViaRecordDaoImpl implements BelvaViaDao {
    /**
     * Database that every adapter and query in this class runs against; each adapter is tied to it
     * at construction so it can compile its statement and reuse it.
     */
    public final RoomDatabase __db;

    /**
     * INSERT OR REPLACE means that when a row clashes with an existing one on a primary key or
     * unique constraint, SQLite deletes the old row and inserts the new one, so a duplicate
     * overwrites the stored row whole instead of failing.
     */
    public final EntityInsertionAdapter<BelvaViaEntity> __insertionAdapterOfBelvaViaEntity;

    /**
     * Finds rows only by the four columns key, sid, time and projectId; the other six columns play
     * no part in the match.
     */
    public final EntityDeletionOrUpdateAdapter<BelvaViaEntity> __deletionAdapterOfBelvaViaEntity;

    /**
     * Rewrites all ten columns of the row matched by key, sid, time and projectId; OR ABORT makes
     * a constraint clash undo that one statement and throw.
     */
    public final EntityDeletionOrUpdateAdapter<BelvaViaEntity> __updateAdapterOfBelvaViaEntity;

    public BelvaViaRecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBelvaViaEntity = new EntityInsertionAdapter<BelvaViaEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sleep_research_record` (`key`,`sid`,`time`,`projectId`,`value`,`zoneOffsetInSec`,`zoneName`,`timeIn0Tz`,`isUpload`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @java.lang.Override
            public void bind(SupportSQLiteStatement statement, BelvaViaEntity entity) {
                // Placeholder positions follow the column list in createQuery: 1 key, 2 sid, 3
                // time, 4 projectId, 5 value, 6 zoneOffsetInSec, 7 zoneName, 8 timeIn0Tz, 9
                // isUpload, 10 isDeleted. A null string is bound as SQL NULL instead of being
                // passed to bindString.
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
                // SQLite has no boolean column type, so each flag is stored as an integer: true
                // becomes 1 and false becomes 0.
                final int tmp = entity.isUpload() ? 1 : 0;
                statement.bindLong(9, tmp);
                final int tmp_1 = entity.isDeleted() ? 1 : 0;
                statement.bindLong(10, tmp_1);
            }
        };
        this.__deletionAdapterOfBelvaViaEntity = new EntityDeletionOrUpdateAdapter<BelvaViaEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "DELETE FROM `sleep_research_record` WHERE `key` = ? AND `sid` = ? AND `time` = ? AND `projectId` = ?";
            }

            @java.lang.Override
            public void bind(SupportSQLiteStatement statement, BelvaViaEntity entity) {
                // With a null key or sid, the WHERE clause compares a column with NULL, which is
                // never true in SQL, so such an entity deletes no row.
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
        this.__updateAdapterOfBelvaViaEntity = new EntityDeletionOrUpdateAdapter<BelvaViaEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "UPDATE OR ABORT `sleep_research_record` SET `key` = ?,`sid` = ?,`time` = ?,`projectId` = ?,`value` = ?,`zoneOffsetInSec` = ?,`zoneName` = ?,`timeIn0Tz` = ?,`isUpload` = ?,`isDeleted` = ? WHERE `key` = ? AND `sid` = ? AND `time` = ? AND `projectId` = ?";
            }

            @java.lang.Override
            public void bind(SupportSQLiteStatement statement, BelvaViaEntity entity) {
                // Positions 1 to 10 carry the new values, and 11 to 14 repeat key, sid, time and
                // projectId for the WHERE clause. The row is therefore found by the entity's
                // current key fields, so changing one of those four on the entity makes the update
                // miss the stored row.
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
                final int tmp = entity.isUpload() ? 1 : 0;
                statement.bindLong(9, tmp);
                final int tmp_1 = entity.isDeleted() ? 1 : 0;
                statement.bindLong(10, tmp_1);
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

    @java.lang.Override
    public void delete(final BelvaViaEntity... sleepResearches) {
        // Throws when called from a coroutine context inherited from a suspending transaction
        // while this thread is not inside that transaction, because the blocking transaction below
        // could not join it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // All deletes of one call share a transaction: if any statement throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally rolls back the
        // whole batch.
        try {
            // handleMultiple runs the DELETE once per entity; the affected-row count it returns is
            // discarded, so an entity that matches no row is passed over silently.
            this.__deletionAdapterOfBelvaViaEntity.handleMultiple(sleepResearches);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @java.lang.Override
    public void insert(final BelvaViaEntity... sleepResearches) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each entity gets its own INSERT OR REPLACE; an empty array just commits an empty
            // transaction.
            this.__insertionAdapterOfBelvaViaEntity.insert(sleepResearches);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @java.lang.Override
    public void upsert(final BelvaViaEntity... sleepResearches) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Only the UPDATE adapter runs here, so an entity whose key, sid, time and projectId
            // match no stored row neither changes nor adds anything; new rows come only through
            // insert.
            this.__updateAdapterOfBelvaViaEntity.handleMultiple(sleepResearches);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @java.lang.Override
    public List<BelvaViaEntity> query(final SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        // The caller's query may select any subset of columns, which is why the converter
        // tolerates missing ones; false means the cursor is not copied, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // The list is pre-sized to the row count; a query with no matching rows returns an
            // empty list, not null.
            final List<BelvaViaEntity> _result = new ArrayList<BelvaViaEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BelvaViaEntity _item;
                _item = __entityCursorConverter_appHealthEntityBelvaViaEntity(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor in finally releases it even when converting a row throws partway
            // through the loop.
            _cursor.close();
        }
    }

    // Columns missing from the cursor leave the entity's defaults untouched.
    public final BelvaViaEntity __entityCursorConverter_appHealthEntityBelvaViaEntity(
            final Cursor cursor) {
        // CursorUtil.getColumnIndex returns -1 for a column the cursor lacks; each -1 check below
        // picks a fallback for that column.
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
        final String _tmpKey;
        // key, sid, time and projectId go to the constructor, so each needs a value even when
        // absent: null for the strings and 0 for the longs. For example, a query selecting only
        // value and zoneName yields an entity with key null, time 0 and just those two fields set.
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
        final BelvaViaEntity _result = new BelvaViaEntity(_tmpKey, _tmpSid, _tmpTime, _tmpProjectId);
        // Only the string columns are checked with isNull; the numeric columns are read directly
        // with getInt or getLong.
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
            // Any nonzero stored integer reads back as true, so 1 and 2 both give true and only 0
            // gives false.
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
        // The body lives in the interface's DefaultImpls; passing this lets that shared code call
        // back into this DAO.
        return BelvaViaDao.DefaultImpls.getTableName(this);
    }

    @java.lang.Override
    public void insertAll(List<? extends BaseRecordEntity> records) {
        // Takes the BaseRecordEntity supertype, so these records reach this table only through
        // whatever BelvaViaDao.DefaultImpls does with them and this receiver.
        BelvaViaDao.DefaultImpls.insertAll(this, records);
    }

    @java.lang.Override
    public void upsertAll(List<? extends BaseRecordEntity> records) {
        BelvaViaDao.DefaultImpls.upsertAll(this, records);
    }

    @java.lang.Override
    public Flow<List<BelvaViaEntity>> observeQuery(final SupportSQLiteQuery query) {
        // Re-runs the query whenever one of the listed tables changes.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"sleep_research_record"}, new Callable<List<BelvaViaEntity>>() {
            @java.lang.Override
            public List<BelvaViaEntity> call() {
                // Each emission re-executes the same SupportSQLiteQuery with the same
                // read-and-convert loop as query, and the cursor is closed again after each run.
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    final List<BelvaViaEntity> _result = new ArrayList<BelvaViaEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BelvaViaEntity _item;
                        _item = __entityCursorConverter_appHealthEntityBelvaViaEntity(_cursor);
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
        BelvaViaDao.DefaultImpls.deleteAll(this, records);
    }
}
