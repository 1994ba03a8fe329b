/*
 * Room DAO for the user_info_profile table, kept by user id. saveProfile writes a row with INSERT
 * OR REPLACE inside a transaction, and clear deletes every row the same way. queryProfile reads
 * one row at once, while observeProfile returns LiveData that re-runs the same query whenever the
 * table is invalidated. The device id list is stored as JSON text through DeviceDidConverter and
 * turned back into a list by readProfile.
 */
package app.user.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserInfoDaoImpl implements UserProfileDao {
    public final RoomDatabase __db;

    /**
     * Builds and binds the insert statement for each profile saved.
     */
    public final EntityInsertionAdapter<UserInfoProfile> __insertionAdapterOfUserInfoProfile;

    /**
     * One DELETE statement shared across calls; acquire and release must stay paired.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public UserInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserInfoProfile = new EntityInsertionAdapter<UserInfoProfile>(__db) {
            @Override
            public String createQuery() {
                // On a key conflict the old row is replaced, so saving an existing user overwrites
                // every column. The nine placeholders follow the column order that bind fills.
                return "INSERT OR REPLACE INTO `user_info_profile` (`user_id`,`user_name`,`user_avatar_url`,`gender`,`birth`,`height`,`weight`,`phone_number`,`device_did_list`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserInfoProfile value) {
                // Indexes are 1-based and must match the column list above.
                statement.bindLong(1, value.getUserId());
                bindNullable(statement, 2, value.getUserName());
                bindNullable(statement, 3, value.getUserAvatarUrl());
                bindNullable(statement, 4, value.getGender());
                bindNullable(statement, 5, value.getBirth());
                // Height and weight are floats widened to doubles for the REAL columns.
                statement.bindDouble(6, value.getHeight());
                statement.bindDouble(7, value.getWeight());
                bindNullable(statement, 8, value.getPhoneNumber());
                final List<String> didList = value.getDeviceDidList();
                // A null list is stored as SQL NULL. An empty list is not null, so it still goes
                // through toJson.
                bindNullable(statement, 9, didList == null ? null : DeviceDidConverter.INSTANCE.toJson(didList));
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_info_profile";
            }
        };
    }

    /**
     * Null strings go in as SQL NULL rather than being passed to bindString.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public UserInfoProfile queryProfile(final long id) {
        // Taken from Room's pool with one argument slot; the finally block gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_info_profile WHERE user_id = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the first matching row is read; no row gives null.
            return _cursor.moveToFirst() ? readProfile(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<UserInfoProfile> observeProfile(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_info_profile WHERE user_id = ?", 1);
        _statement.bindLong(1, id);
        // false means the query is not run inside a transaction. The callable re-runs on each
        // invalidation of user_info_profile and closes its cursor every time. The statement lives
        // as long as the LiveData and is released only in finalize.
        return __db.getInvalidationTracker().createLiveData(new String[]{"user_info_profile"}, false, new Callable<UserInfoProfile>() {
            @Override
            public UserInfoProfile call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readProfile(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void clear() {
        // The shared statement is released in finally, even if the delete or the transaction
        // fails.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this the delete is rolled back when endTransaction runs.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void saveProfile(final UserInfoProfile profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserInfoProfile.insert(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private static UserInfoProfile readProfile(Cursor cursor) {
        // Column indexes are looked up by name each time, and a missing column throws
        // IllegalArgumentException.
        final UserInfoProfile profile = new UserInfoProfile(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "user_id")));
        profile.setUserName(readString(cursor, "user_name"));
        profile.setUserAvatarUrl(readString(cursor, "user_avatar_url"));
        profile.setGender(readString(cursor, "gender"));
        profile.setBirth(readString(cursor, "birth"));
        profile.setHeight(cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "height")));
        profile.setWeight(cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "weight")));
        profile.setPhoneNumber(readString(cursor, "phone_number"));
        final String didJson = readString(cursor, "device_did_list");
        // Mirrors the write side: SQL NULL comes back as a null list.
        profile.setDeviceDidList(didJson == null ? null : DeviceDidConverter.INSTANCE.fromJson(didJson));
        return profile;
    }

    private static String readString(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        // The isNull check keeps SQL NULL as Java null instead of a string.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * No Room type converters are declared; the device list converter is called directly instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
