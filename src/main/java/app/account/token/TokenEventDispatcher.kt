/*
 * Receives token updates from the remote token manager and forwards each to the local listeners
 * stored under its sid; registerTo subscribes this dispatcher once per sid key, and does nothing
 * when remote is null.
 */
package app.account.token

import account.token.AccessToken
import app.login.TokenListenerRemote
import app.login.TokenManagerRemote
import java.util.concurrent.ConcurrentHashMap

/**
 * Dispatcher for token update events
 */
class TokenEventDispatcher(
    val listenersBySid: ConcurrentHashMap<String, @JvmSuppressWildcards Collection<TokenListener>>,
) : TokenListenerRemote.Stub() {
    override fun onTokenUpdated(sid: String, accessToken: AccessToken?) {
        listenersBySid.get(sid)?.forEach { listener ->
            listener.onTokenUpdated(accessToken)
        }
    }

    fun registerTo(remote: TokenManagerRemote?) {
        listenersBySid.forEach { (sid, _) -> remote?.registerTokenListener(sid, this) }
    }
}
