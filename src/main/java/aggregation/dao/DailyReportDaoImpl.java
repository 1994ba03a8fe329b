/*
 * Stores daily fitness report rows in the daily_report table of a Room database and reads them
 * back, with HomeDataType kept as text holding the constant's name. The constructor builds the
 * write helpers and shared update statements once, and the methods reuse them; each blocking write
 * first checks Room's suspending-transaction rule and then runs inside its own begin/commit/end
 * bracket. The readers bind their arguments to a pooled RoomSQLiteQuery, turn each cursor row into
 * a FitnessDailyReportEntity and then set the upload and deleted flags from 0/1 integers.
 * deleteByTimeList and deleteReport only set isDeleted = 1, which the range and latest-report
 * queries filter out, while deleteReports removes rows. Each Flow method re-runs its query
 * whenever Room reports a change to daily_report.
 */
package aggregation.dao;

import android.database.Cursor;

import com.mi.fitness.data.export.data.item.HomeDataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cloud.FitnessDailyReportEntity;
import kotlinx.coroutines.flow.Flow;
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

public final class DailyReportDaoImpl implements DailyReportDao {
  /**
   * Every adapter and shared statement below is built on this database, and every method asserts
   * on it or opens its transactions on it.
   */
  public final RoomDatabase database;

  /**
   * INSERT OR REPLACE means an entity that clashes with an existing row on a uniqueness constraint
   * replaces that row instead of failing. Inserting the same report twice therefore leaves one
   * row.
   */
  public final EntityInsertionAdapter<FitnessDailyReportEntity> insertAdapter;

  /**
   * Finds rows by four columns: dataType, sid, timeInZero and viewTag. Because SQL `=` is never
   * true against NULL, an entity whose sid or viewTag is null matches no row and deletes nothing.
   */
  public final EntityDeletionOrUpdateAdapter<FitnessDailyReportEntity> deleteAdapter;

  /**
   * Soft-deletes one row, matched on the same four columns as deleteAdapter. The row stays in the
   * table, and the range and latest-report queries hide it.
   */
  public final SharedSQLiteStatement markDeletedQuery;

  /**
   * Flags every row of one data type on one timeInZero day as uploaded, whatever its sid, viewTag
   * or updateTime.
   */
  public final SharedSQLiteStatement markUploadedByDayQuery;

  /**
   * Narrower than markUploadedByDayQuery: the extra updateTime match flags only rows whose
   * timestamp equals the given one. Rows of that day with a different updateTime keep isUpload =
   * 0.
   */
  public final SharedSQLiteStatement markUploadedQuery;

