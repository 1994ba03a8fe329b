/*
 * Pool service stub that hands out a registered binder by request code, only to callers
 * SignatureVerifier accepts.
 */
package app.remote

import android.os.IBinder
import app.process.getApplication

abstract class BinderPoolStub : IBinderPool.Stub() {
    abstract fun getBinderMap(): Map<Int, IBinder>
    override fun getBinder(request: BinderRequest): IBinder? {
        return if (SignatureVerifier.isPrivileged(getApplication())) getBinderMap()[request.getBinderCode()] else null
    }
}
