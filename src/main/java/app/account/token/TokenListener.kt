package app.account.token

import account.token.AccessToken

/**
 * Listener for token update events
 */
fun interface TokenListener {
    /**
     * The token may be null, so listeners must handle an update without a usable token.
     */
    fun onTokenUpdated(accessToken: AccessToken?)
}
