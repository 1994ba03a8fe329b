package app.remote

import com.xiaomi.fitness.service.BaseRemoteService
import com.xiaomi.fitness.service.DefaultRemoteService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import di.EntryPoints

/**
 * Generated-style base of DefaultRemoteService: injects the service once, from the service
 * component built for it, before onCreate goes on.
 */
abstract class GeneratedRemoteService : BaseRemoteService() {
    private var injected = false

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            val component = EntryPoints.getFromContext(this, ServiceComponentManager.ServiceComponentBuilderEntryPoint::class.java)
                .serviceComponentBuilder().service(this).build()
            (component as RemoteServiceInjector).injectDefaultRemoteService(this as DefaultRemoteService)
        }
    }
}
