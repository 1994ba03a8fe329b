/*
 * Resolves the RemoteService once, lazily, through the DI entry point on first property access.
 */
package app.remote3

import app.process.getApplication
import di.EntryPoints

val serviceLazy = lazy {
    EntryPoints.getFromContext(
        getApplication(),
        ServiceProvider::class.java
    ).getService2()
}

val RemoteService.Companion.remoteService: RemoteService
    get() = serviceLazy.value
