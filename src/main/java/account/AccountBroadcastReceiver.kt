/*
 * Listens for account login-change broadcasts and turns each one into a login or logout callback
 * on the given AccountManagerDelegate. register builds a single receiver and subscribes it to two
 * filters: system account-change actions under two prefixes, and the app's own refresh and cancel
 * actions. onReceive reads an integer update type from the intent and hands the matching delegate
 * call to launchOnIO.
 */
package account

import account2.logDebug
import account3.AccountManagerDelegate
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import app.process.getApplication
import app.process.launchOnIO

class AccountBroadcastReceiver(private val mAccountManager: AccountManagerDelegate) : BroadcastReceiver() {

    companion object {
        fun register(accountManager: AccountManagerDelegate) {
            val filter = IntentFilter()
            filter.addAction("android.accounts.LOGIN_ACCOUNTS_POST_CHANGED")
            filter.addAction("android.accounts.LOGIN_ACCOUNTS_PRE_CHANGED")
            filter.addAction("com.xiaomi.accounts.LOGIN_ACCOUNTS_PRE_CHANGED")
            filter.addAction("com.xiaomi.accounts.LOGIN_ACCOUNTS_POST_CHANGED")
            val receiver = AccountBroadcastReceiver(accountManager)
            // This first registration passes no export flag, unlike the app-action registration
            // below.
            getApplication().registerReceiver(receiver, filter)
            val appFilter = IntentFilter()
            appFilter.addAction("APP_ACCOUNT_REFRESH")
            appFilter.addAction("app_account_login_cancel")
            // From API 33 a flag can be given, and the app-only actions are registered as not
            // exported, so only this app can send them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getApplication().registerReceiver(receiver, appFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                getApplication().registerReceiver(receiver, appFilter)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null type and a missing extra gives 0; neither matches a branch,
        // so nothing is called.
        val updateType = intent?.getIntExtra("extra_update_type", 0)
        logDebug("onReceive: $intent;updateType:$updateType")
        launchOnIO {
            when (updateType) {
                1 -> {
                    //退出登录
                    mAccountManager.onLogoutSuccess()
                }
                2, 3 -> {
                    // 登录
                    if (updateType == 3) {
                        if (mAccountManager.isLoggedIn) {
                            mAccountManager.onLoginSuccess()
                        }
                    } else {
                        mAccountManager.onLoginSuccess()
                    }
                }
                4->{
                    Log.e("AccountBroadcastReceiver", "onReceive: TYPE_CANCEL")
                    mAccountManager.onLogoutSuccess()
                }
            }
        }
    }
}
