/*
 * Room data access for bp_research_table, whose rows pair a research id and did with morning and
 * afternoon calibration times held as separate hour, Minuter, second and millisecond columns, a
 * reminder frequency and a list of device ids. The list is flattened into one text column by
 * joinDids on writing and rebuilt by splitDids on reading, through one converter instance shared
 * by the adapters and the query. insertAll writes a batch inside a transaction on Room's coroutine
 * path; findByResearchIdAndDid is a blocking lookup that returns the first matching row or null.
 */
package fitness.persist.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.research.model.BPSettingEntity;
import app.research.model.DeviceIdListConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BpResearchDaoImpl implements ResearchDeviceDao {
    /**
     * One instance serves both adapters' bind methods and the query's mapping of the dids column.
     */
    public final DeviceIdListConverter __deviceIdListConverter = new DeviceIdListConverter();

    public final RoomDatabase __db;

    /**
     * Twelve-parameter insert; a row conflicting with a unique or primary key is replaced.
     */
    public final EntityInsertionAdapter<BPSettingEntity> __insertionAdapterOfBPSettingEntity;

    public final EntityDeletionOrUpdateAdapter<BPSettingEntity> __updateAdapterOfBPSettingEntity;

    public BpResearchDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBPSettingEntity = new EntityInsertionAdapter<BPSettingEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `bp_research_table` (`researchId`,`did`,`caliMorningHour`,`caliMorningMinuter`,`caliMorningSecond`,`caliMorningMillisecond`,`caliAfternoonHour`,`caliAfternoonMinuter`,`caliAfternoonSecond`,`caliAfternoonMillisecond`,`reminderFrequence`,`dids`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BPSettingEntity value) {
                // Positions 1 to 12 must follow the column list in createQuery; reordering either
                // requires the same change in the other.
                statement.bindLong(1, value.getResearchId());
                statement.bindLong(2, value.getDid());
                statement.bindLong(3, value.getCaliMorningHour());
                statement.bindLong(4, value.getCaliMorningMinuter());
                statement.bindLong(5, value.getCaliMorningSecond());
                statement.bindLong(6, value.getCaliMorningMillisecond());
                statement.bindLong(7, value.getCaliAfternoonHour());
                statement.bindLong(8, value.getCaliAfternoonMinuter());
                statement.bindLong(9, value.getCaliAfternoonSecond());
                statement.bindLong(10, value.getCaliAfternoonMillisecond());
                statement.bindLong(11, value.getReminderFrequence());
                // The id list is stored as one string; if joinDids returns null the column is set
                // to SQL NULL.
                final String _tmp = __deviceIdListConverter.joinDids(value.getDids());
                if (_tmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp);
                }
            }
        };
        this.__updateAdapterOfBPSettingEntity = new EntityDeletionOrUpdateAdapter<BPSettingEntity>(__db) {
            @Override
            public String createQuery() {
                // Only researchId and did locate the row, bound at positions 13 and 14 after the
                // twelve new values.
                return "UPDATE OR ABORT `bp_research_table` SET `researchId` = ?,`did` = ?,`caliMorningHour` = ?,`caliMorningMinuter` = ?,`caliMorningSecond` = ?,`caliMorningMillisecond` = ?,`caliAfternoonHour` = ?,`caliAfternoonMinuter` = ?,`caliAfternoonSecond` = ?,`caliAfternoonMillisecond` = ?,`reminderFrequence` = ?,`dids` = ? WHERE `researchId` = ? AND `did` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BPSettingEntity value) {
                statement.bindLong(1, value.getResearchId());
                statement.bindLong(2, value.getDid());
                statement.bindLong(3, value.getCaliMorningHour());
                statement.bindLong(4, value.getCaliMorningMinuter());
                statement.bindLong(5, value.getCaliMorningSecond());
                statement.bindLong(6, value.getCaliMorningMillisecond());
                statement.bindLong(7, value.getCaliAfternoonHour());
                statement.bindLong(8, value.getCaliAfternoonMinuter());
                statement.bindLong(9, value.getCaliAfternoonSecond());
                statement.bindLong(10, value.getCaliAfternoonMillisecond());
                statement.bindLong(11, value.getReminderFrequence());
                final String _tmp = __deviceIdListConverter.joinDids(value.getDids());
                if (_tmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp);
                }
                // Taken from the same entity as the SET values, so the update finds the row whose
                // researchId and did equal the new ones.
                statement.bindLong(13, value.getResearchId());
                statement.bindLong(14, value.getDid());
            }
        };
    }

    @Override
    public Object insertAll(final BPSettingEntity[] bpSettingArray,
                            Continuation<? super Unit> $continuation) {
        // The true flag runs the callable in Room's transaction context; the Object returned is
        // the suspending call's result passed through the continuation.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Begin and end inside the callable make the batch atomic:
                // setTransactionSuccessful is reached only when every row inserts, otherwise
                // endTransaction rolls all of them back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfBPSettingEntity.insert(bpSettingArray);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $continuation);
    }

    @Override
    public BPSettingEntity findByResearchIdAndDid(final int researchId, final String did) {
        // Placeholders are filled in SQL order: did at index 1, then researchId at index 2.
        final String _sql = "select * from bp_research_table where did = ? and researchId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // In SQL, did = NULL is never true, so a null did matches no row and the method returns
        // null.
        if (did == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, did);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, researchId);
        // Room check that throws if this blocking lookup runs inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All twelve column positions are resolved by name before reading; a result lacking
            // any of them throws.
            final int _cursorIndexOfResearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "researchId");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfCaliMorningHour = CursorUtil.getColumnIndexOrThrow(_cursor, "caliMorningHour");
            final int _cursorIndexOfCaliMorningMinuter = CursorUtil.getColumnIndexOrThrow(_cursor, "caliMorningMinuter");
            final int _cursorIndexOfCaliMorningSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "caliMorningSecond");
            final int _cursorIndexOfCaliMorningMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "caliMorningMillisecond");
            final int _cursorIndexOfCaliAfternoonHour = CursorUtil.getColumnIndexOrThrow(_cursor, "caliAfternoonHour");
            final int _cursorIndexOfCaliAfternoonMinuter = CursorUtil.getColumnIndexOrThrow(_cursor, "caliAfternoonMinuter");
            final int _cursorIndexOfCaliAfternoonSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "caliAfternoonSecond");
            final int _cursorIndexOfCaliAfternoonMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "caliAfternoonMillisecond");
            final int _cursorIndexOfReminderFrequence = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderFrequence");
            final int _cursorIndexOfDids = CursorUtil.getColumnIndexOrThrow(_cursor, "dids");
            final BPSettingEntity _result;
            // Only the first row is mapped; further matches are ignored and an empty result gives
            // null.
            if(_cursor.moveToFirst()) {
                final int _tmpResearchId;
                _tmpResearchId = _cursor.getInt(_cursorIndexOfResearchId);
                final int _tmpDid;
                _tmpDid = _cursor.getInt(_cursorIndexOfDid);
                final int _tmpCaliMorningHour;
                _tmpCaliMorningHour = _cursor.getInt(_cursorIndexOfCaliMorningHour);
                final int _tmpCaliMorningMinuter;
                _tmpCaliMorningMinuter = _cursor.getInt(_cursorIndexOfCaliMorningMinuter);
                final int _tmpCaliMorningSecond;
                _tmpCaliMorningSecond = _cursor.getInt(_cursorIndexOfCaliMorningSecond);
                final int _tmpCaliMorningMillisecond;
                _tmpCaliMorningMillisecond = _cursor.getInt(_cursorIndexOfCaliMorningMillisecond);
                final int _tmpCaliAfternoonHour;
                _tmpCaliAfternoonHour = _cursor.getInt(_cursorIndexOfCaliAfternoonHour);
                final int _tmpCaliAfternoonMinuter;
                _tmpCaliAfternoonMinuter = _cursor.getInt(_cursorIndexOfCaliAfternoonMinuter);
                final int _tmpCaliAfternoonSecond;
                _tmpCaliAfternoonSecond = _cursor.getInt(_cursorIndexOfCaliAfternoonSecond);
                final int _tmpCaliAfternoonMillisecond;
                _tmpCaliAfternoonMillisecond = _cursor.getInt(_cursorIndexOfCaliAfternoonMillisecond);
                final int _tmpReminderFrequence;
                _tmpReminderFrequence = _cursor.getInt(_cursorIndexOfReminderFrequence);
                final List<String> _tmpDids;
                final String _tmp;
                // A NULL dids column reaches splitDids as null, so what an absent list becomes is
                // up to the converter.
                if (_cursor.isNull(_cursorIndexOfDids)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDids);
                }
                _tmpDids = __deviceIdListConverter.splitDids(_tmp);
                // Arguments follow the table's column order, the same order the adapters bind.
                _result = new BPSettingEntity(_tmpResearchId,_tmpDid,_tmpCaliMorningHour,_tmpCaliMorningMinuter,_tmpCaliMorningSecond,_tmpCaliMorningMillisecond,_tmpCaliAfternoonHour,_tmpCaliAfternoonMinuter,_tmpCaliAfternoonSecond,_tmpCaliAfternoonMillisecond,_tmpReminderFrequence,_tmpDids);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Releases the pooled query even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an immutable empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
