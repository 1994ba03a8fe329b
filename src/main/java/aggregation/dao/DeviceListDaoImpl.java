package aggregation.dao;

import cloud.FitnessDeviceItemEntity;

import com.mi.fitness.data.export.data.item.HomeDataType;

import java.util.Collections;
import java.util.List;

import androidx.room.util.StringUtil;

import n1.n0_2;

public final class DeviceListDaoImpl implements DeviceItemDao {
  public final n0_2 __database;

  public final n1.k_2<FitnessDeviceItemEntity> __insertionAdapterOfFitnessDeviceItemEntity;

  public final n1.j_2<FitnessDeviceItemEntity> __deletionAdapterOfFitnessDeviceItemEntity;

  public DeviceListDaoImpl(n0_2 __database) {
    this.__database = __database;
    // The insert replaces on conflict. Values are bound in column order, missing sid or dataType
    // become SQL NULL, and booleans are stored as 1 or 0.
    this.__insertionAdapterOfFitnessDeviceItemEntity = new n1.k_2<FitnessDeviceItemEntity>(__database) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `device_list` (`sid`,`dataType`,`updateTime`,`timeInZero`,`isUpload`,`isDeleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void i(r1.k_2 statement,
          FitnessDeviceItemEntity entity) {
        if (entity.getSid() == null) {
          statement.g0(1);
        } else {
          statement.q(1, entity.getSid());
        }
        final String _tmp = __HomeDataType_enumToString(entity.getDataType());
        if (_tmp == null) {
          statement.g0(2);
        } else {
          statement.q(2, _tmp);
        }
        statement.E(3, entity.getUpdateTime());
        statement.E(4, entity.getTimeInZero());
        final int _tmp_1 = entity.isUploaded() ? 1 : 0;
        statement.E(5, _tmp_1);
        final int _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.E(6, _tmp_2);
      }
    };
    // The delete is keyed on dataType, sid and timeInZero. Its bindings follow the WHERE order,
    // not the insert column order.
    this.__deletionAdapterOfFitnessDeviceItemEntity = new n1.j_2<FitnessDeviceItemEntity>(__database) {
      @Override
      public String e() {
        return "DELETE FROM `device_list` WHERE `dataType` = ? AND `sid` = ? AND `timeInZero` = ?";
      }

      @Override
      public void i(r1.k_2 statement,
          FitnessDeviceItemEntity entity) {
        final String _tmp = __HomeDataType_enumToString(entity.getDataType());
        if (_tmp == null) {
          statement.g0(1);
        } else {
          statement.q(1, _tmp);
        }
        if (entity.getSid() == null) {
          statement.g0(2);
        } else {
          statement.q(2, entity.getSid());
        }
        statement.E(3, entity.getTimeInZero());
      }
    };
  }

  @Override
  public void insertItems(FitnessDeviceItemEntity... vararg) {
    __database.d();
    __database.e();
    // The finally block makes i() run even when binding or inserting throws.
    try {
      __insertionAdapterOfFitnessDeviceItemEntity.k(vararg);
      __database.B();
    } finally {
      __database.i();
    }
  }

  @Override
  public void deleteByTimeList(HomeDataType type, List<Long> updateTimeList) {
    __database.d();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from device_list where dataType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and timeInZero in (");
    final int _inputSize = updateTimeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final r1.k_2 _stmt = __database.f(_sql);
    int _argIndex = 1;
    final String _tmp = __HomeDataType_enumToString(type);
    if (_tmp == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.q(_argIndex, _tmp);
    }
    _argIndex = 2;
    for (Long _item : updateTimeList) {
      // A null element binds as SQL NULL, which never matches inside IN.
      if (_item == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.E(_argIndex, _item);
      }
      _argIndex++;
    }
    __database.e();
    try {
      _stmt.s();
      __database.B();
    } finally {
      __database.i();
    }
  }

  /**
   * Types are stored by name. A null type binds as NULL and so never matches in a WHERE clause,
   * and an unlisted value throws, which aborts the insert or delete.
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
    return Collections.emptyList();
  }
}
