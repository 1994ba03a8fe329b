/*
 * Stores and reads sleep segment rows in the `sleep_segment` table through Room. The constructor
 * builds three statement adapters that turn an entity into bound SQL parameters for
 * insert-or-replace, delete and update, and the write methods run them inside one transaction on
 * the shared database. Reads map cursor rows column by column into entities in three ways: a fixed
 * query for the incomplete segments of one sid, a caller-supplied query, or a Flow that runs the
 * query again when Room reports a table change. The list methods pass the work to the interface's
 * default implementations with this DAO as receiver.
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

public final class SleepSegmentDaoImpl implements SleepSegmentDao {
   /**
    * The one database handle shared by the three adapters and every query; the transactions opened
    * on it in the write methods cover all statements the adapters run.
    */
   public final RoomDatabase __db;

   /**
    * Writes an entity with INSERT OR REPLACE, binding its 11 columns in the order the column list
    * names them; a row that collides on a unique constraint is replaced, not rejected.
    */
   public final EntityInsertionAdapter<SleepSegmentEntity> __insertionAdapterOfSleepSegmentEntity;

   /**
    * Deletes by the four columns key, sid, time and projectId; no other field of the entity passed
    * in is read.
    */
   public final EntityDeletionOrUpdateAdapter<SleepSegmentEntity> __deletionAdapterOfSleepSegmentEntity;

   /**
    * Rewrites all 11 columns of the row whose key, sid, time and projectId match the entity.
    */
   public final EntityDeletionOrUpdateAdapter<SleepSegmentEntity> __updateAdapterOfSleepSegmentEntity;

   public SleepSegmentDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfSleepSegmentEntity = new EntityInsertionAdapter<SleepSegmentEntity>(__db) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final SleepSegmentEntity entity) {
            // Null strings must go through bindNull. Positions 1 to 11 match the column list in
            // createQuery one for one, so adding a column means changing both this method and the
            // SQL.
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
            // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the
            // readers below turn any non-zero value back into true.
            final int _tmp = entity.isComplete() ? 1 : 0;
            statement.bindLong(5, _tmp);
            if (entity.getValueText() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getValueText());
            }
            // The offset is stored as a plain integer column, and the readers take it back with
            // getInt.
            statement.bindLong(7, entity.getZoneOffsetInSec());
            if (entity.getZoneName() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getZoneName());
            }
            statement.bindLong(9, entity.getTimeIn0Tz());
            final int _tmp_1 = entity.isUpload() ? 1 : 0;
            statement.bindLong(10, _tmp_1);
            final int _tmp_2 = entity.isDeleted() ? 1 : 0;
            statement.bindLong(11, _tmp_2);
         }

         @Override
         @NonNull
         public String createQuery() {
            return "INSERT OR REPLACE INTO `sleep_segment` (`key`,`sid`,`time`,`projectId`,`isComplete`,`value`,`zoneOffsetInSec`,`zoneName`,`timeIn0Tz`,`isUpload`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__deletionAdapterOfSleepSegmentEntity = new EntityDeletionOrUpdateAdapter<SleepSegmentEntity>(__db) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final SleepSegmentEntity entity) {
            // Only the four match columns are bound. A null key or sid binds NULL, and because
            // NULL = NULL is not true in SQL, such an entity matches no row and deletes nothing.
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

         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM `sleep_segment` WHERE `key` = ? AND `sid` = ? AND `time` = ? AND `projectId` = ?";
         }
      };
      this.__updateAdapterOfSleepSegmentEntity = new EntityDeletionOrUpdateAdapter<SleepSegmentEntity>(__db) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final SleepSegmentEntity entity) {
            // Parameters 1 to 11 fill the SET list and 12 to 15 repeat key, sid, time and
            // projectId for the WHERE clause, so the row is found by the entity's own values and
            // those four columns are written back with the same values.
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
            final int _tmp = entity.isComplete() ? 1 : 0;
            statement.bindLong(5, _tmp);
            if (entity.getValueText() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getValueText());
            }
            statement.bindLong(7, entity.getZoneOffsetInSec());
            if (entity.getZoneName() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getZoneName());
            }
            statement.bindLong(9, entity.getTimeIn0Tz());
            final int _tmp_1 = entity.isUpload() ? 1 : 0;
            statement.bindLong(10, _tmp_1);
            final int _tmp_2 = entity.isDeleted() ? 1 : 0;
            statement.bindLong(11, _tmp_2);
            // Null here follows the same rule as in deletion: a null key or sid makes the WHERE
            // clause match nothing, so the update changes no row.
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

         @Override
         @NonNull
         public String createQuery() {
            // OR ABORT makes a constraint violation abort this statement with an error; that
            // exception then skips setTransactionSuccessful in upsert, so the whole call is rolled
            // back.
            return "UPDATE OR ABORT `sleep_segment` SET `key` = ?,`sid` = ?,`time` = ?,`projectId` = ?,`isComplete` = ?,`value` = ?,`zoneOffsetInSec` = ?,`zoneName` = ?,`timeIn0Tz` = ?,`isUpload` = ?,`isDeleted` = ? WHERE `key` = ? AND `sid` = ? AND `time` = ? AND `projectId` = ?";
         }
      };
   }

   @Override
   public void delete(final SleepSegmentEntity... bloodPressure) {
      // This Room check rejects running this blocking write inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      // All entities are deleted in one transaction. If any statement throws,
      // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back
      // every delete made by this call.
      __db.beginTransaction();
      try {
         __deletionAdapterOfSleepSegmentEntity.handleMultiple(bloodPressure);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   /**
    * Inserts every entity with INSERT OR REPLACE in one transaction; an empty array runs no
    * statement.
    */
   @Override
   public void insert(final SleepSegmentEntity... bloodPressure) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         __insertionAdapterOfSleepSegmentEntity.insert(bloodPressure);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   // Goes through the insertion adapter: the segment is written with OR REPLACE.
   @Override
   public void insert(final SleepSegmentEntity segment) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         __insertionAdapterOfSleepSegmentEntity.insert(segment);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   /**
    * Runs only the update adapter: each entity overwrites the row that matches its four match
    * columns, and an entity with no matching row is not inserted.
    */
   @Override
   public void upsert(final SleepSegmentEntity... bloodPressure) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         __updateAdapterOfSleepSegmentEntity.handleMultiple(bloodPressure);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   /**
    * Maps the rows of any query the caller builds. The query may select only some columns, so each
    * index is looked up with getColumnIndex, which gives -1 for an absent column instead of
    * throwing.
    */
   @Override
   @NonNull
   public List<SleepSegmentEntity> query(@NonNull final SupportSQLiteQuery query) {
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
         final List<SleepSegmentEntity> _result = new ArrayList<SleepSegmentEntity>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final SleepSegmentEntity _item;
            // The indices are looked up again for every row; they depend only on the cursor, so
            // each pass gives the same values.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndex(_cursor, "sid");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isComplete");
            final int _cursorIndexOfValueText = CursorUtil.getColumnIndex(_cursor, "value");
            final int _cursorIndexOfOffset = CursorUtil.getColumnIndex(_cursor, "zoneOffsetInSec");
            final int _cursorIndexOfRecordKey = CursorUtil.getColumnIndex(_cursor, "zoneName");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndex(_cursor, "timeIn0Tz");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndex(_cursor, "isUpload");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndex(_cursor, "isDeleted");
            final String _tmpKey;
            // Absent columns fall back to null for key and sid and to 0 for time and projectId,
            // the four values the constructor requires.
            if (_cursorIndexOfKey == -1) {
               _tmpKey = null;
            } else {
               if (_cursor.isNull(_cursorIndexOfKey)) {
                  _tmpKey = null;
               } else {
                  _tmpKey = _cursor.getString(_cursorIndexOfKey);
               }
            }
            final String _tmpSid;
            if (_cursorIndexOfSid == -1) {
               _tmpSid = null;
            } else {
               if (_cursor.isNull(_cursorIndexOfSid)) {
                  _tmpSid = null;
               } else {
                  _tmpSid = _cursor.getString(_cursorIndexOfSid);
               }
            }
            final long _tmpTime;
            if (_cursorIndexOfTime == -1) {
               _tmpTime = 0;
            } else {
               _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            }
            final long _tmpProjectId;
            if (_cursorIndexOfProjectId == -1) {
               _tmpProjectId = 0;
            } else {
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            // The remaining fields are set through setters only when their column is present, so
            // for a query such as SELECT key, time the entity keeps whatever the constructor gives
            // it for isComplete, value and the rest.
            _item = new SleepSegmentEntity(_tmpKey,_tmpSid,_tmpTime,_tmpProjectId);
            if (_cursorIndexOfIsActive != -1) {
               final boolean _tmpIsActive;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsActive);
               _tmpIsActive = _tmp != 0;
               _item.setComplete(_tmpIsActive);
            }
            if (_cursorIndexOfValueText != -1) {
               final String _tmpValueText;
               if (_cursor.isNull(_cursorIndexOfValueText)) {
                  _tmpValueText = null;
               } else {
                  _tmpValueText = _cursor.getString(_cursorIndexOfValueText);
               }
               _item.setValueText(_tmpValueText);
            }
            if (_cursorIndexOfOffset != -1) {
               final int _tmpOffset;
               _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
               _item.setZoneOffsetInSec(_tmpOffset);
            }
            if (_cursorIndexOfRecordKey != -1) {
               final String _tmpRecordKey;
               if (_cursor.isNull(_cursorIndexOfRecordKey)) {
                  _tmpRecordKey = null;
               } else {
                  _tmpRecordKey = _cursor.getString(_cursorIndexOfRecordKey);
               }
               _item.setZoneName(_tmpRecordKey);
            }
            if (_cursorIndexOfSortTime != -1) {
               final long _tmpSortTime;
               _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
               _item.setTimeIn0Tz(_tmpSortTime);
            }
            if (_cursorIndexOfUpload != -1) {
               final boolean _tmpUpload;
               final int _tmp_1;
               _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
               _tmpUpload = _tmp_1 != 0;
               _item.setUpload(_tmpUpload);
            }
            if (_cursorIndexOfDelete != -1) {
               final boolean _tmpDelete;
               final int _tmp_2;
               _tmp_2 = _cursor.getInt(_cursorIndexOfDelete);
               _tmpDelete = _tmp_2 != 0;
               _item.setDeleted(_tmpDelete);
            }
            _result.add(_item);
         }
         return _result;
      } finally {
         // The cursor is closed even when mapping throws.
         _cursor.close();
      }
   }

   /**
    * Returns the segments of one sid whose isComplete is 0, in the order SQLite yields them, since
    * the SQL has no ORDER BY. A null sid binds NULL, which equals nothing in SQL, so the result is
    * an empty list.
    */
   @Override
   @NonNull
   public List<SleepSegmentEntity> findBySid(final String sid) {
      final String _sql = "SELECT * FROM sleep_segment WHERE sid = ? AND isComplete = 0 ";
      // acquire takes a statement from Room's shared pool, sized for one argument; the release in
      // the finally block hands it back, so every path must reach that block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (sid == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, sid);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // SELECT * returns every table column, so these lookups are done once before the loop and
         // throw if the table lacks one of the eleven columns.
         final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
         final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
         final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
         final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
         final int _cursorIndexOfValueText = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
         final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOffsetInSec");
         final int _cursorIndexOfRecordKey = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
         final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeIn0Tz");
         final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
         final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
         // getCount sizes the list up front; when no row matches, the loop never runs and an empty
         // list is returned.
         final List<SleepSegmentEntity> _result = new ArrayList<SleepSegmentEntity>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final SleepSegmentEntity _item;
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
            // Only key, sid, time and projectId go through the constructor; every other column is
            // applied with a setter afterwards.
            _item = new SleepSegmentEntity(_tmpKey,_tmpSid,_tmpTime,_tmpProjectId);
            final boolean _tmpIsActive;
            final int _tmp;
            // Any non-zero integer reads as true, so a stored 2 still gives isComplete true.
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _item.setComplete(_tmpIsActive);
            final String _tmpValueText;
            if (_cursor.isNull(_cursorIndexOfValueText)) {
               _tmpValueText = null;
            } else {
               _tmpValueText = _cursor.getString(_cursorIndexOfValueText);
            }
            _item.setValueText(_tmpValueText);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            _item.setZoneOffsetInSec(_tmpOffset);
            final String _tmpRecordKey;
            if (_cursor.isNull(_cursorIndexOfRecordKey)) {
               _tmpRecordKey = null;
            } else {
               _tmpRecordKey = _cursor.getString(_cursorIndexOfRecordKey);
            }
            _item.setZoneName(_tmpRecordKey);
            final long _tmpSortTime;
            _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
            _item.setTimeIn0Tz(_tmpSortTime);
            final boolean _tmpUpload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
            _tmpUpload = _tmp_1 != 0;
            _item.setUpload(_tmpUpload);
            final boolean _tmpDelete;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDelete);
            _tmpDelete = _tmp_2 != 0;
            _item.setDeleted(_tmpDelete);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         // The cursor is closed first, so the statement goes back to the pool only after its
         // results are no longer read.
         _statement.release();
      }
   }

   // Reads one row; columns missing from the cursor keep their defaults.
   public final SleepSegmentEntity __entityCursorConverter_SleepSegmentEntity(@NonNull final Cursor cursor) {
      final SleepSegmentEntity _entity;
      // The cursor is read at its current position and never moved; the caller advances it, as
      // observeQuery does row by row. An absent column gives -1 here, not an exception.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(cursor, "key");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndex(cursor, "sid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(cursor, "projectId");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(cursor, "isComplete");
      final int _cursorIndexOfValueText = CursorUtil.getColumnIndex(cursor, "value");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndex(cursor, "zoneOffsetInSec");
      final int _cursorIndexOfRecordKey = CursorUtil.getColumnIndex(cursor, "zoneName");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndex(cursor, "timeIn0Tz");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndex(cursor, "isUpload");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndex(cursor, "isDeleted");
      final String _tmpKey;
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
      // Missing columns give the same defaults as in query: null key and sid, and 0 for time and
      // projectId.
      _entity = new SleepSegmentEntity(_tmpKey,_tmpSid,_tmpTime,_tmpProjectId);
      if (_cursorIndexOfIsActive != -1) {
         final boolean _tmpIsActive;
         final int _tmp;
         _tmp = cursor.getInt(_cursorIndexOfIsActive);
         _tmpIsActive = _tmp != 0;
         _entity.setComplete(_tmpIsActive);
      }
      if (_cursorIndexOfValueText != -1) {
         final String _tmpValueText;
         if (cursor.isNull(_cursorIndexOfValueText)) {
            _tmpValueText = null;
         } else {
            _tmpValueText = cursor.getString(_cursorIndexOfValueText);
         }
         _entity.setValueText(_tmpValueText);
      }
      if (_cursorIndexOfOffset != -1) {
         final int _tmpOffset;
         _tmpOffset = cursor.getInt(_cursorIndexOfOffset);
         _entity.setZoneOffsetInSec(_tmpOffset);
      }
      if (_cursorIndexOfRecordKey != -1) {
         final String _tmpRecordKey;
         if (cursor.isNull(_cursorIndexOfRecordKey)) {
            _tmpRecordKey = null;
         } else {
            _tmpRecordKey = cursor.getString(_cursorIndexOfRecordKey);
         }
         _entity.setZoneName(_tmpRecordKey);
      }
      if (_cursorIndexOfSortTime != -1) {
         final long _tmpSortTime;
         _tmpSortTime = cursor.getLong(_cursorIndexOfSortTime);
         _entity.setTimeIn0Tz(_tmpSortTime);
      }
      if (_cursorIndexOfUpload != -1) {
         final boolean _tmpUpload;
         final int _tmp_1;
         _tmp_1 = cursor.getInt(_cursorIndexOfUpload);
         _tmpUpload = _tmp_1 != 0;
         _entity.setUpload(_tmpUpload);
      }
      if (_cursorIndexOfDelete != -1) {
         final boolean _tmpDelete;
         final int _tmp_2;
         _tmp_2 = cursor.getInt(_cursorIndexOfDelete);
         _tmpDelete = _tmp_2 != 0;
         _entity.setDeleted(_tmpDelete);
      }
      return _entity;
   }

   /**
    * Empty, because every column binds directly as a String, long, int or boolean, so no type
    * converter class is needed.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public String getTableName() {
      // Delegates to the default implementation declared with SleepSegmentDao, passing this DAO as
      // the receiver.
      return SleepSegmentDao.DefaultImpls.getTableName(this);
   }

   /**
    * The list element type is BaseRecordEntity, wider than SleepSegmentEntity; the default
    * implementation receives the list unchanged.
    */
   @Override
   public void insertAll(final List<? extends BaseRecordEntity> list) {
      SleepSegmentDao.DefaultImpls.insertAll(this, list);
   }

   @Override
   public void upsertAll(final List<? extends BaseRecordEntity> list) {
      SleepSegmentDao.DefaultImpls.upsertAll(this, list);
   }

   @Override
   public Flow<List<SleepSegmentEntity>> observeQuery(
      @NonNull final SupportSQLiteQuery query) {
      // createFlow runs the Callable for the first emission and again whenever Room reports a
      // change to a table in the array, so each emission is a fresh list; the false argument means
      // the query is not wrapped in a transaction.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"blood_pressure_record","sleep_segment"}, new Callable<List<SleepSegmentEntity>>() {
         @Override
         @NonNull
         public List<SleepSegmentEntity> call() {
            // Each run opens its own cursor and closes it in finally, so no cursor outlives one
            // emission.
            final Cursor _cursor = DBUtil.query(__db, query, false, null);
            try {
               final List<SleepSegmentEntity> _result = new ArrayList<SleepSegmentEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  // Unlike query, rows are mapped through the shared converter, which reads the
                  // row the loop has just moved to.
                  _result.add(__entityCursorConverter_SleepSegmentEntity(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   @Override
   public void deleteAll(final List<? extends BaseRecordEntity> list) {
      SleepSegmentDao.DefaultImpls.deleteAll(this, list);
   }
}
