package com.health.userinfo.dao

import app.log.AppLogger
import n1.n0_2
import r1.g_2

/**
 * Each override runs the base implementation first, then only adds a verbose log.
 */
class UserDatabaseCallback : n0_2.b_2() {
    override fun a(db: g_2) {
        super.a(db)
        AppLogger.logVerbose(TAG, "onCreate")
    }

    override fun c(db: g_2) {
        super.c(db)
        AppLogger.logVerbose(TAG, "onOpen")
    }

    companion object {
        private const val TAG = "UserDatabase"
    }
}
