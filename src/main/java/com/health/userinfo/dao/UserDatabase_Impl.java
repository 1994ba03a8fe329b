package com.health.userinfo.dao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
                p1.b_2.b(db);
            }

            @Override
            public p0_2.c_2 g(r1.g_2 db) {
                final HashMap<String, p1.e_2.a_2> _columnsUserInfoProfile = new HashMap<String, p1.e_2.a_2>(9);
                _columnsUserInfoProfile.put("user_id", new p1.e_2.a_2("user_id", "INTEGER", true, 1, null, 1));
                _columnsUserInfoProfile.put("user_name", new p1.e_2.a_2("user_name", "TEXT", false, 0, null, 1));
                _columnsUserInfoProfile.put("user_avatar_url", new p1.e_2.a_2("user_avatar_url", "TEXT", false, 0, null, 1));
                _columnsUserInfoProfile.put("gender", new p1.e_2.a_2("gender", "TEXT", false, 0, null, 1));
                _columnsUserInfoProfile.put("birth", new p1.e_2.a_2("birth", "TEXT", false, 0, null, 1));
                _columnsUserInfoProfile.put("height", new p1.e_2.a_2("height", "REAL", true, 0, null, 1));
                _columnsUserInfoProfile.put("weight", new p1.e_2.a_2("weight", "REAL", true, 0, null, 1));
                _columnsUserInfoProfile.put("phone_number", new p1.e_2.a_2("phone_number", "TEXT", false, 0, null, 1));
                _columnsUserInfoProfile.put("device_did_list", new p1.e_2.a_2("device_did_list", "TEXT", false, 0, null, 1));
                final HashSet<p1.e_2.c_2> _foreignKeysUserInfoProfile = new HashSet<p1.e_2.c_2>(0);
                final HashSet<p1.e_2.e_3> _indicesUserInfoProfile = new HashSet<p1.e_2.e_3>(0);
                final p1.e_2 _infoUserInfoProfile = new p1.e_2("user_info_profile", _columnsUserInfoProfile, _foreignKeysUserInfoProfile, _indicesUserInfoProfile);
                final p1.e_2 _existingUserInfoProfile = p1.e_2.a(db, "user_info_profile");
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
