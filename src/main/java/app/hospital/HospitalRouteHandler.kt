/*
 * Exports logs under "hospital" whenever the remote flushLogs call arrives.
 */
package app.hospital

import logexport.LogExporter

class HospitalRouteHandler : LogmasterRemote.LogmasterRemoteStub() {
    override fun flushLogs() {
        LogExporter.exportLog("hospital")
    }
}
