/*
 * Implements the Room database for seven health-record tables. It builds the open helper that
 * creates, drops and checks the schema, sets up change tracking, empties every table on request
 * and hands out one lazily built DAO per table. On open, the SQLite factory drives the
 * RoomOpenHelper delegate: createAllTables runs for a new file, onOpen stores the database and
 * starts the invalidation tracker, and onValidateSchema compares each expected table layout with
 * the one on disk. The same seven table names appear in createAllTables, dropAllTables,
 * onValidateSchema, clearAllTables and createInvalidationTracker, so all five must change together
 * when a table is added or renamed.
 */
package com.mi.fitness.persist.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.health.dao.BloodPressureRecordDao;
import app.health.dao.BloodPressureRecordDao_Impl;
import app.health.dao.FdsDataIdDao;
import app.health.dao.FdsDataIdDao_Impl;
import app.health.dao.HeartRateRecordDao;
import app.health.dao.HrMedicalRecordDaoImpl;
import app.health.dao.ServerRequestDao;
import app.health.dao.ServerRequestDaoImpl;
import app.health.dao.BelvaViaDao;
import app.health.dao.BelvaViaRecordDaoImpl;
import app.health.dao.SleepSegmentDao;
import app.health.dao.SleepSegmentDaoImpl;
import app.health.dao.SportInjuriesDao;
import app.health.dao.SportInjuryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The DAO accessors below all lock on this instance, and each caches its DAO in one of the
 * volatile fields. The schema work all happens inside createOpenHelper's delegate.
 */
public final class ProjectDatabase_Impl extends ProjectDatabase {
  /**
   * Each DAO field stays null until its accessor first runs and is never reset afterwards. It is
   * volatile so the lock-free first read in the accessor sees a fully built DAO published by
   * another thread.
   */
  public volatile BloodPressureRecordDao bloodPressureRecordDao;

  public volatile FdsDataIdDao fdsDataIdDao;

  /**
   * Backed by HrMedicalRecordDaoImpl, so heart-rate data lives in the hr_medical_record table, not
   * a table named after heart rate.
   */
  public volatile HeartRateRecordDao heartRateRecordDao;

  public volatile ServerRequestDao serverRequestDao;

  /**
   * Backed by BelvaViaRecordDaoImpl, whose rows the schema code keeps in the sleep_research_record
   * table.
   */
  public volatile BelvaViaDao belvaViaDao;

  public volatile SleepSegmentDao sleepSegmentDao;

