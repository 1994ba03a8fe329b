/*
 * Stores and deletes device-list rows in the `device_list` table of a Room database. The
 * constructor builds two statement adapters on the shared database. One is an insert-or-replace
 * adapter that binds all six columns, and the other is a delete adapter keyed on dataType, sid and
 * timeInZero. insertItems runs the insert adapter inside one transaction. deleteByTimeList builds
 * an IN clause sized to the given list and binds the type first, then each time value. Every path
 * turns HomeDataType into text through the private mapper, which throws for any constant it does
 * not list.
 */
package aggregation.dao;

import cloud.FitnessDeviceItemEntity;

import com.mi.fitness.data.export.data.item.HomeDataType;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceListDaoImpl implements DeviceItemDao {
  public final RoomDatabase __database;

  public final EntityInsertionAdapter<FitnessDeviceItemEntity> __insertionAdapterOfFitnessDeviceItemEntity;

  public final EntityDeletionOrUpdateAdapter<FitnessDeviceItemEntity> __deletionAdapterOfFitnessDeviceItemEntity;

  public DeviceListDaoImpl(RoomDatabase __database) {
    this.__database = __database;
    // Placeholders 1 to 6 follow the column list order, so bind indexes must change together with
    // that list. OR REPLACE lets a conflicting row be overwritten instead of failing the insert.
    this.__insertionAdapterOfFitnessDeviceItemEntity = new EntityInsertionAdapter<FitnessDeviceItemEntity>(__database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device_list` (`sid`,`dataType`,`updateTime`,`timeInZero`,`isUpload`,`isDeleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          FitnessDeviceItemEntity entity) {
        // A null sid is written as SQL NULL rather than causing an error.
        if (entity.getSid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSid());
        }
        // The type is stored as its constant name, so HR is written as "HR". A constant the mapper
        // does not list throws and aborts the whole insert.
        final String _tmp = __HomeDataType_enumToString(entity.getDataType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getUpdateTime());
        statement.bindLong(4, entity.getTimeInZero());
        // Booleans are stored as integers, with true as 1 and false as 0.
        final int _tmp_1 = entity.isUploaded() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
      }
    };
    // The bind order here (1 dataType, 2 sid, 3 timeInZero) must match the order of the WHERE
    // clause, not the order of the insert columns.
    this.__deletionAdapterOfFitnessDeviceItemEntity = new EntityDeletionOrUpdateAdapter<FitnessDeviceItemEntity>(__database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `device_list` WHERE `dataType` = ? AND `sid` = ? AND `timeInZero` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          FitnessDeviceItemEntity entity) {
        final String _tmp = __HomeDataType_enumToString(entity.getDataType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        statement.bindLong(3, entity.getTimeInZero());
      }
    };
  }

  @Override
  public void insertItems(FitnessDeviceItemEntity... vararg) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    // The finally block makes endTransaction() run even when binding or inserting throws.
    try {
      // All items go in under one transaction, so an exception on any item rolls back the ones
      // already inserted.
      __insertionAdapterOfFitnessDeviceItemEntity.insert(vararg);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void deleteByTimeList(HomeDataType type, List<Long> updateTimeList) {
    __database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from device_list where dataType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and timeInZero in (");
    final int _inputSize = updateTimeList.size();
    // One placeholder is added per element, so a list of 3 gives "in (?,?,?)" and those values
    // bind at indexes 2 to 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __database.compileStatement(_sql);
    int _argIndex = 1;
    final String _tmp = __HomeDataType_enumToString(type);
    // A null type binds NULL, and `dataType = NULL` matches no row in SQL, so nothing is deleted.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    for (Long _item : updateTimeList) {
      // Null elements bind as NULL and therefore match no timeInZero value.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound outside the transaction, and only its execution runs
    // inside it.
    __database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Maps a constant to its name and null to null. The default branch throws
   * IllegalArgumentException for any constant not listed, such as one added to the enum later.
   */
  private String __HomeDataType_enumToString(HomeDataType _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case SLEEP: return "SLEEP";
        case HR: return "HR";
        case SPORT_INJURIES: return "SPORT_INJURIES";
        case SLEEP_RESEARCH: return "SLEEP_RESEARCH";
        case BLOOD_PRESSURE: return "BLOOD_PRESSURE";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  public static List<Class<?>> emptyClassList() {
    // Collections.emptyList returns a shared immutable list, so callers cannot add to it.
    return Collections.emptyList();
  }
}
