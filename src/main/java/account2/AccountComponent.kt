/*
 * Declares the two account objects that an entry-point component must supply.
 */
package account2

import account.AccountService
import app.account.token.ServiceTokenManager

interface AccountComponent {
    fun getAccountService(): AccountService
    fun getAccountModel(): ServiceTokenManager
}
