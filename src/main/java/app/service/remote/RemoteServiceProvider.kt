/*
 * Supplies the RemoteService instance that ServiceExt fetches through EntryPoints.
 */
package app.service.remote

interface RemoteServiceProvider {
    fun getRemoteService2(): RemoteService
}
