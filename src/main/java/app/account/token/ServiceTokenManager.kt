package app.account.token

import account.token.AccessToken

/**
 * Service token manager
 */
interface ServiceTokenManager {

    /**
     * Set access token with related sid and token
     *
     * @param sid Service key of the token
     * @param accessToken Access token for the service key
     */
    fun setAccessToken(sid: String, accessToken: AccessToken)

    /**
     * Get service token for the given service key
     *
     * @param sid Service key of interested service to fetch
     * @param forceRefresh True to force refresh
     * @param loginPolicy Login policy of the API the token is requested for
     * @return Service token, null if failed to fetch
     */
    fun getServiceToken(
        sid: String = "",
        forceRefresh: Boolean = false,
        loginPolicy: Int = 2,
    ): AccessToken?

    companion object {
    }
}
