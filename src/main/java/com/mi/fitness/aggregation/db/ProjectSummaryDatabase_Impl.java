/*
 * Implements a Room database over four tables (red_dot, device_list, daily_report and
 * project_list) and lazily creates one DAO object for each of its three getters. createOpenHelper
 * wires a RoomOpenHelper delegate at schema version 3 that creates, drops and validates the tables
 * and forwards lifecycle events to the registered callbacks. The configured factory then builds
 * the SQLite helper around that delegate. createInvalidationTracker watches the same four tables,
 * so observers are told of writes. The DAO getters all use this instance as their lock.
 * getRequiredTypeConverters reports the converter classes each DAO needs, and no auto-migrations
 * are declared.
 */
package com.mi.fitness.aggregation.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import aggregation.dao.DailyReportDao;
import aggregation.dao.DailyReportDaoImpl;
import aggregation.dao.DeviceItemDao;
import aggregation.dao.DeviceListDaoImpl;
import aggregation.dao.RedDotDaoImpl;
import aggregation.dao.SyncItemDao;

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
public final class ProjectSummaryDatabase_Impl extends ProjectSummaryDatabase {
  // Each DAO field is volatile, so a reader that checks it outside the lock sees a fully
  // constructed object once the field is non-null.
  public volatile DailyReportDao dailyReportDao;

  // getStatDao stores a RedDotDaoImpl here, typed as SyncItemDao.
  public volatile SyncItemDao projectListDao;

  public volatile DeviceItemDao deviceListDao;

  @Override
  public DeviceItemDao getSummaryDao() {
    // This is double-checked locking. The unlocked read serves the common case, and the second
    // null check under the lock stops two threads that both saw null from building two
    // DeviceListDaoImpl objects.
    if (deviceListDao != null) {
      return deviceListDao;
    } else {
      synchronized(this) {
        if(deviceListDao == null) {
          deviceListDao = new DeviceListDaoImpl(this);
        }
        return deviceListDao;
      }
    }
  }

  @Override
  public DailyReportDao getDailyDao() {
    // Same pattern as getSummaryDao. All three getters lock on this database, so they can briefly
    // block each other while a DAO is first created.
    if (dailyReportDao != null) {
      return dailyReportDao;
    } else {
      synchronized(this) {
        if(dailyReportDao == null) {
          dailyReportDao = new DailyReportDaoImpl(this);
        }
        return dailyReportDao;
      }
    }
  }

