/*
 * Provides the single research_command_db Room database that stores command-delivery data,
 * exposing three DAOs. The companion builds it through SingletonHolder from the application
 * context, with a logging callback and main-thread queries allowed, and callers reach it only
 * through instance.
 */
package com.mi.command.db

import android.content.Context
import com.xiaomi.fitness.database.BaseDatabase
import androidx.room.Room
import fitness.persist.dao.ProjectDataDao
import fitness.persist.dao.ProjectSummaryDao
import fitness.persist.dao.ResearchDeviceDao
import app.process.getApplication
import app.process.toApplicationContext
import app.util2.SingletonHolder

/**
 * 命令下发持久化数据;
 */
abstract class CommandDatabase : BaseDatabase() {
    companion object {
        /**
         * Built when the companion object is first initialised, so getApplication() must already
         * return the application by then. allowMainThreadQueries keeps Room from throwing when a
         * DAO is called on the UI thread.
         */
        private val database = SingletonHolder { context: Context ->
            Room.databaseBuilder(
                context.toApplicationContext(),
                CommandDatabase::class.java,
                dbName
            ).apply { addCallback(CommandDatabaseCallback()) }.allowMainThreadQueries().build()
        }.get(getApplication())!!

        val instance: CommandDatabase
            get() = database

        private const val dbName = "research_command_db"

    }

    abstract val commandDao: ProjectDataDao

    abstract val commandStateDao:ProjectSummaryDao

    abstract val commandRecordDao:ResearchDeviceDao

}
