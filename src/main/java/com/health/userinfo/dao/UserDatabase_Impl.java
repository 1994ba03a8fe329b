package com.health.userinfo.dao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n1.DatabaseConfiguration;
import n1.InvalidationTracker;
import n1.OpenHelper;

import o1.Migration;

import p1.SchemaMigration;
import p1.TableInfo;

import r1.SqlDatabase;
import r1.SqlOpenHelper;

import app.user.db.UserInfoDaoImpl;
import app.user.db.UserProfileDao;

/**
 * Database implementation with a single table, user_info_profile, at schema version 1.
 */
public final class UserDatabase_Impl extends UserDatabase {

    /**
     * Volatile, so the unlocked read in getUserDao sees a fully constructed DAO published by
     * another thread.
     */
    public volatile UserProfileDao userInfoDaoInstance;

    @Override
    public SqlOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash argument below is the same string written into room_master_table in
        // createAllTables. A schema change must update both, or opening will not match.
        final OpenHelper openHelper = new OpenHelper(configuration,
                new OpenHelper.OpenCallback(1) {
                    @Override
                    public void createAllTables(SqlDatabase db) {
                        // These column names, types and NOT NULL flags must match onValidateSchema
                        // exactly, or validation fails on open.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `user_info_profile` (`user_id` INTEGER NOT NULL, `user_name` TEXT, `user_avatar_url` TEXT, `gender` TEXT, `birth` TEXT, `height` REAL NOT NULL, `weight` REAL NOT NULL, `phone_number` TEXT, `device_did_list` TEXT, PRIMARY KEY(`user_id`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, no
                        // matter how often this runs.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd68c02b523132c1a2e2bbefd61b67ca4')");
                    }

                    @Override
                    public void dropAllTables(SqlDatabase db) {
                        // Callbacks are told about destructive migration only after the table is
                        // dropped.
                        db.execSQL("DROP TABLE IF EXISTS `user_info_profile`");
                        if (mCallbacks != null) {
                            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                                mCallbacks.get(i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(SqlDatabase db) {
                        if (mCallbacks != null) {
                            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                                mCallbacks.get(i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SqlDatabase db) {
                        // mDatabase is set before onDatabaseOpened and the open callbacks run, so
                        // they can use it.
                        mDatabase = db;
                        onDatabaseOpened(db);
                        if (mCallbacks != null) {
                            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                                mCallbacks.get(i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(SqlDatabase db) {
                    }

                    @Override
                    public void onPostMigrate(SqlDatabase db) {
                        SchemaMigration.cleanUpAfterMigration(db);
                    }

                    @Override
                    public OpenHelper.ValidationResult onValidateSchema(SqlDatabase db) {
                        // The notNull flag is true only for user_id, height and weight, mirroring
                        // their NOT NULL columns. user_id alone carries a primary-key position, 1.
                        final HashMap<String, TableInfo.ColumnInfo> _columnsUserInfoProfile = new HashMap<String, TableInfo.ColumnInfo>(9);
                        _columnsUserInfoProfile.put("user_id", new TableInfo.ColumnInfo("user_id", "INTEGER", true, 1, null, 1));
                        _columnsUserInfoProfile.put("user_name", new TableInfo.ColumnInfo("user_name", "TEXT", false, 0, null, 1));
                        _columnsUserInfoProfile.put("user_avatar_url", new TableInfo.ColumnInfo("user_avatar_url", "TEXT", false, 0, null, 1));
                        _columnsUserInfoProfile.put("gender", new TableInfo.ColumnInfo("gender", "TEXT", false, 0, null, 1));
                        _columnsUserInfoProfile.put("birth", new TableInfo.ColumnInfo("birth", "TEXT", false, 0, null, 1));
                        _columnsUserInfoProfile.put("height", new TableInfo.ColumnInfo("height", "REAL", true, 0, null, 1));
                        _columnsUserInfoProfile.put("weight", new TableInfo.ColumnInfo("weight", "REAL", true, 0, null, 1));
                        _columnsUserInfoProfile.put("phone_number", new TableInfo.ColumnInfo("phone_number", "TEXT", false, 0, null, 1));
                        _columnsUserInfoProfile.put("device_did_list", new TableInfo.ColumnInfo("device_did_list", "TEXT", false, 0, null, 1));
                        // No foreign keys or indices are expected. An existing index on the table
                        // would make the comparison below fail.
                        final HashSet<TableInfo.ForeignKeyInfo> _foreignKeysUserInfoProfile = new HashSet<TableInfo.ForeignKeyInfo>(0);
                        final HashSet<TableInfo.IndexInfo> _indicesUserInfoProfile = new HashSet<TableInfo.IndexInfo>(0);
                        final TableInfo _infoUserInfoProfile = new TableInfo("user_info_profile", _columnsUserInfoProfile, _foreignKeysUserInfoProfile, _indicesUserInfoProfile);
                        final TableInfo _existingUserInfoProfile = TableInfo.read(db, "user_info_profile");
                        // On a mismatch, the result is invalid and carries both the expected and
                        // the found table descriptions.
                        if (!_infoUserInfoProfile.equals(_existingUserInfoProfile)) {
                            return new OpenHelper.ValidationResult(false, "user_info_profile(com.health.userinfo.dao.DbUserInfoProfile).\n"
                                    + " Expected:\n" + _infoUserInfoProfile + "\n"
                                    + " Found:\n" + _existingUserInfoProfile);
                        }
                        return new OpenHelper.ValidationResult(true, null);
                    }
                }, "d68c02b523132c1a2e2bbefd61b67ca4", "1e523e9e1f11191a3a8b9b52d40e7e8c");
        final SqlOpenHelper.OpenHelperConfiguration _sqliteConfig = SqlOpenHelper.OpenHelperConfiguration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        final SqlOpenHelper _helper = configuration.openHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so user_info_profile is the only tracked table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "user_info_profile");
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<Object>, Object> autoMigrationSpecs) {
        // No automatic migrations are defined. The returned list is empty and fixed-size.
        return Arrays.asList();
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<Object>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Whatever converters the DAO requires must be supplied before it can be used.
        _typeConvertersMap.put(UserProfileDao.class, UserInfoDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public UserProfileDao getUserDao() {
        // Double-checked lazy creation. At most one DAO exists per database instance, and repeat
        // calls skip the lock.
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
