/*
 * Logs at verbose level under the CommandDatabase tag when Room first creates the
 * research_command_db schema and each time it opens the database. It changes no data.
 */
package com.mi.command.db

import app.log.AppLogger
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class CommandDatabaseCallback : RoomDatabase.Callback(){

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        AppLogger.logVerbose("CommandDatabase", "research_command_db db is created")
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        AppLogger.logVerbose("CommandDatabase", "research_command_db db is opened")
    }
}
