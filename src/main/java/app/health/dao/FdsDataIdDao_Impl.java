/*
 * Stores entries of the fds_data_id table, each identified by a sid string plus an idBytes blob,
 * along with a timestamp, type codes, a project id, an upload flag and an extra string. The
 * constructor creates an insert adapter using INSERT OR REPLACE, a delete adapter and an update
 * adapter, all matching rows on sid and idBytes. Writes run in one transaction per call; upsert
 * tries the update per entity and inserts only when it changed no row. The two readers differ only
 * in their WHERE clause and map each row by constructing the entity from sid and idBytes, then
 * applying setters for the rest.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

/**
 * Implements FdsDataIdDao on the RoomDatabase passed to the constructor; all writes and reads are
 * blocking.
 */
public final class FdsDataIdDao_Impl implements FdsDataIdDao {
    public final RoomDatabase __db;

    /**
     * Writes all nine columns, replacing any existing row with the same sid and idBytes.
     */
    public final EntityInsertionAdapter<FdsDataIdEntity> __insertionAdapterOfFdsDataIdEntity;

    /**
     * Deletes rows matched on sid and idBytes only.
     */
    public final EntityDeletionOrUpdateAdapter<FdsDataIdEntity> __deletionAdapterOfFdsDataIdEntity;

    /**
     * Rewrites all columns of the row matched on sid and idBytes and reports how many rows
     * changed, which upsert relies on.
     */
    public final EntityDeletionOrUpdateAdapter<FdsDataIdEntity> __updateAdapterOfFdsDataIdEntity;

