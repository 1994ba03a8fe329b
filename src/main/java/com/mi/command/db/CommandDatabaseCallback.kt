package com.mi.command.db

import app.log.AppLogger
import n1.n0_2
import r1.g_2

class CommandDatabaseCallback : n0_2.b_2(){

    /**
     * Runs the base hook first, then only logs the event.
     */
    override fun a(db: g_2) {
        super.a(db)
        AppLogger.logVerbose("CommandDatabase", "research_command_db db is created")
    }

    override fun c(db: g_2) {
        super.c(db)
        AppLogger.logVerbose("CommandDatabase", "research_command_db db is opened")
    }
}
