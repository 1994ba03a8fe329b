/*
 * Interface the holder classes pass to EntryPoints.getFromContext to obtain the remote service and
 * the two stores.
 */
package app.service2

import norrolor.DataHandlerForResearchRemote
import norrolor.NorroLorForHospitalRemote

interface ServiceProvider {
    val remoteService: RemoteService
    val remoteStore: DataHandlerForResearchRemote
    val localStore: NorroLorForHospitalRemote
}
