/*
 * Listens for DownloadManager completions, market-app status broadcasts and package installs, and
 * hands each one to its AppDownloader. A completion is acted on only when its id equals
 * downloadId, which startDownload sets after enqueue. A match installs the APK and unregisters the
 * receiver. Registration and unregistration both use the application context.
 */
package app.upgrade

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import app.log.AppLogger
import app.process.getApplication

class DownloadReceiver(val downloader: AppDownloader, val apkName: String) :
    BroadcastReceiver() {

    var downloadId = 0L

    fun register(context: Context) {
        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE).apply {
            addAction("com.xiaomi.market.DIRECT_MAIL_CHECK_RESULT")
            addAction("com.xiaomi.market.DIRECT_MAIL_STATUS")
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction("com.xiaomi.market.DIRECT_MAIL_DOWNLOAD_PROGRESS")
            context.registerReceiver(
                this@DownloadReceiver,
                this
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.logVerbose("AppDownloader", "DownLoadBroadcastReceiver(ID:$downloadId) onReceive $intent")
        when (intent.action) {
            DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                val completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // Each download registers its own receiver, so this one ignores ids from other
                // downloads and stays registered.
                if (downloadId != completeId) return
                downloader.installDownloadedApk(context, apkName)
                getApplication().unregisterReceiver(this)
            }

            "com.xiaomi.market.DIRECT_MAIL_CHECK_RESULT" -> {
                val result = intent.extras
                val resultCode = result?.getInt("styleCheckResult");
                val packageName = result?.getString("packageName")
                val responseCode = result?.getInt("statusCode")
                Log.e(
                    "DownLoadBroadcastReceiver",
                    "onReceive: ${resultCode}>>>${packageName}>>${responseCode}"
                )
                // The packageName extra must be present; it drives the provider status query.
                downloader.checkMarketDownloadStatus(context, packageName!!)
            }

            "com.xiaomi.market.DIRECT_MAIL_STATUS" -> {
                val result = intent.extras
                val code = result?.getInt("statusCode")
                Log.e("DownLoadBroadcastReceiver", "onReceive: ${code}")
            }

            Intent.ACTION_PACKAGE_ADDED -> {
                // Any package-added broadcast that reaches this receiver is treated as the install
                // and unregisters it.
                downloader.onInstalled()
                getApplication().unregisterReceiver(this)
            }
        }
    }
}
