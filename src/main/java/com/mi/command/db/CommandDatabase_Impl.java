/*
 * Room database implementation that holds three research tables, creates and checks their schema,
 * and hands out three lazily built DAOs. createOpenHelper wraps a RoomOpenHelper delegate whose
 * callbacks create, drop, validate and open the database, and the configuration's factory builds
 * the resulting helper. The three DAO getters share the lock on this instance, and
 * createInvalidationTracker watches the same three tables for changes. The schema is version 1
 * with no auto-migrations and no spec classes.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommandDatabase_Impl extends CommandDatabase {
  // Each DAO field is volatile so a reference written inside the synchronized block is visible to
  // threads reading it on the unlocked fast path. Field names differ from the types they hold;
  // getCommandStateDao fills this one with a DeviceResearchDaoImpl.
  public volatile ProjectSummaryDao deviceResearchDao;

  public volatile ProjectDataDao appResearchDao;

  public volatile ResearchDeviceDao bpSettingDao;

  @Override
  public ProjectDataDao getCommandDao() {
    // Double-checked creation: the unlocked read returns an existing DAO at once, and the second
    // check under the lock stops two racing threads from each building an AppResearchDaoImpl.
    if (appResearchDao != null) {
      return appResearchDao;
    } else {
      // All three getters lock on this same object, so creating one DAO briefly blocks creation of
      // the others.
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
    // Same pattern as getCommandDao, here building a BpResearchDaoImpl into bpSettingDao.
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
    // Same pattern again, building a DeviceResearchDaoImpl into deviceResearchDao.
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
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a shadow table and no views are mapped onto tables.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These three table names must match the tables created in createAllTables(...) and checked in
    // onValidateSchema(...).
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "device_research_table","app_research_table","bp_research_table");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1; the two strings after the delegate are the identity hash
    // that the stored hash is compared with and a legacy hash that is also accepted.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates the tables and stores the schema identity hash
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite primary key of deviceKey, researchId and type, so there is one row per
        // combination of the three; every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_research_table` (`deviceKey` TEXT NOT NULL, `researchId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `joinTime` INTEGER NOT NULL, `exitTime` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `hasSyncToDevice` INTEGER NOT NULL, PRIMARY KEY(`deviceKey`, `researchId`, `type`))");
        // Same three key columns as device_research_table, but ordered researchId, type, deviceKey
        // in the key, which onValidateSchema mirrors with key positions 1, 2 and 3.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_research_table` (`researchId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `deviceKey` TEXT NOT NULL, PRIMARY KEY(`researchId`, `type`, `deviceKey`))");
        // The key is researchId plus did, and dids is the only nullable column in any of the three
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bp_research_table` (`researchId` INTEGER NOT NULL, `did` INTEGER NOT NULL, `caliMorningHour` INTEGER NOT NULL, `caliMorningMinuter` INTEGER NOT NULL, `caliMorningSecond` INTEGER NOT NULL, `caliMorningMillisecond` INTEGER NOT NULL, `caliAfternoonHour` INTEGER NOT NULL, `caliAfternoonMinuter` INTEGER NOT NULL, `caliAfternoonSecond` INTEGER NOT NULL, `caliAfternoonMillisecond` INTEGER NOT NULL, `reminderFrequence` INTEGER NOT NULL, `dids` TEXT, PRIMARY KEY(`researchId`, `did`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string must stay identical to the first string passed to the RoomOpenHelper constructor
        // below. Change both together when the schema changes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd668d0ceb5a56a06c60aeb6bb5c33fbd')");
      }

      // Drops the tables and notifies the registered callbacks
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // None of the tables declares a foreign key, so the drop order has no constraint to
        // respect.
        _db.execSQL("DROP TABLE IF EXISTS `device_research_table`");
        _db.execSQL("DROP TABLE IF EXISTS `app_research_table`");
        _db.execSQL("DROP TABLE IF EXISTS `bp_research_table`");
        // mCallbacks may be null, hence the guard before notifying each entry.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each registered callback is told of the destructive migration only after all three
            // tables are gone.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Room runs this after createAllTables on a fresh database, so callbacks find the tables
        // already present.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Keeps the database, sets up invalidation tracking and notifies the registered callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before internalInitInvalidationTracker(_db) and the callbacks run, so
        // they observe it assigned.
        CommandDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration and removes the triggers Room uses to keep FTS tables in sync.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table's schema with the expected one
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column is (name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        // position 0 means not part of the key and 1..n gives the place in the key, so deviceKey
        // 1, researchId 2, type 3 matches PRIMARY KEY(`deviceKey`, `researchId`, `type`) in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsDeviceResearchEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsDeviceResearchEntity.put("deviceKey", new TableInfo.Column("deviceKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceResearchEntity.put("researchId", new TableInfo.Column("researchId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceResearchEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceResearchEntity.put("joinTime", new TableInfo.Column("joinTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceResearchEntity.put("exitTime", new TableInfo.Column("exitTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceResearchEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceResearchEntity.put("hasSyncToDevice", new TableInfo.Column("hasSyncToDevice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceResearchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceResearchEntity = new HashSet<TableInfo.Index>(0);
        // The empty foreign key and index sets mean the live table must declare none of either, or
        // the comparison below fails.
        final TableInfo _infoDeviceResearchEntity = new TableInfo("device_research_table", _columnsDeviceResearchEntity, _foreignKeysDeviceResearchEntity, _indicesDeviceResearchEntity);
        // TableInfo.read inspects the table as it exists in the database, so the check compares
        // the real schema with the one built above.
        final TableInfo _existingDeviceResearchEntity = TableInfo.read(_db, "device_research_table");
        // The first mismatching table ends validation and tables after it go unchecked; the
        // message names the table with its entity class and prints both schemas.
        if (! _infoDeviceResearchEntity.equals(_existingDeviceResearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "device_research_table(com.mi.command.db.entity.DeviceResearchEntity).\n"
                  + " Expected:\n" + _infoDeviceResearchEntity + "\n"
                  + " Found:\n" + _existingDeviceResearchEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAppResearchEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsAppResearchEntity.put("researchId", new TableInfo.Column("researchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppResearchEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppResearchEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppResearchEntity.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // deviceKey is third in the key even though it is the last column, matching the key order
        // in createAllTables.
        _columnsAppResearchEntity.put("deviceKey", new TableInfo.Column("deviceKey", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppResearchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppResearchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppResearchEntity = new TableInfo("app_research_table", _columnsAppResearchEntity, _foreignKeysAppResearchEntity, _indicesAppResearchEntity);
        final TableInfo _existingAppResearchEntity = TableInfo.read(_db, "app_research_table");
        if (! _infoAppResearchEntity.equals(_existingAppResearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "app_research_table(com.mi.command.db.entity.AppResearchEntity).\n"
                  + " Expected:\n" + _infoAppResearchEntity + "\n"
                  + " Found:\n" + _existingAppResearchEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBPSettingEntity = new HashMap<String, TableInfo.Column>(12);
        // researchId and did form the key in that order, as positions 1 and 2.
        _columnsBPSettingEntity.put("researchId", new TableInfo.Column("researchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBPSettingEntity.put("did", new TableInfo.Column("did", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBPSettingEntity.put("caliMorningHour", new TableInfo.Column("caliMorningHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBPSettingEntity.put("caliMorningMinuter", new TableInfo.Column("caliMorningMinuter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBPSettingEntity.put("caliMorningSecond", new TableInfo.Column("caliMorningSecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBPSettingEntity.put("caliMorningMillisecond", new TableInfo.Column("caliMorningMillisecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBPSettingEntity.put("caliAfternoonHour", new TableInfo.Column("caliAfternoonHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBPSettingEntity.put("caliAfternoonMinuter", new TableInfo.Column("caliAfternoonMinuter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBPSettingEntity.put("caliAfternoonSecond", new TableInfo.Column("caliAfternoonSecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBPSettingEntity.put("caliAfternoonMillisecond", new TableInfo.Column("caliAfternoonMillisecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBPSettingEntity.put("reminderFrequence", new TableInfo.Column("reminderFrequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here matches the nullable dids TEXT column created above.
        _columnsBPSettingEntity.put("dids", new TableInfo.Column("dids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBPSettingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBPSettingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBPSettingEntity = new TableInfo("bp_research_table", _columnsBPSettingEntity, _foreignKeysBPSettingEntity, _indicesBPSettingEntity);
        final TableInfo _existingBPSettingEntity = TableInfo.read(_db, "bp_research_table");
        if (! _infoBPSettingEntity.equals(_existingBPSettingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "bp_research_table(com.mi.command.db.entity.BPSettingEntity).\n"
                  + " Expected:\n" + _infoBPSettingEntity + "\n"
                  + " Found:\n" + _existingBPSettingEntity);
        }
        // Reached only when all three tables match their expected schemas.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d668d0ceb5a56a06c60aeb6bb5c33fbd", "d950781b94d02ded0cb7b60d9bed6a6c");
    // The database file name comes from the configuration, and _openHelper receives the SQLite
    // create, open and upgrade callbacks.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces and values are the converter classes that each implementation
    // reports it needs.
    _typeConvertersMap.put(ProjectSummaryDao.class, DeviceResearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProjectDataDao.class, AppResearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ResearchDeviceDao.class, BpResearchDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations; getRequiredAutoMigrationSpecs() likewise returns an empty spec set.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
