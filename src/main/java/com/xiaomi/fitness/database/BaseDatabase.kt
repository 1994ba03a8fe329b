package com.xiaomi.fitness.database

import n1.n0_2

abstract class BaseDatabase : n0_2() {
    /**
     * This empty companion object lets extension functions be declared on BaseDatabase.Companion.
     */
    companion object
}