  public volatile SportInjuriesDao sportInjuriesDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // schema version 3; the two hashes are the current and legacy identity hashes
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs only when the file has no schema yet. IF NOT EXISTS keeps it harmless if some tables
      // already exist, but it never alters an existing table to match.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every record table here uses the same four-column composite key: key, sid, time and
        // projectId. An insert matching all four values of an existing row hits a key conflict
        // even when the other columns differ. Of these tables, only sleep_segment has isComplete.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_segment` (`key` TEXT NOT NULL, `sid` TEXT NOT NULL, `time` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL, `value` TEXT, `zoneOffsetInSec` INTEGER NOT NULL, `zoneName` TEXT, `timeIn0Tz` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`key`, `sid`, `time`, `projectId`))");
        // The key is action, key and endTime, so startTime is not part of it. Two requests with
        // the same action, key and endTime but different start times collide on one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `server_request` (`action` TEXT NOT NULL, `key` TEXT NOT NULL, `watermark` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `nextKey` TEXT, PRIMARY KEY(`action`, `key`, `endTime`))");
        // idBytes is a BLOB in the key, so rows are told apart by sid plus the exact byte content
        // of idBytes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fds_data_id` (`sid` TEXT NOT NULL, `idBytes` BLOB NOT NULL, `time` INTEGER NOT NULL, `dailyType` INTEGER NOT NULL, `sportType` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `extra` TEXT, PRIMARY KEY(`sid`, `idBytes`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `blood_pressure_record` (`key` TEXT NOT NULL, `sid` TEXT NOT NULL, `time` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `value` TEXT, `zoneOffsetInSec` INTEGER NOT NULL, `zoneName` TEXT, `timeIn0Tz` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`key`, `sid`, `time`, `projectId`))");
        // Same layout as blood_pressure_record plus the NOT NULL ppgMeasureMethod column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hr_medical_record` (`key` TEXT NOT NULL, `sid` TEXT NOT NULL, `time` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `ppgMeasureMethod` INTEGER NOT NULL, `value` TEXT, `zoneOffsetInSec` INTEGER NOT NULL, `zoneName` TEXT, `timeIn0Tz` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`key`, `sid`, `time`, `projectId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sport_injuries` (`key` TEXT NOT NULL, `sid` TEXT NOT NULL, `time` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `value` TEXT, `zoneOffsetInSec` INTEGER NOT NULL, `zoneName` TEXT, `timeIn0Tz` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`key`, `sid`, `time`, `projectId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_research_record` (`key` TEXT NOT NULL, `sid` TEXT NOT NULL, `time` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `value` TEXT, `zoneOffsetInSec` INTEGER NOT NULL, `zoneName` TEXT, `timeIn0Tz` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`key`, `sid`, `time`, `projectId`))");
        // Room's bookkeeping table. Its single row holds the identity hash that the open helper
        // compares with the hash passed to RoomOpenHelper on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE means running createAllTables again overwrites the stored hash rather
        // than failing on the fixed id.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c8038a85bfa0ae12c869bad31811a56')");
      }

      // Used when the schema is rebuilt destructively. The seven data tables are dropped but
      // room_master_table is left, and callbacks hear of the drop only after every table is gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `sleep_segment`");
        db.execSQL("DROP TABLE IF EXISTS `server_request`");
        db.execSQL("DROP TABLE IF EXISTS `fds_data_id`");
        db.execSQL("DROP TABLE IF EXISTS `blood_pressure_record`");
        db.execSQL("DROP TABLE IF EXISTS `hr_medical_record`");
        db.execSQL("DROP TABLE IF EXISTS `sport_injuries`");
        db.execSQL("DROP TABLE IF EXISTS `sleep_research_record`");
        // mCallbacks is null when the builder registered no callbacks, so each callback loop
        // guards against that.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Table creation is done by createAllTables, so this only forwards the event to registered
      // callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // The database must be stored and the tracker started before user callbacks run. A callback
      // that queries or observes tables in onOpen would otherwise find no database or no tracking
      // in place.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing is needed before migrations because this schema has no FTS tables or views to
      // prepare.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // Runs after migrations finish and removes any Room FTS sync triggers left in the file.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the layout each entity expects and compares it, table by table, with what
      // TableInfo.read finds in the file. It returns at the first mismatch, so the message names
      // only that table and later tables go unchecked. A false result makes RoomOpenHelper fail
      // the open or migration.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key
        // (1-based, 0 if not in the key), default value and origin. Here key=1, sid=2, time=3 and
        // projectId=4 mirror PRIMARY KEY(key, sid, time, projectId) from createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSleepSegment = new HashMap<String, TableInfo.Column>(11);
        _columnsSleepSegment.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSegment.put("sid", new TableInfo.Column("sid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSegment.put("time", new TableInfo.Column("time", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSegment.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        // isComplete is NOT NULL with key position 0, matching "isComplete INTEGER NOT NULL"
        // outside the key.
        _columnsSleepSegment.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // value is nullable (false), matching the TEXT column declared without NOT NULL.
        _columnsSleepSegment.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSegment.put("zoneOffsetInSec", new TableInfo.Column("zoneOffsetInSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSegment.put("zoneName", new TableInfo.Column("zoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSegment.put("timeIn0Tz", new TableInfo.Column("timeIn0Tz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSegment.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSegment.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the expected sets are empty. An index added
        // on disk by hand would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepSegment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepSegment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepSegment = new TableInfo("sleep_segment", _columnsSleepSegment, _foreignKeysSleepSegment, _indicesSleepSegment);
        // Reads the live table's columns, foreign keys and indices from the open database, so a
        // missing or altered table shows up here.
        final TableInfo _existingSleepSegment = TableInfo.read(db, "sleep_segment");
        // equals compares the column maps (name, type, nullability, key position), foreign keys
        // and indices. The string built below prints both layouts for diagnosis.
        if (!_infoSleepSegment.equals(_existingSleepSegment)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep_segment(com.mi.fitness.persist.db.internal.SleepSegmentEntity).\n"
                  + " Expected:\n" + _infoSleepSegment + "\n"
                  + " Found:\n" + _existingSleepSegment);
        }
        final HashMap<String, TableInfo.Column> _columnsServerRequest = new HashMap<String, TableInfo.Column>(6);
        _columnsServerRequest.put("action", new TableInfo.Column("action", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerRequest.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerRequest.put("watermark", new TableInfo.Column("watermark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerRequest.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // endTime is third in the key even though it is declared after startTime, because the key
        // order is action, key, endTime. Changing either the CREATE statement or this position
        // alone breaks validation.
        _columnsServerRequest.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerRequest.put("nextKey", new TableInfo.Column("nextKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServerRequest = new TableInfo("server_request", _columnsServerRequest, _foreignKeysServerRequest, _indicesServerRequest);
        final TableInfo _existingServerRequest = TableInfo.read(db, "server_request");
        if (!_infoServerRequest.equals(_existingServerRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "server_request(com.mi.fitness.persist.db.internal.ServerRequestEntity).\n"
                  + " Expected:\n" + _infoServerRequest + "\n"
                  + " Found:\n" + _existingServerRequest);
        }
        final HashMap<String, TableInfo.Column> _columnsFdsDataId = new HashMap<String, TableInfo.Column>(9);
        _columnsFdsDataId.put("sid", new TableInfo.Column("sid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The BLOB idBytes is second in the key, after sid, matching PRIMARY KEY(sid, idBytes).
        _columnsFdsDataId.put("idBytes", new TableInfo.Column("idBytes", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFdsDataId.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFdsDataId.put("dailyType", new TableInfo.Column("dailyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFdsDataId.put("sportType", new TableInfo.Column("sportType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFdsDataId.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike the record tables, projectId is not part of this table's key, so its position is
        // 0.
        _columnsFdsDataId.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFdsDataId.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFdsDataId.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFdsDataId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFdsDataId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFdsDataId = new TableInfo("fds_data_id", _columnsFdsDataId, _foreignKeysFdsDataId, _indicesFdsDataId);
        final TableInfo _existingFdsDataId = TableInfo.read(db, "fds_data_id");
        if (!_infoFdsDataId.equals(_existingFdsDataId)) {
          return new RoomOpenHelper.ValidationResult(false, "fds_data_id(com.mi.fitness.persist.db.internal.FDSDataIdEntity).\n"
                  + " Expected:\n" + _infoFdsDataId + "\n"
                  + " Found:\n" + _existingFdsDataId);
        }
        final HashMap<String, TableInfo.Column> _columnsBloodPressureRecord = new HashMap<String, TableInfo.Column>(10);
        _columnsBloodPressureRecord.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureRecord.put("sid", new TableInfo.Column("sid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureRecord.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureRecord.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureRecord.put("zoneOffsetInSec", new TableInfo.Column("zoneOffsetInSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureRecord.put("zoneName", new TableInfo.Column("zoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureRecord.put("timeIn0Tz", new TableInfo.Column("timeIn0Tz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureRecord.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureRecord.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBloodPressureRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBloodPressureRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBloodPressureRecord = new TableInfo("blood_pressure_record", _columnsBloodPressureRecord, _foreignKeysBloodPressureRecord, _indicesBloodPressureRecord);
        final TableInfo _existingBloodPressureRecord = TableInfo.read(db, "blood_pressure_record");
        if (!_infoBloodPressureRecord.equals(_existingBloodPressureRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "blood_pressure_record(com.mi.fitness.persist.db.internal.BloodPressureRecordEntity).\n"
                  + " Expected:\n" + _infoBloodPressureRecord + "\n"
                  + " Found:\n" + _existingBloodPressureRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsHrMedicalRecord = new HashMap<String, TableInfo.Column>(11);
        _columnsHrMedicalRecord.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrMedicalRecord.put("sid", new TableInfo.Column("sid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrMedicalRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrMedicalRecord.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        // ppgMeasureMethod is the one extra NOT NULL column distinguishing this table from
        // blood_pressure_record.
        _columnsHrMedicalRecord.put("ppgMeasureMethod", new TableInfo.Column("ppgMeasureMethod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrMedicalRecord.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrMedicalRecord.put("zoneOffsetInSec", new TableInfo.Column("zoneOffsetInSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrMedicalRecord.put("zoneName", new TableInfo.Column("zoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrMedicalRecord.put("timeIn0Tz", new TableInfo.Column("timeIn0Tz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrMedicalRecord.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrMedicalRecord.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHrMedicalRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHrMedicalRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHrMedicalRecord = new TableInfo("hr_medical_record", _columnsHrMedicalRecord, _foreignKeysHrMedicalRecord, _indicesHrMedicalRecord);
        final TableInfo _existingHrMedicalRecord = TableInfo.read(db, "hr_medical_record");
        if (!_infoHrMedicalRecord.equals(_existingHrMedicalRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "hr_medical_record(com.mi.fitness.persist.db.internal.HrSegmentEntity).\n"
                  + " Expected:\n" + _infoHrMedicalRecord + "\n"
                  + " Found:\n" + _existingHrMedicalRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsSportInjuries = new HashMap<String, TableInfo.Column>(10);
        _columnsSportInjuries.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportInjuries.put("sid", new TableInfo.Column("sid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportInjuries.put("time", new TableInfo.Column("time", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportInjuries.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportInjuries.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportInjuries.put("zoneOffsetInSec", new TableInfo.Column("zoneOffsetInSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportInjuries.put("zoneName", new TableInfo.Column("zoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportInjuries.put("timeIn0Tz", new TableInfo.Column("timeIn0Tz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportInjuries.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportInjuries.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportInjuries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportInjuries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportInjuries = new TableInfo("sport_injuries", _columnsSportInjuries, _foreignKeysSportInjuries, _indicesSportInjuries);
        final TableInfo _existingSportInjuries = TableInfo.read(db, "sport_injuries");
        if (!_infoSportInjuries.equals(_existingSportInjuries)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_injuries(com.mi.fitness.persist.db.internal.SportInjuriesEntity).\n"
                  + " Expected:\n" + _infoSportInjuries + "\n"
                  + " Found:\n" + _existingSportInjuries);
        }
        // The variables carry the BelvaVia name, but the table checked is sleep_research_record,
        // the one created and dropped under that name above.
        final HashMap<String, TableInfo.Column> _columnsBelvaViaRecord = new HashMap<String, TableInfo.Column>(10);
        _columnsBelvaViaRecord.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvaViaRecord.put("sid", new TableInfo.Column("sid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvaViaRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvaViaRecord.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvaViaRecord.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvaViaRecord.put("zoneOffsetInSec", new TableInfo.Column("zoneOffsetInSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvaViaRecord.put("zoneName", new TableInfo.Column("zoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvaViaRecord.put("timeIn0Tz", new TableInfo.Column("timeIn0Tz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvaViaRecord.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvaViaRecord.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelvaViaRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBelvaViaRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBelvaViaRecord = new TableInfo("sleep_research_record", _columnsBelvaViaRecord, _foreignKeysBelvaViaRecord, _indicesBelvaViaRecord);
        final TableInfo _existingBelvaViaRecord = TableInfo.read(db, "sleep_research_record");
        if (!_infoBelvaViaRecord.equals(_existingBelvaViaRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep_research_record(com.mi.fitness.persist.db.internal.BelvaViaEntity).\n"
                  + " Expected:\n" + _infoBelvaViaRecord + "\n"
                  + " Found:\n" + _existingBelvaViaRecord);
        }
        // Reached only when all seven tables matched exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c8038a85bfa0ae12c869bad31811a56", "510a19e1c80350421efd5b64d6b23aac");
    // The RoomOpenHelper is passed as the SQLite callback, which is how create, upgrade and open
    // events reach the delegate above. A null configuration.name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openHelper)
        .build();
    // The configured factory builds the real helper; with no custom factory, Room supplies its
    // framework-backed one.
    return configuration.sqliteOpenHelperFactory.create(builder);
  }

  /**
   * Throws if called on the main thread while main-thread queries are disallowed. It must not run
   * while other work relies on the tables' contents.
   */
  @Override
  public void clearAllTables() {
    // Empties every table in one transaction; the checkpoint and VACUUM then give the space back.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase's transaction methods rather than calling _db directly, so
      // Room's own transaction handling applies to the deletes.
      super.beginTransaction();
      // No foreign keys link these tables, so the delete order does not matter. If any delete
      // fails, the exception skips setTransactionSuccessful and all seven deletes are rolled back.
      _db.execSQL("DELETE FROM `sleep_segment`");
      _db.execSQL("DELETE FROM `server_request`");
      _db.execSQL("DELETE FROM `fds_data_id`");
      _db.execSQL("DELETE FROM `blood_pressure_record`");
      _db.execSQL("DELETE FROM `hr_medical_record`");
      _db.execSQL("DELETE FROM `sport_injuries`");
      _db.execSQL("DELETE FROM `sleep_research_record`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs on both success and failure, so a thrown delete never leaves the
      // transaction open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, and beginTransaction can nest inside a
      // caller's outer transaction. In that case the file is left unshrunk rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The tracker watches the seven listed tables by name. A table left out of this list would never
   * notify observers of its changes. The shadow-table and view maps are empty because the schema
   * has no FTS tables or views.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sleep_segment","server_request","fds_data_id","blood_pressure_record","hr_medical_record","sport_injuries","sleep_research_record");
  }

  /**
   * No automatic migrations are declared, so schema version changes depend on migrations or
   * fallbacks supplied when the database is built.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.<Migration>asList();
  }

  /**
   * Empty because no automatic migration needs a spec class.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so Room can check
   * that the required converters were provided. HeartRateRecordDao is paired with
   * HrMedicalRecordDaoImpl, matching the accessor below.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SleepSegmentDao.class, SleepSegmentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ServerRequestDao.class, ServerRequestDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BloodPressureRecordDao.class, BloodPressureRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FdsDataIdDao.class, FdsDataIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartRateRecordDao.class, HrMedicalRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BelvaViaDao.class, BelvaViaRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SportInjuriesDao.class, SportInjuryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the first read skips the lock once the DAO exists. The second check
   * inside synchronized(this) stops two racing threads from both building one. If two threads
   * arrive while the field is null, the first creates the DAO and the second, entering the lock
   * afterwards, finds it set and returns the same instance.
   */
  @Override
  public SleepSegmentDao sleepSegmentDao() {
    if (sleepSegmentDao != null) {
      return sleepSegmentDao;
    } else {
      // Every accessor locks on this same instance, so creating one DAO briefly blocks the
      // first-time creation of the others.
      synchronized(this) {
        if(sleepSegmentDao == null) {
          sleepSegmentDao = new SleepSegmentDaoImpl(this);
        }
        return sleepSegmentDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern as sleepSegmentDao, backed by ServerRequestDaoImpl.
   */
  @Override
  public ServerRequestDao serverRequestDao() {
    if (serverRequestDao != null) {
      return serverRequestDao;
    } else {
      synchronized(this) {
        if(serverRequestDao == null) {
          serverRequestDao = new ServerRequestDaoImpl(this);
        }
        return serverRequestDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by BloodPressureRecordDao_Impl.
   */
  @Override
  public BloodPressureRecordDao bloodPressureRecordDao() {
    if (bloodPressureRecordDao != null) {
      return bloodPressureRecordDao;
    } else {
      synchronized(this) {
        if(bloodPressureRecordDao == null) {
          bloodPressureRecordDao = new BloodPressureRecordDao_Impl(this);
        }
        return bloodPressureRecordDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by FdsDataIdDao_Impl.
   */
  @Override
  public FdsDataIdDao fdsDataIdDao() {
    if (fdsDataIdDao != null) {
      return fdsDataIdDao;
    } else {
      synchronized(this) {
        if(fdsDataIdDao == null) {
          fdsDataIdDao = new FdsDataIdDao_Impl(this);
        }
        return fdsDataIdDao;
      }
    }
  }

  /**
   * Returns the HrMedicalRecordDaoImpl instance, so callers asking for heart-rate records work
   * against the hr_medical_record table.
   */
  @Override
  public HeartRateRecordDao heartRateRecordDao() {
    if (heartRateRecordDao != null) {
      return heartRateRecordDao;
    } else {
      synchronized(this) {
        if(heartRateRecordDao == null) {
          heartRateRecordDao = new HrMedicalRecordDaoImpl(this);
        }
        return heartRateRecordDao;
      }
    }
  }

  /**
   * Returns BelvaViaRecordDaoImpl, which works with the sleep_research_record table checked in
   * onValidateSchema.
   */
  @Override
  public BelvaViaDao belvaViaDao() {
    if (belvaViaDao != null) {
      return belvaViaDao;
    } else {
      synchronized(this) {
        if(belvaViaDao == null) {
          belvaViaDao = new BelvaViaRecordDaoImpl(this);
        }
        return belvaViaDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by SportInjuryDaoImpl and the sport_injuries table.
   */
  @Override
  public SportInjuriesDao sportInjuriesDao() {
    if (sportInjuriesDao != null) {
      return sportInjuriesDao;
    } else {
      synchronized(this) {
        if(sportInjuriesDao == null) {
          sportInjuriesDao = new SportInjuryDaoImpl(this);
        }
        return sportInjuriesDao;
      }
    }
  }
}
