package com.health.userinfo.dao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import n1.p0_2;
import n1.q_2;

import r1.h_2;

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
    public h_2 h(n1.h_2 configuration) {
        // The first hash argument below is the same string written into room_master_table in
        // createAllTables. A schema change must update both, or opening will not match.
        final p0_2 _openHelper = new p0_2(configuration, new p0_2.b_2(1) {
            @Override
            public void a(r1.g_2 db) {
                // These column names, types and NOT NULL flags must match onValidateSchema
                // exactly, or validation fails on open.
                db.p("CREATE TABLE IF NOT EXISTS `user_info_profile` (`user_id` INTEGER NOT NULL, `user_name` TEXT, `user_avatar_url` TEXT, `gender` TEXT, `birth` TEXT, `height` REAL NOT NULL, `weight` REAL NOT NULL, `phone_number` TEXT, `device_did_list` TEXT, PRIMARY KEY(`user_id`))");
                db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one identity row, no
                // matter how often this runs.
                db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd68c02b523132c1a2e2bbefd61b67ca4')");
            }

            @Override
            public void b(r1.g_2 db) {
                // Callbacks are told about destructive migration only after the table is
                // dropped.
                db.p("DROP TABLE IF EXISTS `user_info_profile`");
                if (h != null) {
                    for (int i = 0, size = h.size(); i < size; i++) {
                        h.get(i).b(db);
                    }
                }
            }

            @Override
            public void c(r1.g_2 db) {
                if (h != null) {
                    for (int i = 0, size = h.size(); i < size; i++) {
                        h.get(i).a(db);
                    }
                }
            }

            @Override
            public void d(r1.g_2 db) {
                UserDatabase_Impl.this.a = db;
                w(db);
                if (h != null) {
                    for (int i = 0, size = h.size(); i < size; i++) {
                        h.get(i).c(db);
                    }
                }
            }

            @Override
            public void e(r1.g_2 db) {
            }

            @Override
            public void f(r1.g_2 db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public p0_2.c_2 g(r1.g_2 db) {
                final HashMap<String, TableInfo.Column> _columnsUserInfoProfile = new HashMap<String, TableInfo.Column>(9);
                _columnsUserInfoProfile.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                _columnsUserInfoProfile.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
                _columnsUserInfoProfile.put("user_avatar_url", new TableInfo.Column("user_avatar_url", "TEXT", false, 0, null, 1));
                _columnsUserInfoProfile.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsUserInfoProfile.put("birth", new TableInfo.Column("birth", "TEXT", false, 0, null, 1));
                _columnsUserInfoProfile.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
                _columnsUserInfoProfile.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                _columnsUserInfoProfile.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
                _columnsUserInfoProfile.put("device_did_list", new TableInfo.Column("device_did_list", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfoProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserInfoProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserInfoProfile = new TableInfo("user_info_profile", _columnsUserInfoProfile, _foreignKeysUserInfoProfile, _indicesUserInfoProfile);
                final TableInfo _existingUserInfoProfile = TableInfo.read(db, "user_info_profile");
                if (!_infoUserInfoProfile.equals(_existingUserInfoProfile)) {
                    return new p0_2.c_2(false, "user_info_profile(com.health.userinfo.dao.DbUserInfoProfile).\n"
                            + " Expected:\n" + _infoUserInfoProfile + "\n"
                            + " Found:\n" + _existingUserInfoProfile);
                }
                return new p0_2.c_2(true, null);
            }
        }, "d68c02b523132c1a2e2bbefd61b67ca4", "1e523e9e1f11191a3a8b9b52d40e7e8c");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).c(configuration.b).b(_openHelper).a();
        return configuration.c.a(_sqliteConfig);
    }

    @Override
    public q_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new q_2(this, _shadowTablesMap, _viewTables, "user_info_profile");
    }

    @Override
    public List<o1.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<Object>> p() {
        return new HashSet<Class<Object>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserProfileDao.class, UserInfoDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public UserProfileDao getUserDao() {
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
