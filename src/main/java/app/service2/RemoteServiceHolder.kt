/*
 * Adds RemoteService.instance, backed by a lazy value that fetches remoteService from
 * ServiceProvider on first access and returns that same object afterwards.
 */
package app.service2

import app.util2.AppUtil

val RemoteService.Companion.instance: RemoteService get() = remoteServiceLazy.value

val remoteServiceLazy: Lazy<RemoteService> = lazy {
    di.EntryPoints.getFromContext(AppUtil.getApplication(), ServiceProvider::class.java).remoteService
}