  /**
   * No SQL runs here. The anonymous subclasses only supply SQL text and binding logic, which the
   * methods below use when they acquire or invoke them.
   */
  public DailyReportDaoImpl(RoomDatabase __roomDatabase) {
    this.database = __roomDatabase;
    this.insertAdapter = new EntityInsertionAdapter<FitnessDailyReportEntity>(__roomDatabase) {
      @Override
      public String createQuery() {
        // The column order in this text sets the bind indices used below: sid is 1, dataType 2,
        // updateTime 3, timeInZero 4, viewTag 5, value 6, isUpload 7 and isDeleted 8.
        return "INSERT OR REPLACE INTO `daily_report` (`sid`,`dataType`,`updateTime`,`timeInZero`,`viewTag`,`value`,`isUpload`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FitnessDailyReportEntity value) {
        if (value.getSid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSid());
        }
        // A null type is bound as NULL. A constant the converter does not list throws
        // IllegalArgumentException before anything is written, so the surrounding transaction is
        // not marked successful.
        final String _tmp = __HomeDataType_enumToString(value.getDataType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, value.getUpdateTime());
        statement.bindLong(4, value.getTimeInZero());
        if (value.getViewTag() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getViewTag());
        }
        if (value.getValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getValue());
        }
        // Booleans are stored as the integers 1 and 0. Each reader turns them back with `!= 0`, so
        // any non-zero value stored by other code also reads as true.
        final int _tmp_1 = value.isUploaded() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FitnessDailyReportEntity>(__roomDatabase) {
      @Override
      public String createQuery() {
        // The placeholder order here differs from the insert: dataType is 1, sid 2, timeInZero 3
        // and viewTag 4, and bind below follows this order.
        return "DELETE FROM `daily_report` WHERE `dataType` = ? AND `sid` = ? AND `timeInZero` = ? AND `viewTag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FitnessDailyReportEntity value) {
        final String _tmp = __HomeDataType_enumToString(value.getDataType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (value.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSid());
        }
        statement.bindLong(3, value.getTimeInZero());
        if (value.getViewTag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getViewTag());
        }
      }
    };
    this.markDeletedQuery = new SharedSQLiteStatement(__roomDatabase) {
      @Override
      public String createQuery() {
        // The four placeholders must be bound in the order deleteReport uses: type, sid,
        // timeInZero, then viewTag.
        final String _query = "update daily_report set isDeleted = 1 where dataType = ? and sid = ? and timeInZero = ? and viewTag = ?";
        return _query;
      }
    };
    this.markUploadedByDayQuery = new SharedSQLiteStatement(__roomDatabase) {
      @Override
      public String createQuery() {
        // Takes two arguments, the type first and the timeInZero second.
        final String _query = "update daily_report set isUpload = 1 where dataType = ? and timeInZero = ?";
        return _query;
      }
    };
    this.markUploadedQuery = new SharedSQLiteStatement(__roomDatabase) {
      @Override
      public String createQuery() {
        // Takes three arguments in the order type, timeInZero, updateTime.
        final String _query = "update daily_report set isUpload = 1 where dataType = ? and timeInZero = ? and updateTime = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByTimeList(final HomeDataType type, final List<Long> zoneTimes) {
    // Blocking call: Room's assertion stops it from being run inside a suspending transaction, and
    // it runs before any SQL is built.
    database.assertNotSuspendingTransaction();
    // The SQL is built for each call because the number of IN placeholders depends on the list
    // length. Given the list 100, 200, 300, the text ends with `in (?,?,?)`.
    final StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("update daily_report set isDeleted = 1 where dataType = ");
    builder.append("?");
    builder.append(" and timeInZero in (");
    // List items are bound at indices 2 through size + 1, after the type at 1. For three times the
    // indices are 2, 3 and 4, so the placeholder count written by StringUtil.appendPlaceholders must equal this
    // size.
    final int _inputSize = zoneTimes.size();
    StringUtil.appendPlaceholders(builder, _inputSize);
    builder.append(")");
    final String _sql = builder.toString();
    // The statement is compiled again on each call and never comes from a pool, since its SQL text
    // changes with the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    final String _tmp = __HomeDataType_enumToString(type);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The list starts at index 2 because index 1 holds the type. A null element binds NULL, which
    // an IN test never matches, so that entry changes no row.
    _argIndex = 2;
    for (Long _item : zoneTimes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // executeUpdateDelete() sits between beginTransaction() and endTransaction().
    // setTransactionSuccessful() is reached only when it returns normally, and endTransaction()
    // always runs.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<FitnessDailyReportEntity> queryReports(final HomeDataType type, final long start,
      final long end) {
    // The range is half-open. With start 100 and end 200, rows at 100 and 199 are returned but a
    // row at 200 is not. Soft-deleted rows are left out, and the newest timeInZero comes first.
    final String _sql = "select * from daily_report where dataType = ? and timeInZero >= ? and timeInZero < ? and isDeleted = 0 order by timeInZero desc";
    // Takes a pooled query sized for three arguments. The release in the finally block hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp = __HomeDataType_enumToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    // The check runs after binding and before the read. If it fails, the query is never released,
    // because the try has not started yet.
    database.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and no cancellation signal is
    // passed. The read runs on the calling thread.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop. A missing column throws
      // here, before any row is read.
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfTimeInZero = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInZero");
      final int _cursorIndexOfViewTag = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTag");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      // The list is sized from the cursor's row count, so it is filled without resizing. No rows
      // gives an empty list, never null.
      final List<FitnessDailyReportEntity> _result = new ArrayList<FitnessDailyReportEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FitnessDailyReportEntity _item;
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final HomeDataType _tmpDataType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDataType);
        }
        // Text stored in dataType that the converter does not list, such as a lowercase "hr",
        // throws. This aborts the whole read, not just that row.
        _tmpDataType = __HomeDataType_stringToEnum(_tmp_1);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTimeInZero;
        _tmpTimeInZero = _cursor.getLong(_cursorIndexOfTimeInZero);
        final String _tmpViewTag;
        if (_cursor.isNull(_cursorIndexOfViewTag)) {
          _tmpViewTag = null;
        } else {
          _tmpViewTag = _cursor.getString(_cursorIndexOfViewTag);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        // The constructor takes the six data columns only. The two flags are set afterwards
        // through setters from the integer columns.
        _item = new FitnessDailyReportEntity(_tmpSid,_tmpDataType,_tmpUpdateTime,_tmpTimeInZero,_tmpViewTag,_tmpValue);
        final int _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
        _item.setUploaded(_tmpIsUpload != 0);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.setDeleted(_tmpIsDeleted != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Being in the finally, release() runs after the cursor is closed on both the normal and the
      // exception path.
      _statement.release();
    }
  }

  @Override
  public Flow<List<FitnessDailyReportEntity>> queryReportsFlow(final HomeDataType type,
      final long start, final long end) {
    // Same SQL and bindings as queryReports, but the result is observed instead of read once.
    final String _sql = "select * from daily_report where dataType = ? and timeInZero >= ? and timeInZero < ? and isDeleted = 0 order by timeInZero desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp = __HomeDataType_enumToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    // The false argument means no transaction wraps each run. The table array lists daily_report,
    // so any committed change to that table makes Room run the callable again and emit a fresh
    // list. The arguments bound above are reused for every run.
    return CoroutinesRoom.createFlow(database, false, new String[] {"daily_report"}, new Callable<List<FitnessDailyReportEntity>>() {
      @Override
      public List<FitnessDailyReportEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfTimeInZero = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInZero");
          final int _cursorIndexOfViewTag = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTag");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final List<FitnessDailyReportEntity> _result = new ArrayList<FitnessDailyReportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessDailyReportEntity _item;
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final HomeDataType _tmpDataType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = __HomeDataType_stringToEnum(_tmp_1);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final long _tmpTimeInZero;
            _tmpTimeInZero = _cursor.getLong(_cursorIndexOfTimeInZero);
            final String _tmpViewTag;
            if (_cursor.isNull(_cursorIndexOfViewTag)) {
              _tmpViewTag = null;
            } else {
              _tmpViewTag = _cursor.getString(_cursorIndexOfViewTag);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new FitnessDailyReportEntity(_tmpSid,_tmpDataType,_tmpUpdateTime,_tmpTimeInZero,_tmpViewTag,_tmpValue);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            _item.setUploaded(_tmpIsUpload != 0);
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            _item.setDeleted(_tmpIsDeleted != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes only its own cursor. The bound query must outlive this run because
          // later emissions run it again.
          _cursor.close();
        }
      }

      // The query is shared by every emission, so it is released only when the callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<FitnessDailyReportEntity> queryReportsBefore(final HomeDataType type,
      final long lastTimeInZero, final int pageSize) {
    // Pages backwards by timeInZero and, unlike the range queries, has no isDeleted filter, so
    // soft-deleted rows appear. Passing the smallest timeInZero of the previous page returns the
    // next older rows; for example, 500 returns rows below 500, newest first.
    final String _sql = "select * from daily_report where dataType = ? and timeInZero < ? order by timeInZero desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp = __HomeDataType_enumToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastTimeInZero);
    _argIndex = 3;
    // pageSize is bound into LIMIT as a long. In SQLite, 0 returns no rows and a negative limit
    // returns every row below lastTimeInZero.
    _statement.bindLong(_argIndex, pageSize);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfTimeInZero = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInZero");
      final int _cursorIndexOfViewTag = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTag");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final List<FitnessDailyReportEntity> _result = new ArrayList<FitnessDailyReportEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FitnessDailyReportEntity _item;
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final HomeDataType _tmpDataType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDataType);
        }
        _tmpDataType = __HomeDataType_stringToEnum(_tmp_1);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTimeInZero;
        _tmpTimeInZero = _cursor.getLong(_cursorIndexOfTimeInZero);
        final String _tmpViewTag;
        if (_cursor.isNull(_cursorIndexOfViewTag)) {
          _tmpViewTag = null;
        } else {
          _tmpViewTag = _cursor.getString(_cursorIndexOfViewTag);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item = new FitnessDailyReportEntity(_tmpSid,_tmpDataType,_tmpUpdateTime,_tmpTimeInZero,_tmpViewTag,_tmpValue);
        final int _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
        _item.setUploaded(_tmpIsUpload != 0);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.setDeleted(_tmpIsDeleted != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<FitnessDailyReportEntity>> queryLastReportFlow(final HomeDataType type) {
    // Emits a list holding at most one element: the non-deleted row with the largest timeInZero
    // for the type. It emits an empty list when there is none.
    final String _sql = "select * from daily_report where dataType = ? and isDeleted = 0 order by timeInZero desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __HomeDataType_enumToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Re-runs whenever daily_report changes, so a newer insert or a soft delete of the latest row
    // moves the emitted element.
    return CoroutinesRoom.createFlow(database, false, new String[] {"daily_report"}, new Callable<List<FitnessDailyReportEntity>>() {
      @Override
      public List<FitnessDailyReportEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfTimeInZero = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInZero");
          final int _cursorIndexOfViewTag = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTag");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final List<FitnessDailyReportEntity> _result = new ArrayList<FitnessDailyReportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessDailyReportEntity _item;
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final HomeDataType _tmpDataType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = __HomeDataType_stringToEnum(_tmp_1);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final long _tmpTimeInZero;
            _tmpTimeInZero = _cursor.getLong(_cursorIndexOfTimeInZero);
            final String _tmpViewTag;
            if (_cursor.isNull(_cursorIndexOfViewTag)) {
              _tmpViewTag = null;
            } else {
              _tmpViewTag = _cursor.getString(_cursorIndexOfViewTag);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new FitnessDailyReportEntity(_tmpSid,_tmpDataType,_tmpUpdateTime,_tmpTimeInZero,_tmpViewTag,_tmpValue);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            _item.setUploaded(_tmpIsUpload != 0);
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            _item.setDeleted(_tmpIsDeleted != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteReport(final HomeDataType type, final String sid, final long timeInZero,
      final String viewTag) {
    database.assertNotSuspendingTransaction();
    // Takes the pooled statement from markDeletedQuery. It must be handed back with release(),
    // which the finally block does.
    final SupportSQLiteStatement _stmt = markDeletedQuery.acquire();
    int _argIndex = 1;
    final String _tmp = __HomeDataType_enumToString(type);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null sid or viewTag is bound as NULL. Since `sid = NULL` is never true in SQL, such a call
    // marks no row as deleted.
    if (sid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sid);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, timeInZero);
    _argIndex = 4;
    if (viewTag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, viewTag);
    }
    // The update runs in its own transaction. executeUpdateDelete() returns the number of changed
    // rows, which this void method does not pass on.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Placed in the finally after endTransaction(), so it runs even when executeUpdateDelete() throws.
      markDeletedQuery.release(_stmt);
    }
  }

  @Override
  public void insertReports(final FitnessDailyReportEntity... daily) {
    // Variadic entry point. An empty array still opens and commits an empty transaction, and a
    // null array element is handed to the adapter as it stands.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All entities are handled inside one beginTransaction()/endTransaction() bracket, so
      // setTransactionSuccessful() is skipped if any one of them throws.
      insertAdapter.insert(daily);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flow<List<FitnessDailyReportEntity>> queryReportsFlowBySid(final String sid,
      final HomeDataType type, final long start, final long end) {
    // Adds a sid filter ahead of the range filter, so four arguments are bound: sid, type, start
    // and end, in that order.
    final String _sql = "select * from daily_report where sid = ? and dataType = ? and timeInZero >= ? and timeInZero < ? and isDeleted = 0 order by timeInZero desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    _argIndex = 2;
    final String _tmp = __HomeDataType_enumToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end);
    // The Flow watches the whole daily_report table, so a change to any sid re-runs this query,
    // not only changes to rows of this sid.
    return CoroutinesRoom.createFlow(database, false, new String[] {"daily_report"}, new Callable<List<FitnessDailyReportEntity>>() {
      @Override
      public List<FitnessDailyReportEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfTimeInZero = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInZero");
          final int _cursorIndexOfViewTag = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTag");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final List<FitnessDailyReportEntity> _result = new ArrayList<FitnessDailyReportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessDailyReportEntity _item;
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final HomeDataType _tmpDataType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = __HomeDataType_stringToEnum(_tmp_1);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final long _tmpTimeInZero;
            _tmpTimeInZero = _cursor.getLong(_cursorIndexOfTimeInZero);
            final String _tmpViewTag;
            if (_cursor.isNull(_cursorIndexOfViewTag)) {
              _tmpViewTag = null;
            } else {
              _tmpViewTag = _cursor.getString(_cursorIndexOfViewTag);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new FitnessDailyReportEntity(_tmpSid,_tmpDataType,_tmpUpdateTime,_tmpTimeInZero,_tmpViewTag,_tmpValue);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            _item.setUploaded(_tmpIsUpload != 0);
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            _item.setDeleted(_tmpIsDeleted != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteReports(final FitnessDailyReportEntity... daily) {
    // Unlike deleteReport, this removes rows from the table. The match uses the entity's dataType,
    // sid, timeInZero and viewTag, so an entity whose other columns differ from the stored row
    // still deletes it.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same bracket as insert: setTransactionSuccessful() is skipped if deleting any entity throws,
      // and endTransaction() always runs.
      deleteAdapter.handleMultiple(daily);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes the constant's name as stored text, and every write and filter in this DAO goes through
   * it. Only five constants are listed; any other throws IllegalArgumentException. It must stay in
   * step with __HomeDataType_stringToEnum, or rows written with a new name can't be read back.
   */
  public final String __HomeDataType_enumToString(final HomeDataType _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case HR: return "HR";
      case SLEEP: return "SLEEP";
      case SLEEP_RESEARCH: return "SLEEP_RESEARCH";
      case BLOOD_PRESSURE: return "BLOOD_PRESSURE";
      case SPORT_INJURIES: return "SPORT_INJURIES";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }}
  }

  /**
   * Reverses __HomeDataType_enumToString with an exact, case-sensitive match. NULL maps to a null
   * type, and any other unlisted text throws, which fails the read that met it.
   */
  public final HomeDataType __HomeDataType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "HR": return HomeDataType.HR;
      case "SLEEP": return HomeDataType.SLEEP;
      case "SLEEP_RESEARCH": return HomeDataType.SLEEP_RESEARCH;
      case "BLOOD_PRESSURE": return HomeDataType.BLOOD_PRESSURE;
      case "SPORT_INJURIES": return HomeDataType.SPORT_INJURIES;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }

  // This DAO needs no type converter classes
  public static List<Class<?>> getTypeConverterClasses() {
    // Returns an empty list, since both enum conversions are the methods above.
    return Collections.emptyList();
  }
}