    public FdsDataIdDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFdsDataIdEntity = new EntityInsertionAdapter<FdsDataIdEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Column order here must stay in step with bind indexes 1 to 9 below.
                return "INSERT OR REPLACE INTO `fds_data_id` (`sid`,`idBytes`,`time`,`dailyType`,`sportType`,`fileType`,`projectId`,`isUpload`,`extra`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final FdsDataIdEntity entity) {
                if (entity.getSid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSid());
                }
                // idBytes is bound as a blob, and SQLite compares blobs byte by byte, so a
                // matching row needs an identical byte sequence.
                if (entity.getIdBytes() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, entity.getIdBytes());
                }
                statement.bindLong(3, entity.getTime());
                statement.bindLong(4, entity.getDailyType());
                statement.bindLong(5, entity.getSportType());
                statement.bindLong(6, entity.getFileType());
                statement.bindLong(7, entity.getProjectId());
                statement.bindLong(8, entity.isUpload() ? 1L : 0L);
                if (entity.getExtra() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getExtra());
                }
            }
        };
        this.__deletionAdapterOfFdsDataIdEntity = new EntityDeletionOrUpdateAdapter<FdsDataIdEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A null sid or idBytes binds NULL, which never satisfies "=", so such an entity
                // deletes nothing.
                return "DELETE FROM `fds_data_id` WHERE `sid` = ? AND `idBytes` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final FdsDataIdEntity entity) {
                if (entity.getSid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSid());
                }
                if (entity.getIdBytes() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, entity.getIdBytes());
                }
            }
        };
        this.__updateAdapterOfFdsDataIdEntity = new EntityDeletionOrUpdateAdapter<FdsDataIdEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw; inside upsert that exception rolls
                // back the whole batch.
                return "UPDATE OR ABORT `fds_data_id` SET `sid` = ?,`idBytes` = ?,`time` = ?,`dailyType` = ?,`sportType` = ?,`fileType` = ?,`projectId` = ?,`isUpload` = ?,`extra` = ? WHERE `sid` = ? AND `idBytes` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final FdsDataIdEntity entity) {
                if (entity.getSid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSid());
                }
                if (entity.getIdBytes() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, entity.getIdBytes());
                }
                statement.bindLong(3, entity.getTime());
                statement.bindLong(4, entity.getDailyType());
                statement.bindLong(5, entity.getSportType());
                statement.bindLong(6, entity.getFileType());
                statement.bindLong(7, entity.getProjectId());
                statement.bindLong(8, entity.isUpload() ? 1L : 0L);
                if (entity.getExtra() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getExtra());
                }
                // Indexes 10 and 11 repeat the entity's own sid and idBytes, so the row is found
                // by the values it already carries.
                if (entity.getSid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getSid());
                }
                if (entity.getIdBytes() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindBlob(11, entity.getIdBytes());
                }
            }
        };
    }

    /**
     * All entities are inserted in one transaction; an exception on any one rolls all of them
     * back.
     */
    @Override
    public void insert(final FdsDataIdEntity... fdsDataIdEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFdsDataIdEntity.insert(fdsDataIdEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Each entity is deleted by sid and idBytes within one transaction; entities with no matching
     * row change nothing.
     */
    @Override
    public void delete(final FdsDataIdEntity... fdsDataIdEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfFdsDataIdEntity.handleMultiple(fdsDataIdEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Both the update attempts and any fallback inserts share one transaction, so the batch
     * commits as a whole or not at all.
     */
    @Override
    public void upsert(final FdsDataIdEntity... fdsDataIdEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            for (final FdsDataIdEntity fdsDataIdEntity : fdsDataIdEntities) {
                // handle returns the number of rows changed: for an entity whose sid and idBytes
                // already exist it returns 1 and the insert is skipped, while for a new pair it
                // returns 0 and the entity is inserted.
                if (this.__updateAdapterOfFdsDataIdEntity.handle(fdsDataIdEntity) == 0) {
                    this.__insertionAdapterOfFdsDataIdEntity.insert(fdsDataIdEntity);
                }
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns every row of the table, or an empty list when the table is empty.
     */
    @Override
    public List<FdsDataIdEntity> getAll() {
        final String _sql = "select * from fds_data_id";
        // The statement has no placeholders, so it is acquired with an argument count of 0 and
        // released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfIdBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "idBytes");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfDailyType = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyType");
            final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<FdsDataIdEntity> _result = new ArrayList<FdsDataIdEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FdsDataIdEntity _item;
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final byte[] _tmpIdBytes;
                if (_cursor.isNull(_cursorIndexOfIdBytes)) {
                    _tmpIdBytes = null;
                } else {
                    _tmpIdBytes = _cursor.getBlob(_cursorIndexOfIdBytes);
                }
                // Only sid and idBytes go through the constructor; the other seven columns are
                // applied with setters afterwards.
                _item = new FdsDataIdEntity(_tmpSid,_tmpIdBytes);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final int _tmpDailyType;
                _tmpDailyType = _cursor.getInt(_cursorIndexOfDailyType);
                _item.setDailyType(_tmpDailyType);
                final int _tmpSportType;
                _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
                _item.setSportType(_tmpSportType);
                final int _tmpFileType;
                _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                _item.setFileType(_tmpFileType);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                _item.setProjectId(_tmpProjectId);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                // The flag is stored as 1 or 0, and any non-zero value reads back as true.
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only rows whose isUpload column is 0, that is entities last written with isUpload
     * false.
     */
    @Override
    public List<FdsDataIdEntity> getPending() {
        // Because isUpload is always bound as 1 or 0, rows written through these adapters are
        // split cleanly between this query and the rest.
        final String _sql = "SELECT * FROM fds_data_id WHERE isUpload = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfIdBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "idBytes");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfDailyType = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyType");
            final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<FdsDataIdEntity> _result = new ArrayList<FdsDataIdEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FdsDataIdEntity _item;
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final byte[] _tmpIdBytes;
                if (_cursor.isNull(_cursorIndexOfIdBytes)) {
                    _tmpIdBytes = null;
                } else {
                    _tmpIdBytes = _cursor.getBlob(_cursorIndexOfIdBytes);
                }
                _item = new FdsDataIdEntity(_tmpSid,_tmpIdBytes);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final int _tmpDailyType;
                _tmpDailyType = _cursor.getInt(_cursorIndexOfDailyType);
                _item.setDailyType(_tmpDailyType);
                final int _tmpSportType;
                _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
                _item.setSportType(_tmpSportType);
                final int _tmpFileType;
                _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                _item.setFileType(_tmpFileType);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                _item.setProjectId(_tmpProjectId);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed: byte arrays map to blobs and the other fields to integers or
     * strings.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
