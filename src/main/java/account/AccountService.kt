/*
 * Defines the account contract: a synchronous info fetch with optional forced refresh, user id and
 * login state, plus callback-based login, extras and validity checks.
 */
package account

import account3.AccountCoreInfo
import android.os.Bundle

interface AccountService {
    fun fetchAccountInfo(forceRefresh: Boolean): AccountCoreInfo?
    var userId: String?
    val isLoggedIn: Boolean
    fun checkLogin(function: (Boolean) -> Unit)
    fun fetchExtras(function: (Bundle) -> Unit)
    fun checkAccountValid(function: (Boolean) -> Unit)

    companion object {

    }


}
