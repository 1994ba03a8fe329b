package app.remote

import com.xiaomi.fitness.service.DefaultRemoteService

/**
 * Implemented by the service component to inject the remote service's members.
 */
interface RemoteServiceInjector {
    fun injectDefaultRemoteService(service: DefaultRemoteService)
}
