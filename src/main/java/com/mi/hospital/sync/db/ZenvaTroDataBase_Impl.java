package com.mi.hospital.sync.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.devicesync.DataSyncDao;
import app.devicesync.DeviceSyncDao;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import n1.p0_2;
import n1.q_2;

import r1.h_2;

/**
 * Room implementation of the device sync database at schema version 3 (device_sync with
 * forceSync). The DAO is created lazily, at most once per database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZenvaTroDataBase_Impl extends ZenvaTroDataBase {
  public volatile DataSyncDao dataSyncDao;

  @Override
  public DataSyncDao syncDao() {
    if (dataSyncDao != null) {
      return dataSyncDao;
    } else {
      synchronized(this) {
        if(dataSyncDao == null) {
          dataSyncDao = new DeviceSyncDao(this);
        }
        return dataSyncDao;
      }
    }
  }

  @Override
  public q_2 g() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new q_2(this, shadowTablesMap, _viewTables, "device_sync");
  }

  @Override
  public h_2 h(n1.h_2 configuration) {
    final p0_2 _openHelper = new p0_2(configuration, new p0_2.b_2(3) {
      @Override
      public void a(r1.g_2 _db) {
        // A row is keyed by device id and data id, as the DAO's delete and update statements
        // match them.
        _db.p("CREATE TABLE IF NOT EXISTS `device_sync` (`sid` TEXT NOT NULL, `idBytes` BLOB NOT NULL, `syncStatus` INTEGER NOT NULL, `forceSync` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`sid`, `idBytes`))");
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12c315f85405c306c10b2fde0e891998')");
      }

      @Override
      public void b(r1.g_2 _db) {
        _db.p("DROP TABLE IF EXISTS `device_sync`");
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(r1.g_2 _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(r1.g_2 _db) {
        ZenvaTroDataBase_Impl.this.a = _db;
        w(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(r1.g_2 _db) {
      }

      @Override
      public void f(r1.g_2 _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public p0_2.c_2 g(r1.g_2 _db) {
        final HashMap<String, TableInfo.Column> _columnsDataSyncEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDataSyncEntity.put("sid", new TableInfo.Column("sid", "TEXT", true, 1, null, 1));
        _columnsDataSyncEntity.put("idBytes", new TableInfo.Column("idBytes", "BLOB", true, 2, null, 1));
        _columnsDataSyncEntity.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, 1));
        _columnsDataSyncEntity.put("forceSync", new TableInfo.Column("forceSync", "INTEGER", true, 0, "1", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataSyncEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataSyncEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataSyncEntity = new TableInfo("device_sync", _columnsDataSyncEntity, _foreignKeysDataSyncEntity, _indicesDataSyncEntity);
        final TableInfo _existingDataSyncEntity = TableInfo.read(_db, "device_sync");
        if (! _infoDataSyncEntity.equals(_existingDataSyncEntity)) {
          return new p0_2.c_2(false, "device_sync(app.devicesync.DataSyncEntity).\n"
                  + " Expected:\n" + _infoDataSyncEntity + "\n"
                  + " Found:\n" + _existingDataSyncEntity);
        }
        return new p0_2.c_2(true, null);
      }
    }, "12c315f85405c306c10b2fde0e891998", "2bfb128b0e974560d51b6d017a7f8f54");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).c(configuration.b).b(_openHelper).a();
    return configuration.c.a(_sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DataSyncDao.class, DeviceSyncDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<o1.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> p() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }
}
