/*
 * Bound service that logs each lifecycle callback at verbose level and defers to
 * GeneratedRemoteService for the actual work. It returns LocalBinderPool.localPool as its remote
 * stub.
 */
package com.xiaomi.fitness.service

import android.content.Intent
import android.os.IBinder
import app.log.AppLogger
import app.remote.GeneratedRemoteService
import app.remote.IBinderPool
import app.remote.LocalBinderPool
import app.remote.localPool

class DefaultRemoteService : GeneratedRemoteService() {

    companion object {
        private const val TAG = "DefaultRemoteService"
    }

    /**
     * Logging before super records the intent even when the parent returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        AppLogger.logVerbose(TAG, "onBind() called with: intent = $intent")
        return super.onBind(intent)
    }

    /**
     * Logging after super means the message appears only once parent setup has finished.
     */
    override fun onCreate() {
        super.onCreate()
        AppLogger.logVerbose(TAG, "onCreate() called")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logVerbose(TAG, "onDestroy() called")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        AppLogger.logVerbose(TAG, "onUnbind() called with: intent = $intent")
        return super.onUnbind(intent)
    }

    /**
     * The stub comes from LocalBinderPool rather than being built here.
     */
    override fun createRemoteStub(): IBinderPool.Stub {
        return LocalBinderPool.localPool
    }
}
