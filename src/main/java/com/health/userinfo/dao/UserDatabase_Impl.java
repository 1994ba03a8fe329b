/*
 * Room database implementation backing UserDatabase with one table, user_info_profile, at schema
 * version 1. createOpenHelper supplies a delegate whose callbacks RoomOpenHelper runs to create,
 * drop, open and validate that table. createInvalidationTracker watches the same table for
 * changes, no auto-migrations are declared, and getUserDao lazily creates a single UserInfoDaoImpl
 * shared by later callers. onOpen stores the database handle and initialises the tracker before
 * user callbacks run, so those callbacks see a ready database.
 */
package com.health.userinfo.dao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.user.db.UserInfoDaoImpl;
import app.user.db.UserProfileDao;

public final class UserDatabase_Impl extends UserDatabase {

    /**
     * volatile makes the double-checked locking in getUserDao publish a fully built DAO to other
     * threads.
     */
    public volatile UserProfileDao userInfoDaoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) gives schema version 1. The first hash passed after the delegate must equal
        // the one written into room_master_table, or the stored schema will be seen as not
        // matching.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // user_id is the primary key; height and weight are NOT NULL REAL, and the other
                // columns may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_info_profile` (`user_id` INTEGER NOT NULL, `user_name` TEXT, `user_avatar_url` TEXT, `gender` TEXT, `birth` TEXT, `height` REAL NOT NULL, `weight` REAL NOT NULL, `phone_number` TEXT, `device_did_list` TEXT, PRIMARY KEY(`user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads the row with id 42 on open and compares its stored identity hash with
                // the expected one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd68c02b523132c1a2e2bbefd61b67ca4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // After the table is dropped, each registered callback is told that a destructive
                // migration happened.
                db.execSQL("DROP TABLE IF EXISTS `user_info_profile`");
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored before internalInitInvalidationTracker and the callbacks
                // run, because both need the open database.
                UserDatabase_Impl.this.mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Triggers are removed before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns must mirror the CREATE statement. The primary key position is 1
                // for user_id and 0 elsewhere, and notNull is true only for user_id, height and
                // weight.
                final HashMap<String, TableInfo.Column> _columnsUserInfoProfile = new HashMap<String, TableInfo.Column>(9);
                _columnsUserInfoProfile.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoProfile.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoProfile.put("user_avatar_url", new TableInfo.Column("user_avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoProfile.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoProfile.put("birth", new TableInfo.Column("birth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoProfile.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoProfile.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoProfile.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoProfile.put("device_did_list", new TableInfo.Column("device_did_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfoProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserInfoProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserInfoProfile = new TableInfo("user_info_profile", _columnsUserInfoProfile, _foreignKeysUserInfoProfile, _indicesUserInfoProfile);
                // Reads the actual table layout from the open database, to compare against the
                // expected layout.
                final TableInfo _existingUserInfoProfile = TableInfo.read(db, "user_info_profile");
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message prints both layouts side by side.
                if (!_infoUserInfoProfile.equals(_existingUserInfoProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_info_profile(com.health.userinfo.dao.DbUserInfoProfile).\n"
                            + " Expected:\n" + _infoUserInfoProfile + "\n"
                            + " Found:\n" + _existingUserInfoProfile);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d68c02b523132c1a2e2bbefd61b67ca4", "1e523e9e1f11191a3a8b9b52d40e7e8c");
        // The open helper is passed as the callback, so the factory's SQLite helper calls into the
        // delegate above while opening.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so the tracker follows only user_info_profile.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info_profile");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to the converter classes its implementation reports it needs.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserProfileDao.class, UserInfoDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public UserProfileDao getUserDao() {
        // The fast path skips locking once the DAO exists. The second null check inside the lock
        // stops two threads from each creating an instance.
        if (userInfoDaoInstance != null) {
            return userInfoDaoInstance;
        } else {
            synchronized(this) {
                if(userInfoDaoInstance == null) {
                    userInfoDaoInstance = new UserInfoDaoImpl(this);
                }
                return userInfoDaoInstance;
            }
        }
    }
}
