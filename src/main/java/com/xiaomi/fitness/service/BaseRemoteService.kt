/*
 * Hands out a stub from createRemoteStub on bind only when SignatureVerifier.isPrivileged accepts
 * this service; otherwise onBind returns null.
 */
package com.xiaomi.fitness.service

import android.content.Intent
import android.os.IBinder
import remote.BaseService
import app.remote.IBinderPool
import app.remote.SignatureVerifier

abstract class BaseRemoteService : BaseService() {

    companion object {}

    /**
     * Called on each accepted bind to supply the binder pool stub.
     */
    abstract fun createRemoteStub(): IBinderPool.Stub

    override fun onBind(intent: Intent?): IBinder? {
        // Only callers that pass the verification get the binder
        if (SignatureVerifier.isPrivileged(this)) {
            return createRemoteStub()
        }
        return null
    }
}
