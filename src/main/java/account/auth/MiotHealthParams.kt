/*
 * Builds two SidTokenProvider configurations that are identical: each passes "miothealth" to
 * create, with a lambda that copies the access token's cUserId and serviceToken into the parameter
 * map under the same keys.
 */
package account.auth

import app.account.token.SidTokenProvider

abstract class MiotHealthParams {
    companion object ConfigFactory {
        fun getCloudConfig(): SidTokenProvider {
            return SidTokenProvider.create("miothealth") { accessToken, param ->
                param["cUserId"] = accessToken.cUserId!!
                param["serviceToken"] = accessToken.serviceToken!!
            }
        }

        fun getServiceConfig(): SidTokenProvider {
            return SidTokenProvider.create("miothealth") { accessToken, param ->
                param["cUserId"] = accessToken.cUserId!!
                param["serviceToken"] = accessToken.serviceToken!!
            }
        }
    }
}