  @Override
  public SyncItemDao getStatDao() {
    if (projectListDao != null) {
      return projectListDao;
    } else {
      synchronized(this) {
        if(projectListDao == null) {
          projectListDao = new RedDotDaoImpl(this);
        }
        return projectListDao;
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so no shadow tables or views are tracked. The four names must match the
    // tables made in createAllTables for change notifications to cover them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "red_dot","device_list","daily_report","project_list");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 given to the delegate is the schema version. RoomOpenHelper compares it and the
    // identity hash with what the database file holds to decide whether to create, migrate or just
    // open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The column order in each PRIMARY KEY clause must agree with the key positions checked in
        // onValidateSchema. For example, red_dot declares (dataType, timeInZero), and validation
        // gives dataType position 1 and timeInZero position 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `red_dot` (`sid` TEXT NOT NULL, `dataType` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `timeInZero` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`dataType`, `timeInZero`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_list` (`sid` TEXT NOT NULL, `dataType` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `timeInZero` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`dataType`, `sid`, `timeInZero`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_report` (`sid` TEXT NOT NULL, `dataType` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `timeInZero` INTEGER NOT NULL, `viewTag` TEXT NOT NULL, `value` TEXT NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`dataType`, `sid`, `timeInZero`, `viewTag`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `project_list` (`projectName` TEXT NOT NULL, `projectIntroduction` TEXT NOT NULL, `projectStatus` TEXT NOT NULL, `tenantId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, PRIMARY KEY(`projectId`, `tenantId`))");
        // The hash written into room_master_table is the same string passed as the first hash to
        // RoomOpenHelper below. The two must stay identical, or an existing file fails Room's
        // identity check on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a9d53bce9730ab519baea83f4baee46')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // All four tables are dropped before any callback in mCallbacks runs. mCallbacks may be null,
        // and then no callbacks run.
        db.execSQL("DROP TABLE IF EXISTS `red_dot`");
        db.execSQL("DROP TABLE IF EXISTS `device_list`");
        db.execSQL("DROP TABLE IF EXISTS `daily_report`");
        db.execSQL("DROP TABLE IF EXISTS `project_list`");
        if (ProjectSummaryDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ProjectSummaryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ProjectSummaryDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // This runs after createAllTables has built a fresh schema; a null mCallbacks list just
        // skips the notifications.
        if (ProjectSummaryDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ProjectSummaryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ProjectSummaryDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned first, then internalInitInvalidationTracker(db) is called, and only
        // then is each callback's onOpen invoked.
        ProjectSummaryDatabase_Impl.this.mDatabase = db;
        ProjectSummaryDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ProjectSummaryDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ProjectSummaryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ProjectSummaryDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Do nothing
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each expected column records its name, SQL type, NOT NULL flag and primary key position,
        // where 0 means the column is not part of the key. In red_dot, sid, updateTime, isUpload
        // and isDeleted are all 0.
        final HashMap<String, TableInfo.Column> _columnsRedDot = new HashMap<String, TableInfo.Column>(6);
        _columnsRedDot.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedDot.put("dataType", new TableInfo.Column("dataType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedDot.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedDot.put("timeInZero", new TableInfo.Column("timeInZero", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedDot.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedDot.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRedDot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRedDot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRedDot = new TableInfo("red_dot", _columnsRedDot, _foreignKeysRedDot, _indicesRedDot);
        // TableInfo.read loads the shape the database actually has, and equals compares it with
        // the expected one. The first table that differs ends validation with false and a message
        // naming the table, its entity class and both descriptions.
        final TableInfo _existingRedDot = TableInfo.read(db, "red_dot");
        if (! _infoRedDot.equals(_existingRedDot)) {
          return new RoomOpenHelper.ValidationResult(false, "red_dot(com.mi.fitness.aggregation.entity.RedDotEntity).\n"
                  + " Expected:\n" + _infoRedDot + "\n"
                  + " Found:\n" + _existingRedDot);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceList = new HashMap<String, TableInfo.Column>(6);
        // In device_list, sid is key position 2, between dataType at 1 and timeInZero at 3,
        // matching PRIMARY KEY(dataType, sid, timeInZero).
        _columnsDeviceList.put("sid", new TableInfo.Column("sid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceList.put("dataType", new TableInfo.Column("dataType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceList.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceList.put("timeInZero", new TableInfo.Column("timeInZero", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceList.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceList.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceList = new TableInfo("device_list", _columnsDeviceList, _foreignKeysDeviceList, _indicesDeviceList);
        final TableInfo _existingDeviceList = TableInfo.read(db, "device_list");
        if (! _infoDeviceList.equals(_existingDeviceList)) {
          return new RoomOpenHelper.ValidationResult(false, "device_list(com.mi.fitness.aggregation.entity.FitnessDeviceItemEntity).\n"
                  + " Expected:\n" + _infoDeviceList + "\n"
                  + " Found:\n" + _existingDeviceList);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyReport = new HashMap<String, TableInfo.Column>(8);
        _columnsDailyReport.put("sid", new TableInfo.Column("sid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("dataType", new TableInfo.Column("dataType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("timeInZero", new TableInfo.Column("timeInZero", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // viewTag takes key position 4, so a daily_report row is unique only by dataType, sid,
        // timeInZero and viewTag together.
        _columnsDailyReport.put("viewTag", new TableInfo.Column("viewTag", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyReport = new TableInfo("daily_report", _columnsDailyReport, _foreignKeysDailyReport, _indicesDailyReport);
        final TableInfo _existingDailyReport = TableInfo.read(db, "daily_report");
        if (! _infoDailyReport.equals(_existingDailyReport)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_report(com.mi.fitness.aggregation.entity.ProjectDailyReportEntity).\n"
                  + " Expected:\n" + _infoDailyReport + "\n"
                  + " Found:\n" + _existingDailyReport);
        }
        final HashMap<String, TableInfo.Column> _columnsProjectList = new HashMap<String, TableInfo.Column>(5);
        _columnsProjectList.put("projectName", new TableInfo.Column("projectName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectList.put("projectIntroduction", new TableInfo.Column("projectIntroduction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectList.put("projectStatus", new TableInfo.Column("projectStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // projectId is position 1 and tenantId position 2, even though tenantId is declared before
        // projectId in the CREATE statement.
        _columnsProjectList.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectList.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectList = new TableInfo("project_list", _columnsProjectList, _foreignKeysProjectList, _indicesProjectList);
        final TableInfo _existingProjectList = TableInfo.read(db, "project_list");
        if (! _infoProjectList.equals(_existingProjectList)) {
          return new RoomOpenHelper.ValidationResult(false, "project_list(com.mi.fitness.aggregation.entity.ProjectItemEntity).\n"
                  + " Expected:\n" + _infoProjectList + "\n"
                  + " Found:\n" + _existingProjectList);
        }
        // Reached only when all four tables match; a null message goes with success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5a9d53bce9730ab519baea83f4baee46", "848afba15c38d56ddf7f0d6ad4cdf143");
    // The RoomOpenHelper is registered as the SQLite callback, so create, upgrade and open events
    // from the factory-built helper pass through it to the delegate above. The database file name
    // comes from the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared for this schema, which is why getRequiredAutoMigrationSpecs
    // also returns an empty set.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is keyed to the class list returned by a static method on its
    // implementation. The map tells Room which converter classes the configuration must supply for
    // that DAO.
    _typeConvertersMap.put(DailyReportDao.class, DailyReportDaoImpl.getTypeConverterClasses());
    _typeConvertersMap.put(SyncItemDao.class, RedDotDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceItemDao.class, DeviceListDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }
}
