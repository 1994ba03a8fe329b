/*
 * Fetches account objects from the application's AccountComponent entry point: the token manager
 * is looked up once behind a shared lock and then cached, while the account service is looked up
 * again on every call.
 */
package account2

import account.AccountService
import app.account.token.ServiceTokenManager
import app.process.getApplication
import di.EntryPoints

val LOCK = Object()
val accountLazy = lazy(LOCK) {
    return@lazy EntryPoints.getFromContext(getApplication(), AccountComponent::class.java)
        .getAccountModel()
}

fun AccountService.Companion.getAccountService(): AccountService {
    return EntryPoints.getFromContext(getApplication(), AccountComponent::class.java)
        .getAccountService()
}


fun ServiceTokenManager.Companion.getAccountModel(): ServiceTokenManager {
    return accountLazy.value
}
