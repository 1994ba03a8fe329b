/*
 * Room's concrete database for the device sync store. It creates and checks the single device_sync
 * table, opens the SQLite helper and hands out one DataSyncDao. On open, the delegate stores the
 * database and starts the invalidation tracker before it calls the registered callbacks; table
 * creation and destructive migration also notify those callbacks. The schema check compares the
 * live table with the expected columns and fails on any difference.
 */
package com.mi.hospital.sync.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.devicesync.DataSyncDao;
import app.devicesync.DeviceSyncDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room implementation of the device sync database at schema version 3 (device_sync with
 * forceSync). The DAO is created lazily, at most once per database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZenvaTroDataBase_Impl extends ZenvaTroDataBase {
  // Volatile, so a DAO published inside the lock is seen by threads that take the unlocked fast
  // path.
  public volatile DataSyncDao dataSyncDao;

  @Override
  public DataSyncDao syncDao() {
    if (dataSyncDao != null) {
      return dataSyncDao;
    } else {
      // This second check under the lock means that if two threads both pass the first null test,
      // only one DeviceSyncDao is built.
      synchronized(this) {
        if(dataSyncDao == null) {
          dataSyncDao = new DeviceSyncDao(this);
        }
        return dataSyncDao;
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only changes to device_sync are tracked.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "device_sync");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate for schema version 3; the two hashes after it are the identity hash, which is
    // checked against room_master_table, and a legacy hash.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A row is keyed by device id and data id, as the DAO's delete and update statements
        // match them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_sync` (`sid` TEXT NOT NULL, `idBytes` BLOB NOT NULL, `syncStatus` INTEGER NOT NULL, `forceSync` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`sid`, `idBytes`))");
        // Room's bookkeeping table stores the identity hash, so later opens can tell whether the
        // file's schema matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12c315f85405c306c10b2fde0e891998')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table loses every sync row; the callbacks are told through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `device_sync`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Forwarded to each registered callback once the tables have been created.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker and the callbacks run, since both may use the open database.
        ZenvaTroDataBase_Impl.this.mDatabase = _db;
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
        // Removes Room's FTS sync triggers before a migration rewrites tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns: sid and idBytes hold primary-key positions 1 and 2, the other two are
        // outside the key (0), and forceSync defaults to 1.
        final HashMap<String, TableInfo.Column> _columnsDataSyncEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDataSyncEntity.put("sid", new TableInfo.Column("sid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataSyncEntity.put("idBytes", new TableInfo.Column("idBytes", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataSyncEntity.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataSyncEntity.put("forceSync", new TableInfo.Column("forceSync", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataSyncEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataSyncEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataSyncEntity = new TableInfo("device_sync", _columnsDataSyncEntity, _foreignKeysDataSyncEntity, _indicesDataSyncEntity);
        final TableInfo _existingDataSyncEntity = TableInfo.read(_db, "device_sync");
        // For example, a device_sync table that lacks forceSync reads back with three columns, so
        // equals fails and the open reports the expected and found tables.
        if (! _infoDataSyncEntity.equals(_existingDataSyncEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "device_sync(app.devicesync.DataSyncEntity).\n"
                  + " Expected:\n" + _infoDataSyncEntity + "\n"
                  + " Found:\n" + _existingDataSyncEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "12c315f85405c306c10b2fde0e891998", "2bfb128b0e974560d51b6d017a7f8f54");
    // Uses the configured file name and the open helper as callback; the configuration's factory
    // builds the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converters are listed so that Room can check each one was supplied when the
    // database was built.
    _typeConvertersMap.put(DataSyncDao.class, DeviceSyncDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations, so no specs are required either.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
