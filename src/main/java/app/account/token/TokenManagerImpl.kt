/*
 * Delegates service token requests to a remote token manager reached through a binder connection.
 * Construction asks ServiceConnector for the binder; its callback stores the remote, registers the
 * event dispatcher for every sid in the listener map and wakes threads blocked in getServiceToken.
 * setAccessToken stores nothing.
 */
package app.account.token

import account.token.AccessToken
import app.log.AppLogger
import app.login.TokenManagerRemote
import app.process.launchOnDefault
import app.remote.BinderDelegate
import app.remote.ServiceConnector
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Implementation of [ServiceTokenManager]
 */
class TokenManagerImpl : ServiceTokenManager {

    private var remoteTokenManager: TokenManagerRemote? by
        BinderDelegate<TokenManagerRemote?>("mRemoteTokenManager")

    private val tokenListeners =
        ConcurrentHashMap<String, @JvmSuppressWildcards Collection<TokenListener>>()

    /**
     * The dispatcher holds this same map, so it registers for and forwards to whatever sids and
     * listeners the map contains.
     */
    private val listenerRegistry = TokenEventDispatcher(tokenListeners)

    private val lock = ReentrantLock()
    private val connectedCondition: Condition = lock.newCondition()

    init {
        ServiceConnector.getBinder(9) { binder ->

            remoteTokenManager = TokenManagerRemote.Stub.asInterface(binder)
            listenerRegistry.registerTo(remoteTokenManager)

            // Wake up callers waiting for the remote connection
            launchOnDefault {
                lock.withLock {
                    connectedCondition.signalAll()
                }
            }
        }
    }

    override fun setAccessToken(
        sid: String, accessToken: AccessToken
    ) {
        // Do nothing
    }

    override fun getServiceToken(sid: String, forceRefresh: Boolean, loginPolicy: Int): AccessToken? {
        if (remoteTokenManager == null) {
            AppLogger.logVerboseDefault("mRemoteTokenManager is null, wait up to 5s")
            lock.withLock {
                // Each await lasts at most 5 s and the loop checks again, so the call blocks until
                // the remote is set; a missed signal costs only one timeout.
                while (remoteTokenManager == null) {
                    connectedCondition.await(5, TimeUnit.SECONDS)
                }
            }
        }
        AppLogger.logVerboseDefault("Remote is connected, then get token>>>${remoteTokenManager}")
        return remoteTokenManager?.getServiceToken(sid, forceRefresh, loginPolicy)
    }

    companion object
}
