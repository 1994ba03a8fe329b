/*
 * Writes a verbose log line under the tag "UserDatabase" when Room creates the database and each
 * time it opens it. The super calls keep the base callback behavior.
 */
package com.health.userinfo.dao

import app.log.AppLogger
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class UserDatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        AppLogger.logVerbose(TAG, "onCreate")
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        AppLogger.logVerbose(TAG, "onOpen")
    }

    companion object {
        private const val TAG = "UserDatabase"
    }
}
