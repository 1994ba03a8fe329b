/*
 * Stores and reads sport injury rows in the `sport_injuries` table through Room, following the
 * same pattern as the sleep segment DAO but with no isComplete column. Three statement adapters
 * built in the constructor bind an entity for insert-or-replace, delete and update, and each write
 * method runs its adapter inside one transaction on the shared database. Reads map cursor rows
 * into entities, either from a caller-supplied query or as a Flow that runs again when Room
 * reports that `sport_injuries` has changed. The list methods pass the work to the interface's
 * default implementations.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

public final class SportInjuryDaoImpl implements SportInjuriesDao {
   /**
    * The one database handle shared by the adapters and the queries; the write methods open their
    * transactions on it.
    */
   public final RoomDatabase __db;

   /**
    * Binds 10 columns for INSERT OR REPLACE; a row that collides on a unique constraint is
    * replaced, not rejected.
    */
   public final EntityInsertionAdapter<SportInjuriesEntity> __insertionAdapterOfSportInjuriesEntity;

   /**
    * Matches rows by key, sid, time and projectId only; no other field of the entity is read.
    */
   public final EntityDeletionOrUpdateAdapter<SportInjuriesEntity> __deletionAdapterOfSportInjuriesEntity;

   /**
    * Overwrites all 10 columns of the row whose key, sid, time and projectId match the entity.
    */
   public final EntityDeletionOrUpdateAdapter<SportInjuriesEntity> __updateAdapterOfSportInjuriesEntity;

   public SportInjuryDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfSportInjuriesEntity = new EntityInsertionAdapter<SportInjuriesEntity>(__db) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final SportInjuriesEntity entity) {
            // Positions follow the column list in createQuery: value comes 5th here because this
            // table has no isComplete column, so indices are one lower than in the sleep segment
            // adapter from value onward.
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
            if (entity.getValueText() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getValueText());
            }
            statement.bindLong(6, entity.getZoneOffsetInSec());
            if (entity.getZoneName() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getZoneName());
            }
            statement.bindLong(8, entity.getTimeIn0Tz());
            // Flags are stored as 1 or 0; the readers treat any non-zero value as true.
            final int _tmp = entity.isUpload() ? 1 : 0;
            statement.bindLong(9, _tmp);
            final int _tmp_1 = entity.isDeleted() ? 1 : 0;
            statement.bindLong(10, _tmp_1);
         }

         @Override
         @NonNull
         public String createQuery() {
            return "INSERT OR REPLACE INTO `sport_injuries` (`key`,`sid`,`time`,`projectId`,`value`,`zoneOffsetInSec`,`zoneName`,`timeIn0Tz`,`isUpload`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__deletionAdapterOfSportInjuriesEntity = new EntityDeletionOrUpdateAdapter<SportInjuriesEntity>(__db) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final SportInjuriesEntity entity) {
            // A null key or sid binds NULL, which equals nothing in SQL, so such an entity deletes
            // no row.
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
            return "DELETE FROM `sport_injuries` WHERE `key` = ? AND `sid` = ? AND `time` = ? AND `projectId` = ?";
         }
      };
      this.__updateAdapterOfSportInjuriesEntity = new EntityDeletionOrUpdateAdapter<SportInjuriesEntity>(__db) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final SportInjuriesEntity entity) {
            // Parameters 1 to 10 fill the SET list and 11 to 14 repeat the four match columns for
            // the WHERE clause, so the row is found by the entity's own values.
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
            if (entity.getValueText() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getValueText());
            }
            statement.bindLong(6, entity.getZoneOffsetInSec());
            if (entity.getZoneName() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getZoneName());
            }
            statement.bindLong(8, entity.getTimeIn0Tz());
            final int _tmp = entity.isUpload() ? 1 : 0;
            statement.bindLong(9, _tmp);
            final int _tmp_1 = entity.isDeleted() ? 1 : 0;
            statement.bindLong(10, _tmp_1);
            // A null key or sid here makes the WHERE clause match nothing, so no row is updated.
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

         @Override
         @NonNull
         public String createQuery() {
            // OR ABORT turns a constraint violation into an error for this statement; the
            // exception skips setTransactionSuccessful in upsert and the call is rolled back.
            return "UPDATE OR ABORT `sport_injuries` SET `key` = ?,`sid` = ?,`time` = ?,`projectId` = ?,`value` = ?,`zoneOffsetInSec` = ?,`zoneName` = ?,`timeIn0Tz` = ?,`isUpload` = ?,`isDeleted` = ? WHERE `key` = ? AND `sid` = ? AND `time` = ? AND `projectId` = ?";
         }
      };
   }

   @Override
   public void delete(final SportInjuriesEntity... bloodPressure) {
      // This Room check rejects running this blocking write inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      // One transaction covers every entity: a throw before setTransactionSuccessful makes
      // endTransaction roll back all deletes of this call.
      __db.beginTransaction();
      try {
         __deletionAdapterOfSportInjuriesEntity.handleMultiple(bloodPressure);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   /**
    * Every entity is written with INSERT OR REPLACE in one transaction; an empty array runs no
    * statement.
    */
   @Override
   public void insert(final SportInjuriesEntity... bloodPressure) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         __insertionAdapterOfSportInjuriesEntity.insert(bloodPressure);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   /**
    * Runs only the update adapter, so an entity with no row matching its four match columns is
    * left unwritten.
    */
   @Override
   public void upsert(final SportInjuriesEntity... bloodPressure) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         __updateAdapterOfSportInjuriesEntity.handleMultiple(bloodPressure);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   /**
    * Works with any caller-built query, including one that selects only some columns, because
    * getColumnIndex gives -1 for an absent column instead of throwing.
    */
   @Override
   @NonNull
   public List<SportInjuriesEntity> query(@NonNull final SupportSQLiteQuery query) {
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
         final List<SportInjuriesEntity> _result = new ArrayList<SportInjuriesEntity>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final SportInjuriesEntity _item;
            final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndex(_cursor, "sid");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
            final int _cursorIndexOfValueText = CursorUtil.getColumnIndex(_cursor, "value");
            final int _cursorIndexOfOffset = CursorUtil.getColumnIndex(_cursor, "zoneOffsetInSec");
            final int _cursorIndexOfRecordKey = CursorUtil.getColumnIndex(_cursor, "zoneName");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndex(_cursor, "timeIn0Tz");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndex(_cursor, "isUpload");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndex(_cursor, "isDeleted");
            final String _tmpKey;
            // Absent columns give null for key and sid and 0 for time and projectId, the values
            // the constructor requires.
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
            // Other fields are set only when their column is present, so an entity from a narrow
            // query keeps the constructor's values for value, zoneName and the rest.
            _item = new SportInjuriesEntity(_tmpKey,_tmpSid,_tmpTime,_tmpProjectId);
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
            // Any non-zero stored integer reads as true, so 2 gives isUpload true.
            if (_cursorIndexOfUpload != -1) {
               final boolean _tmpUpload;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfUpload);
               _tmpUpload = _tmp != 0;
               _item.setUpload(_tmpUpload);
            }
            if (_cursorIndexOfDelete != -1) {
               final boolean _tmpDelete;
               final int _tmp_1;
               _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
               _tmpDelete = _tmp_1 != 0;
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

   // Reads one row; columns missing from the cursor keep their defaults.
   public final SportInjuriesEntity __entityCursorConverter_SportInjuriesEntity(@NonNull final Cursor cursor) {
      final SportInjuriesEntity _entity;
      // The cursor is read at its current position and never moved; observeQuery calls this once
      // per row after moving the cursor.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(cursor, "key");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndex(cursor, "sid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(cursor, "projectId");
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
      _entity = new SportInjuriesEntity(_tmpKey,_tmpSid,_tmpTime,_tmpProjectId);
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
         final int _tmp;
         _tmp = cursor.getInt(_cursorIndexOfUpload);
         _tmpUpload = _tmp != 0;
         _entity.setUpload(_tmpUpload);
      }
      if (_cursorIndexOfDelete != -1) {
         final boolean _tmpDelete;
         final int _tmp_1;
         _tmp_1 = cursor.getInt(_cursorIndexOfDelete);
         _tmpDelete = _tmp_1 != 0;
         _entity.setDeleted(_tmpDelete);
      }
      return _entity;
   }

   /**
    * Empty, because every column binds directly as a String, long, int or boolean.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public String getTableName() {
      // Delegates to the default implementation declared with SportInjuriesDao, passing this DAO
      // as the receiver.
      return SportInjuriesDao.DefaultImpls.getTableName(this);
   }

   /**
    * The list holds BaseRecordEntity elements, a wider type than SportInjuriesEntity, and goes to
    * the default implementation unchanged.
    */
   @Override
   public void insertAll(final List<? extends BaseRecordEntity> list) {
      SportInjuriesDao.DefaultImpls.insertAll(this, list);
   }

   @Override
   public void upsertAll(final List<? extends BaseRecordEntity> list) {
      SportInjuriesDao.DefaultImpls.upsertAll(this, list);
   }

   @Override
   public Flow<List<SportInjuriesEntity>> observeQuery(
      @NonNull final SupportSQLiteQuery query) {
      // Room runs the Callable for the first emission and again whenever it reports a change to
      // `sport_injuries`, so each emission is a fresh list; false means the read is not wrapped in
      // a transaction.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"sport_injuries"}, new Callable<List<SportInjuriesEntity>>() {
         @Override
         @NonNull
         public List<SportInjuriesEntity> call() {
            // Each run opens and closes its own cursor, so none outlives an emission.
            final Cursor _cursor = DBUtil.query(__db, query, false, null);
            try {
               final List<SportInjuriesEntity> _result = new ArrayList<SportInjuriesEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  // Rows are mapped through the shared converter, which reads the row the loop has
                  // just moved to.
                  _result.add(__entityCursorConverter_SportInjuriesEntity(_cursor));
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
      SportInjuriesDao.DefaultImpls.deleteAll(this, list);
   }
}
