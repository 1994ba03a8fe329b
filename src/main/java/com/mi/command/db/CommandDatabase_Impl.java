package com.mi.command.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import fitness.persist.dao.AppResearchDaoImpl;
import fitness.persist.dao.BpResearchDaoImpl;
import fitness.persist.dao.DeviceResearchDaoImpl;
import fitness.persist.dao.ProjectDataDao;
import fitness.persist.dao.ProjectSummaryDao;
import fitness.persist.dao.ResearchDeviceDao;

import n1.p0_2;
import n1.q_2;

import r1.h_2;

/**
 * Each DAO is created lazily, at most once per database instance. The fields are volatile, so
 * threads that take the unlocked fast path see a fully published instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommandDatabase_Impl extends CommandDatabase {
  public volatile ProjectSummaryDao deviceResearchDao;

  public volatile ProjectDataDao appResearchDao;

  public volatile ResearchDeviceDao bpSettingDao;

  @Override
  public ProjectDataDao getCommandDao() {
    // Fast path without the lock. The second null check inside synchronized stops racing threads
    // from creating two instances.
    if (appResearchDao != null) {
      return appResearchDao;
    } else {
      synchronized(this) {
        if(appResearchDao == null) {
          appResearchDao = new AppResearchDaoImpl(this);
        }
        return appResearchDao;
      }
    }
  }

  @Override
  public ResearchDeviceDao getCommandRecordDao() {
    if (bpSettingDao != null) {
      return bpSettingDao;
    } else {
      synchronized(this) {
        if(bpSettingDao == null) {
          bpSettingDao = new BpResearchDaoImpl(this);
        }
        return bpSettingDao;
      }
    }
  }

  @Override
  public ProjectSummaryDao getCommandStateDao() {
    if (deviceResearchDao != null) {
      return deviceResearchDao;
    } else {
      synchronized(this) {
        if(deviceResearchDao == null) {
          deviceResearchDao = new DeviceResearchDaoImpl(this);
        }
        return deviceResearchDao;
      }
    }
  }

  @Override
  public q_2 g() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These three table names must match the tables created in a(...) and checked in g(...).
    return new q_2(this, shadowTablesMap, _viewTables, "device_research_table","app_research_table","bp_research_table");
  }

  @Override
  public h_2 h(n1.h_2 configuration) {
    final p0_2 _openHelper = new p0_2(configuration, new p0_2.b_2(1) {
      // Creates the tables and stores the schema identity hash
      @Override
      public void a(r1.g_2 _db) {
        // IF NOT EXISTS lets creation run on a file that already holds the table. The composite
        // key makes a second row with the same deviceKey, researchId and type a conflict.
        _db.p("CREATE TABLE IF NOT EXISTS `device_research_table` (`deviceKey` TEXT NOT NULL, `researchId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `joinTime` INTEGER NOT NULL, `exitTime` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `hasSyncToDevice` INTEGER NOT NULL, PRIMARY KEY(`deviceKey`, `researchId`, `type`))");
        _db.p("CREATE TABLE IF NOT EXISTS `app_research_table` (`researchId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `deviceKey` TEXT NOT NULL, PRIMARY KEY(`researchId`, `type`, `deviceKey`))");
        _db.p("CREATE TABLE IF NOT EXISTS `bp_research_table` (`researchId` INTEGER NOT NULL, `did` INTEGER NOT NULL, `caliMorningHour` INTEGER NOT NULL, `caliMorningMinuter` INTEGER NOT NULL, `caliMorningSecond` INTEGER NOT NULL, `caliMorningMillisecond` INTEGER NOT NULL, `caliAfternoonHour` INTEGER NOT NULL, `caliAfternoonMinuter` INTEGER NOT NULL, `caliAfternoonSecond` INTEGER NOT NULL, `caliAfternoonMillisecond` INTEGER NOT NULL, `reminderFrequence` INTEGER NOT NULL, `dids` TEXT, PRIMARY KEY(`researchId`, `did`))");
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string must stay identical to the first string passed to the p0_2 constructor
        // below. Change both together when the schema changes.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd668d0ceb5a56a06c60aeb6bb5c33fbd')");
      }

      // Drops the tables and notifies the registered callbacks
      @Override
      public void b(r1.g_2 _db) {
        _db.p("DROP TABLE IF EXISTS `device_research_table`");
        _db.p("DROP TABLE IF EXISTS `app_research_table`");
        _db.p("DROP TABLE IF EXISTS `bp_research_table`");
        // h may be null, hence the guard before notifying each entry.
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

      // Keeps the database, sets up invalidation tracking and notifies the registered callbacks
      @Override
      public void d(r1.g_2 _db) {
        // The database is stored before w(_db) and the callbacks run, so they observe it assigned.
        CommandDatabase_Impl.this.a = _db;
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
        p1.b_2.b(_db);
      }

      // Compares each table's schema with the expected one
      @Override
      public p0_2.c_2 g(r1.g_2 _db) {
        // Key numbers follow the PRIMARY KEY column order in the CREATE statement, with 0 for
        // non-key columns. For example, deviceKey is 1, researchId 2 and type 3.
        final HashMap<String, p1.e_2.a_2> _columnsDeviceResearchEntity = new HashMap<String, p1.e_2.a_2>(7);
        _columnsDeviceResearchEntity.put("deviceKey", new p1.e_2.a_2("deviceKey", "TEXT", true, 1, null, 1));
        _columnsDeviceResearchEntity.put("researchId", new p1.e_2.a_2("researchId", "INTEGER", true, 2, null, 1));
        _columnsDeviceResearchEntity.put("type", new p1.e_2.a_2("type", "INTEGER", true, 3, null, 1));
        _columnsDeviceResearchEntity.put("joinTime", new p1.e_2.a_2("joinTime", "INTEGER", true, 0, null, 1));
        _columnsDeviceResearchEntity.put("exitTime", new p1.e_2.a_2("exitTime", "INTEGER", true, 0, null, 1));
        _columnsDeviceResearchEntity.put("enable", new p1.e_2.a_2("enable", "INTEGER", true, 0, null, 1));
        _columnsDeviceResearchEntity.put("hasSyncToDevice", new p1.e_2.a_2("hasSyncToDevice", "INTEGER", true, 0, null, 1));
        final HashSet<p1.e_2.c_2> _foreignKeysDeviceResearchEntity = new HashSet<p1.e_2.c_2>(0);
        final HashSet<p1.e_2.e_3> _indicesDeviceResearchEntity = new HashSet<p1.e_2.e_3>(0);
        final p1.e_2 _infoDeviceResearchEntity = new p1.e_2("device_research_table", _columnsDeviceResearchEntity, _foreignKeysDeviceResearchEntity, _indicesDeviceResearchEntity);
        final p1.e_2 _existingDeviceResearchEntity = p1.e_2.a(_db, "device_research_table");
        // The check stops at the first table that differs. The message shows the expected and
        // found schemas.
        if (! _infoDeviceResearchEntity.equals(_existingDeviceResearchEntity)) {
          return new p0_2.c_2(false, "device_research_table(com.mi.command.db.entity.DeviceResearchEntity).\n"
                  + " Expected:\n" + _infoDeviceResearchEntity + "\n"
                  + " Found:\n" + _existingDeviceResearchEntity);
        }
        final HashMap<String, p1.e_2.a_2> _columnsAppResearchEntity = new HashMap<String, p1.e_2.a_2>(5);
        _columnsAppResearchEntity.put("researchId", new p1.e_2.a_2("researchId", "INTEGER", true, 1, null, 1));
        _columnsAppResearchEntity.put("type", new p1.e_2.a_2("type", "INTEGER", true, 2, null, 1));
        _columnsAppResearchEntity.put("timestamp", new p1.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsAppResearchEntity.put("enable", new p1.e_2.a_2("enable", "INTEGER", true, 0, null, 1));
        // In app_research_table, deviceKey is last in PRIMARY KEY(researchId, type, deviceKey),
        // hence 3.
        _columnsAppResearchEntity.put("deviceKey", new p1.e_2.a_2("deviceKey", "TEXT", true, 3, null, 1));
        final HashSet<p1.e_2.c_2> _foreignKeysAppResearchEntity = new HashSet<p1.e_2.c_2>(0);
        final HashSet<p1.e_2.e_3> _indicesAppResearchEntity = new HashSet<p1.e_2.e_3>(0);
        final p1.e_2 _infoAppResearchEntity = new p1.e_2("app_research_table", _columnsAppResearchEntity, _foreignKeysAppResearchEntity, _indicesAppResearchEntity);
        final p1.e_2 _existingAppResearchEntity = p1.e_2.a(_db, "app_research_table");
        if (! _infoAppResearchEntity.equals(_existingAppResearchEntity)) {
          return new p0_2.c_2(false, "app_research_table(com.mi.command.db.entity.AppResearchEntity).\n"
                  + " Expected:\n" + _infoAppResearchEntity + "\n"
                  + " Found:\n" + _existingAppResearchEntity);
        }
        final HashMap<String, p1.e_2.a_2> _columnsBPSettingEntity = new HashMap<String, p1.e_2.a_2>(12);
        _columnsBPSettingEntity.put("researchId", new p1.e_2.a_2("researchId", "INTEGER", true, 1, null, 1));
        _columnsBPSettingEntity.put("did", new p1.e_2.a_2("did", "INTEGER", true, 2, null, 1));
        _columnsBPSettingEntity.put("caliMorningHour", new p1.e_2.a_2("caliMorningHour", "INTEGER", true, 0, null, 1));
        _columnsBPSettingEntity.put("caliMorningMinuter", new p1.e_2.a_2("caliMorningMinuter", "INTEGER", true, 0, null, 1));
        _columnsBPSettingEntity.put("caliMorningSecond", new p1.e_2.a_2("caliMorningSecond", "INTEGER", true, 0, null, 1));
        _columnsBPSettingEntity.put("caliMorningMillisecond", new p1.e_2.a_2("caliMorningMillisecond", "INTEGER", true, 0, null, 1));
        _columnsBPSettingEntity.put("caliAfternoonHour", new p1.e_2.a_2("caliAfternoonHour", "INTEGER", true, 0, null, 1));
        _columnsBPSettingEntity.put("caliAfternoonMinuter", new p1.e_2.a_2("caliAfternoonMinuter", "INTEGER", true, 0, null, 1));
        _columnsBPSettingEntity.put("caliAfternoonSecond", new p1.e_2.a_2("caliAfternoonSecond", "INTEGER", true, 0, null, 1));
        _columnsBPSettingEntity.put("caliAfternoonMillisecond", new p1.e_2.a_2("caliAfternoonMillisecond", "INTEGER", true, 0, null, 1));
        _columnsBPSettingEntity.put("reminderFrequence", new p1.e_2.a_2("reminderFrequence", "INTEGER", true, 0, null, 1));
        // dids is the only column marked nullable (false), matching `dids` TEXT without NOT NULL.
        _columnsBPSettingEntity.put("dids", new p1.e_2.a_2("dids", "TEXT", false, 0, null, 1));
        final HashSet<p1.e_2.c_2> _foreignKeysBPSettingEntity = new HashSet<p1.e_2.c_2>(0);
        final HashSet<p1.e_2.e_3> _indicesBPSettingEntity = new HashSet<p1.e_2.e_3>(0);
        final p1.e_2 _infoBPSettingEntity = new p1.e_2("bp_research_table", _columnsBPSettingEntity, _foreignKeysBPSettingEntity, _indicesBPSettingEntity);
        final p1.e_2 _existingBPSettingEntity = p1.e_2.a(_db, "bp_research_table");
        if (! _infoBPSettingEntity.equals(_existingBPSettingEntity)) {
          return new p0_2.c_2(false, "bp_research_table(com.mi.command.db.entity.BPSettingEntity).\n"
                  + " Expected:\n" + _infoBPSettingEntity + "\n"
                  + " Found:\n" + _existingBPSettingEntity);
        }
        // Reached only when all three tables match.
        return new p0_2.c_2(true, null);
      }
    }, "d668d0ceb5a56a06c60aeb6bb5c33fbd", "d950781b94d02ded0cb7b60d9bed6a6c");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).c(configuration.b).b(_openHelper).a();
    return configuration.c.a(_sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is paired with the same implementation its getter creates, e.g.
    // ProjectSummaryDao with DeviceResearchDaoImpl.
    _typeConvertersMap.put(ProjectSummaryDao.class, DeviceResearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProjectDataDao.class, AppResearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ResearchDeviceDao.class, BpResearchDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<o1.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
    // There are no auto-migrations; p() likewise returns an empty spec set.
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> p() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }
}
