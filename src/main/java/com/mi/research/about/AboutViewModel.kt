/*
 * Connects on creation to the binder for service id 21010 and stores it as a LogmasterRemote
 * through a delegate. sessionId returns the log directory. stopRemote asks that remote, if
 * connected, to flush its logs and then exports logs under "research".
 */
package com.mi.research.about

import app.about.inject.HostFragment
import com.xiaomi.fitness.baseui.BaseViewModel
import logexport.LogExporter
import app.hospital.LogmasterRemote
import app.remote.BinderDelegate
import app.remote.ServiceConnector

class AboutViewModel : BaseViewModel<HostFragment>() {
    var mLogmasterRemote: LogmasterRemote? by BinderDelegate("LogmasterRemote")

    init {
        ServiceConnector.getInstance().getBinder(21010) {
            mLogmasterRemote = LogmasterRemote.LogmasterRemoteStub.asInterface(it)
        }
    }

    val sessionId: String
        get() = LogExporter.getLogDirectory()

    fun stopRemote() {
        mLogmasterRemote?.flushLogs()
        LogExporter.exportLog("research")
    }
}
