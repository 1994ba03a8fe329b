package app.service2

import android.os.RemoteException
import app.remote3.ServiceCallback

/**
 * Contract for registering a callback under a package name and sending raw bytes, where send may
 * throw RemoteException.
 */
interface RemoteService {

    fun register(pkg: String, callback: ServiceCallback)

    @Throws(RemoteException::class)
    fun send(data: ByteArray)

    companion object
}
