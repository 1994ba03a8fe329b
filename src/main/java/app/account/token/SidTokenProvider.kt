/*
 * Pairs a service key with a function that turns an AccessToken into cookie extras; create fills a
 * fresh map through the given block, so a null token yields an empty map and the block never runs.
 */
package app.account.token

import account.token.AccessToken

/**
 * Provider for service token and cookie extras(sid)
 */
interface SidTokenProvider {
    val sid: String
    fun buildExtras(token: AccessToken?, refreshToken: Boolean): Map<String, Any>

    companion object {
        fun create(
            sid: String, block: (AccessToken, MutableMap<String, Any>) -> Unit
        ): SidTokenProvider {
            return object : SidTokenProvider {

                override val sid: String
                    get() = sid

                override fun buildExtras(
                    token: AccessToken?, refreshToken: Boolean
                ): Map<String, Any> = mutableMapOf<String, Any>().apply { token?.let { block(it, this) } }
            }
        }
    }
}
