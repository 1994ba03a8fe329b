/*
 * Builds one Room database named "db_user" when the companion is first initialized, using the
 * application context and a UserDatabaseCallback. Callers get it through getDatabase() and reach
 * the profile DAO with getUserDao().
 */
package com.health.userinfo.dao

import android.content.Context
import app.process.getApplication
import app.process.toApplicationContext
import app.user.db.UserProfileDao
import app.util2.SingletonHolder
import com.xiaomi.fitness.database.BaseDatabase
import androidx.room.Room

abstract class UserDatabase : BaseDatabase() {

    abstract fun getUserDao(): UserProfileDao

    companion object {

        private val database: UserDatabase =
            SingletonHolder<UserDatabase, Context> {
                val builder = Room.databaseBuilder(it.toApplicationContext(), UserDatabase::class.java, "db_user")
                builder.addCallback(UserDatabaseCallback())
                // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                // throwing.
                builder.allowMainThreadQueries().build()
            }.get(getApplication())!!

        @JvmStatic
        fun getDatabase(): UserDatabase = database
    }

}
