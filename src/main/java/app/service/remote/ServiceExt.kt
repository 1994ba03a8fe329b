/*
 * Exposes single process-wide DataService and RemoteService instances as companion extension
 * properties. Each one is resolved from the application's entry points on first access and then
 * cached by a synchronized Kotlin lazy.
 */
package app.service.remote

import app.util2.AppUtil
import di.EntryPoints

private val remoteServiceLazy = lazy {
    EntryPoints.getFromContext(
        AppUtil.getApplication(),
        RemoteServiceProvider::class.java
    ).getRemoteService2()
}

private val dataServiceLazy = lazy {
    EntryPoints.getFromContext(
        AppUtil.getApplication(),
        DataServiceProvider::class.java
    ).getDataService()
}



val DataService.Companion.dataService: DataService
    get() {
        return dataServiceLazy.value
    }

val RemoteService.Companion.remoteService: RemoteService
    get() {
        return remoteServiceLazy.value
    }
