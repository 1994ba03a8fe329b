package app.remote3

import app.process.getApplication
import di.b_2

val serviceLazy = lazy {
    b_2.b(
        getApplication(),
        ServiceProvider::class.java
    ).getService2()
}

val RemoteService.Companion.remoteService: RemoteService
    get() = serviceLazy.value
