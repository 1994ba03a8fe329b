/*
 * Implements AccountService with in-memory state only. Validity and extras callbacks are collected
 * in copy-on-write sets that are created on first registration. Login state comes from a nullable
 * flag, and account info is never fetched.
 */
package app.session

import account.AccountService
import account3.AccountCoreInfo
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet

class SessionManager(private val appContext: Context) : AccountService {
    @Volatile
    private var sessionId: String? = null
    private var readyFlag: Boolean? = null

    /**
     * Registration checks contains first, so the same lambda instance is stored once.
     * Copy-on-write sets allow iteration while other threads add or remove.
     */
    private val boolListeners: Lazy<CopyOnWriteArraySet<(Boolean) -> Unit>> = lazy {
        CopyOnWriteArraySet()
    }
    private val bundleListeners: Lazy<CopyOnWriteArraySet<(Bundle) -> Unit>> = lazy {
        CopyOnWriteArraySet()
    }

    override fun checkAccountValid(listener: (Boolean) -> Unit) {
        if (!boolListeners.value.contains(listener)) {
            boolListeners.value.add(listener)
        }
    }

    fun addBundleListener(l: (Bundle) -> Unit) {
        if (!bundleListeners.value.contains(l)) {
            bundleListeners.value.add(l)
        }
    }

    override fun checkLogin(listener: (Boolean) -> Unit) {
        // Removes a lambda added by checkAccountValid; removal matches only that same instance.
        boolListeners.value.remove(listener)
    }

    /**
     * Always returns null, whatever forceNetwork is.
     */
    override fun fetchAccountInfo(forceNetwork: Boolean): AccountCoreInfo? {
        return null
    }

    override fun fetchExtras(callback: (Bundle) -> Unit) {
        addBundleListener(callback)
    }

    /**
     * The getter returns a fixed string whatever the setter stored in sessionId.
     */
    override var userId: String?
        get() = "1234567890"
        set(sid) {
            this.sessionId = sid
        }

    /**
     * While readyFlag is null, the session reports itself as logged in.
     */
    override val isLoggedIn: Boolean
        get() = readyFlag ?: true
}
