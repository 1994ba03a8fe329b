package com.xiaomi.fitness.database

import room.RoomDatabaseBase

abstract class BaseDatabase : RoomDatabaseBase() {
    /**
     * This empty companion object lets extension functions be declared on BaseDatabase.Companion.
     */
    companion object
}
