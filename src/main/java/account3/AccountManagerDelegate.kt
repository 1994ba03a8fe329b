/*
 * Implements AccountService on a remote AccountManager that ServiceConnector delivers
 * asynchronously. It caches the last fetched account info and passes login state changes to
 * registered listeners. Until the binder arrives, the remote-backed members return null or false.
 * The binder callback, onLoginSuccess and onLogoutSuccess all go through notifyLoginState.
 */
package account3

import account.AccountBroadcastReceiver
import account.AccountService
import account2.logDebug
import android.os.Bundle
import app.log.AppLogger
import app.remote.BinderDelegate
import app.remote.ServiceConnector
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

class AccountManagerDelegate : AccountService {
    @Volatile
    private var currentInfo: AccountCoreInfo? = null
    @Volatile
    private var sid: String? = null
    /**
     * Makes sure AccountBroadcastReceiver.register runs at most once, even when userId is set
     * repeatedly or from several threads.
     */
    private val receiverRegistered = AtomicBoolean(false)
    /**
     * Copy-on-write, so notifyLoginState can iterate while other threads add listeners; the set
     * already ignores duplicate lambdas.
     */
    private val listeners: CopyOnWriteArraySet<(Boolean) -> Unit> by lazy {
        CopyOnWriteArraySet<(Boolean) -> Unit>()
    }

    /**
     * Remote account manager, set once the service binder is delivered.
     */
    private val managerRemoteDelegate = BinderDelegate<AccountManager?>("AccountManagerRemote")
    /**
     * Reads and writes of this property go through managerRemoteDelegate.
     */
    private var mManagerRemoteImpl: AccountManager? by managerRemoteDelegate

    init {
        AppLogger.logVerbose("AccountManagerDelegate", "AccountManagerDelegate init")
        // Bind the remote account manager and report the current login state
        ServiceConnector.getInstance()
            .getBinder(15) { binder ->
                AppLogger.logInfo("AccountManagerDelegate", "mManagerRemoteImpl: $binder")
                mManagerRemoteImpl = AccountManager.Stub.asInterface(binder)
                // Listeners added before the binder arrives hear the state once the connection is
                // made; listeners added later only hear later notifications.
                notifyLoginState(isLoggedIn)
            }
    }

    override fun fetchAccountInfo(forceRefresh: Boolean): AccountCoreInfo? {
        // Refetches when there is no cached info, when its userId is null or empty, or when the
        // caller forces it. For example, a cached userId of "" triggers a remote call every time.
        // If the remote is not bound yet, the cache is overwritten with null.
        if (currentInfo?.userId.isNullOrEmpty() || forceRefresh) {
            currentInfo = mManagerRemoteImpl?.accountInfo
            AppLogger.logVerbose("AccountManagerDelegate", "currentMiAccountCoreInfo $currentInfo")
        }
        return currentInfo
    }

    override fun checkAccountValid(listener: (Boolean) -> Unit) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Listeners run synchronously on the caller's thread, in insertion order.
     */
    fun notifyLoginState(isLogin: Boolean) {
        logDebug("${if (isLogin) "login" else "logout"} success")
        listeners.forEach { func ->
            func.invoke(isLogin)
        }
    }

    /**
     * The getter returns the remote token, while the setter stores into sid.
     */
    override var userId: String?
        get() = mManagerRemoteImpl?.token
        set(sid) {
            this.sid = sid
            if (receiverRegistered.compareAndSet(false, true)) {
                AccountBroadcastReceiver.register(this)
            }
        }

    override fun checkLogin(callback: (Boolean) -> Unit) {
        // Nothing to do here
    }

    override fun fetchExtras(callback: (Bundle) -> Unit) {
        mManagerRemoteImpl?.logout()
    }

    /**
     * False until the remote is bound.
     */
    override val isLoggedIn: Boolean
        get() = mManagerRemoteImpl?.isLoggedIn ?: false

    fun onLoginSuccess() {
        notifyLoginState(true)
    }

    fun onLogoutSuccess() {
        notifyLoginState(false)
    }

    companion object
}
