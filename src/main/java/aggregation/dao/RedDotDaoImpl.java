/*
 * Reads and writes the red_dot table through Room, where each row holds a sid, a HomeDataType, an
 * update time, a timeInZero value and upload and deleted flags. The constructor builds reusable
 * statements tied to one RoomDatabase. The write methods run them inside a transaction on the
 * calling thread. The read methods bind their arguments, run a cursor query and map each row to a
 * RedDotEntity. queryItemsFlow repeats that mapping whenever red_dot changes. HomeDataType values
 * are stored as their constant names and turned back into constants by the two converter methods
 * at the end, which throw on any name they do not list.
 */
package aggregation.dao;

import android.database.Cursor;

import cloud.RedDotEntity;
import com.mi.fitness.data.export.data.item.HomeDataType;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements SyncItemDao for RedDotEntity rows; every query and statement here is tied to the
 * single database handed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RedDotDaoImpl implements SyncItemDao {
  public final RoomDatabase __db;

  // Reusable insert statement: each insert binds one entity's six columns in table order.
  public final EntityInsertionAdapter<RedDotEntity> __insertionAdapterOfRedDotEntity;

  // Reusable delete statement that finds rows by dataType and timeInZero rather than by sid.
  public final EntityDeletionOrUpdateAdapter<RedDotEntity> __deletionAdapterOfRedDotEntity;

  // Shared update that sets isDeleted = 1 for one dataType and timeInZero pair.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedItems;

  public RedDotDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that clashes with an existing unique key overwrite it instead
    // of aborting the insert.
    this.__insertionAdapterOfRedDotEntity = new EntityInsertionAdapter<RedDotEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `red_dot` (`sid`,`dataType`,`updateTime`,`timeInZero`,`isUpload`,`isDeleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RedDotEntity value) {
        // A null sid is stored as SQL NULL rather than as text.
        if (value.getSid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSid());
        }
        if (value.getDataType() == null) {
          stmt.bindNull(2);
        } else {
          // The enum is stored as its constant name, so HomeDataType.HR is written as the text
          // "HR".
          stmt.bindString(2, __HomeDataType_enumToString(value.getDataType()));
        }
        stmt.bindLong(3, value.getUpdateTime());
        stmt.bindLong(4, value.getTimeInZero());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true or 0 for false.
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    // Deleting one entity removes every row with the same dataType and timeInZero, whatever its
    // sid or flags.
    this.__deletionAdapterOfRedDotEntity = new EntityDeletionOrUpdateAdapter<RedDotEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `red_dot` WHERE `dataType` = ? AND `timeInZero` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RedDotEntity value) {
        // With a null dataType the clause reads dataType = NULL, which is never true in SQL, so no
        // row is deleted.
        if (value.getDataType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, __HomeDataType_enumToString(value.getDataType()));
        }
        stmt.bindLong(2, value.getTimeInZero());
      }
    };
    this.__preparedStmtOfMarkDeletedItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update red_dot set isDeleted = 1 where dataType = ? and timeInZero = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByTimeList(final HomeDataType dataType, final List<Long> timeInZeros) {
    // Room check that this blocking call is not made from inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update red_dot set isDeleted = 1, isUpload = 0 where dataType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and timeInZero in (");
    final int _inputSize = timeInZeros.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, because the number of placeholders depends on the size of the
    // list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (dataType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __HomeDataType_enumToString(dataType));
    }
    _argIndex = 2;
    for (Long _item : timeInZeros) {
      // A null list element binds NULL, and NULL never matches inside an IN list, so it affects no
      // row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before beginTransaction(). If executeUpdateDelete() throws,
    // setTransactionSuccessful() is skipped, and endTransaction() always runs from finally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(final RedDotEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRedDotEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<RedDotEntity>> queryItemsFlow(final HomeDataType type, final long startTime,
      final long endTime) {
    // The time range is half-open and soft-deleted rows are left out. With startTime 100 and
    // endTime 200, a row at 100 is returned and a row at 200 is not.
    final String _sql = "select * from red_dot where dataType = ? and timeInZero >= ? and timeInZero < ? and isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __HomeDataType_enumToString(type));
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    // The flow observes only red_dot and runs the callable again after each change to that table,
    // emitting a new list each time; false means the query runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"red_dot"}, new Callable<List<RedDotEntity>>() {
      @Override
      public List<RedDotEntity> call() throws Exception {
        // The cursor is closed after each run, but the statement is kept because later emissions
        // run the same bound query again; it is released only in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfTimeInZero = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInZero");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          // The row count sets the list's starting capacity, so the loop does not have to grow the
          // list.
          final List<RedDotEntity> _result = new ArrayList<RedDotEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RedDotEntity _item;
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final HomeDataType _tmpDataType;
            final String _tmp;
            // dataType is read without a null check. stringToEnum returns null for NULL text and
            // throws for any name it does not know.
            _tmp = _cursor.getString(_cursorIndexOfDataType);
            _tmpDataType = __HomeDataType_stringToEnum(_tmp);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final long _tmpTimeInZero;
            _tmpTimeInZero = _cursor.getLong(_cursorIndexOfTimeInZero);
            // The constructor takes only the four data columns, so the two flags are set
            // afterwards through setters.
            _item = new RedDotEntity(_tmpSid,_tmpDataType,_tmpUpdateTime,_tmpTimeInZero);
            final boolean _tmpIsUploaded;
            final int _tmp_1;
            // Any nonzero stored value counts as true, not just 1.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUploaded = _tmp_1 != 0;
            _item.setUploaded(_tmpIsUploaded);
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            _item.setDeleted(_tmpIsDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Gives the pooled statement back only when the callable itself is finalized, because it
        // is reused across emissions.
        _statement.release();
      }
    });
  }

  @Override
  public void insertItems(final RedDotEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRedDotEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RedDotEntity> queryItems(final HomeDataType type, final long startTime,
      final long endTime) {
    // Same filter as queryItemsFlow, but run once on the calling thread. The statement is released
    // as soon as the cursor is read.
    final String _sql = "select * from red_dot where dataType = ? and timeInZero >= ? and timeInZero < ? and isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __HomeDataType_enumToString(type));
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfTimeInZero = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInZero");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final List<RedDotEntity> _result = new ArrayList<RedDotEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RedDotEntity _item;
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final HomeDataType _tmpDataType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDataType);
        _tmpDataType = __HomeDataType_stringToEnum(_tmp);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTimeInZero;
        _tmpTimeInZero = _cursor.getLong(_cursorIndexOfTimeInZero);
        _item = new RedDotEntity(_tmpSid,_tmpDataType,_tmpUpdateTime,_tmpTimeInZero);
        final boolean _tmpIsUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpIsUploaded);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item.setDeleted(_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, which returns the statement to Room's pool for reuse.
      _statement.release();
    }
  }

  @Override
  public List<RedDotEntity> queryItemsBefore(final HomeDataType type, final long time,
      final int maxCount) {
    // Unlike the range queries, this one does not filter on isDeleted. It returns the newest rows
    // strictly before the given time. With time 500, maxCount 2 and rows at 100, 300, 400 and 500,
    // it returns 400 then 300.
    final String _sql = "select * from red_dot where dataType = ? and timeInZero < ? order by timeInZero desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __HomeDataType_enumToString(type));
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    // maxCount is bound to LIMIT; in SQLite a negative LIMIT means no limit.
    _statement.bindLong(_argIndex, maxCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfTimeInZero = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInZero");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final List<RedDotEntity> _result = new ArrayList<RedDotEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RedDotEntity _item;
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final HomeDataType _tmpDataType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDataType);
        _tmpDataType = __HomeDataType_stringToEnum(_tmp);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTimeInZero;
        _tmpTimeInZero = _cursor.getLong(_cursorIndexOfTimeInZero);
        _item = new RedDotEntity(_tmpSid,_tmpDataType,_tmpUpdateTime,_tmpTimeInZero);
        final boolean _tmpIsUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpIsUploaded);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item.setDeleted(_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countItems(final HomeDataType type, final long startTime, final long endTime) {
    // Counts the same half-open, non-deleted range that queryItems returns, without building
    // entities.
    final String _sql = "select count(*) from red_dot where dataType = ? and timeInZero >= ? and timeInZero < ? and isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __HomeDataType_enumToString(type));
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields exactly one row; the 0 branch covers only a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps each listed constant to its exact name. Null maps to null, which the callers have already
  // handled.
  public final String __HomeDataType_enumToString(final HomeDataType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case BLOOD_PRESSURE:
      return "BLOOD_PRESSURE";
      case HR:
      return "HR";
      case SPORT_INJURIES:
      return "SPORT_INJURIES";
      case SLEEP:
      return "SLEEP";
      case SLEEP_RESEARCH:
      return "SLEEP_RESEARCH";
      default:
      // A HomeDataType constant missing from this switch makes any bind of it throw.
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of enumToString. The match is exact and case-sensitive, so "hr" fails.
  public final HomeDataType __HomeDataType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "BLOOD_PRESSURE":
      return HomeDataType.BLOOD_PRESSURE;
      case "HR":
      return HomeDataType.HR;
      case "SPORT_INJURIES":
      return HomeDataType.SPORT_INJURIES;
      case "SLEEP":
      return HomeDataType.SLEEP;
      case "SLEEP_RESEARCH":
      return HomeDataType.SLEEP_RESEARCH;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // No type converters are needed; the enum is converted by the two methods above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
