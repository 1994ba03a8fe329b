/*
 * Gets an app upgrade onto the device either by opening a market app's details page or by
 * downloading the APK through DownloadManager and installing it. startDownload enqueues the file
 * into the external AppUpgrade directory and registers a DownloadReceiver with the new id. That
 * receiver later calls installDownloadedApk, which checks the status, launches the installer and
 * resets state. currentDownloadId and isDownloading are shared: startDownload sets them,
 * installDownloadedApk clears them, and cancelDownload uses the id.
 */
package app.upgrade

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.FileProvider
import app.log.AppLogger
import app.process.NavigationCallbacks
import app.process.getApplication
import app.util2.PackageUtils
import com.mi.research.upgrade.net.AppUpgradeResult
import java.io.File
import upgrade.UpgradeConfig

class AppDownloader {

    fun clearOldApks(context: Context, pkgName: String) {
        // Delete residual files from old version
        val file = context.getExternalFilesDir("AppUpgrade")
        // getExternalFilesDir can return null when storage is unavailable, and listFiles returns
        // null on error, so either case skips cleanup; otherwise every file directly in AppUpgrade
        // is deleted.
        if (file != null) {
            if (file.exists()) {
                file.listFiles()?.forEach {
                    it.delete()
                }
            }
        }
    }

    // open the market when it is installed, else download the apk directly
    fun downloadOrOpenMarket(context: Context, pkgName: String) {
        if (PackageUtils.isPackageInstalled(context, "com.xiaomi.market")) {
            openMarketDetails(context, pkgName)
        } else {
            fallbackDownload(context, pkgName)
        }
    }

    fun fallbackDownload(context: Context, pkgName: String) {
        // This goes through startDownload, so while a download is already running it only logs and
        // enqueues nothing, yet the navigation below still happens.
        downloadApk("ExampleApp", "https://download.example/download?appId=app")
        NavigationCallbacks.navigate(
            context,
            UpgradeConfig.downloadTarget
        )
    }

    fun installApk(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW);
        // From Android N a file URI handed to another app is rejected, so the APK is exposed
        // through FileProvider with a temporary read grant; older versions pass the file URI
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the app's FileProvider configuration, which must also cover
            // this file's directory, for the lookup to resolve.
            val apkUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            if (apkUri != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                context.startActivity(intent)
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
            context.startActivity(intent)
        }
    }

    fun verifyApk(apkFile: File): Boolean {
        return true
    }

    fun installDownloadedApk(context: Context, apkName: String) {
        var cursor: Cursor? = null
        try {
            val query = DownloadManager.Query()
            // Only the id from the latest startDownload is queried; if the cursor has no row
            // nothing is installed, but the state is still reset below.
            query.setFilterById(currentDownloadId)
            cursor = downloadManager.query(query)
            if (cursor.moveToFirst()) {
                val colIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(colIndex)) {
                    // Rebuilds the destination that startDownload set, so apkName must equal the
                    // name given there.
                    val destFile = File(context.getExternalFilesDir("AppUpgrade"), apkName)
                    if (verifyApk(destFile)) {
                        installApk(context, destFile)
                    }
                } else if (cursor.getInt(colIndex) == DownloadManager.STATUS_FAILED) {
                    // A failed download is removed from DownloadManager; pending or running
                    // statuses fall through without action.
                    cancelDownload()
                }
            }
        } catch (ex: Exception) {
            AppLogger.logInfo("AppDownloader", "install process occurred error $ex")
        } finally {
            cursor?.close()
        }
        // Runs after success, failure or exception alike, so a finished attempt does not block a
        // later startDownload.
        currentDownloadId = 0
        isDownloading = false
    }

    fun openMarketDetails(context: Context, pkgId: String) {
        // This receiver keeps downloadId at 0, so it reacts to market broadcasts and package-added
        // events rather than to completions of enqueued downloads.
        DownloadReceiver(this, pkgId).register(getApplication())
        val link = "mimarket://details?&detailStyle=1&id=$pkgId"
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage("com.xiaomi.market")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun downloadApk(apkName: String, downloadUrl: String) {
        // Only the URL and apk name are used by startDownload; the remaining constructor arguments
        // are fixed.
        startDownload(AppUpgradeResult(0, "", 0, downloadUrl, null).apply {
            this.apkName = apkName
        })
    }

    fun cancelDownload() {
        downloadManager.remove(currentDownloadId)
    }

    fun onInstalled() {
        Log.e("AppDownloader", "onInstalled: ")
    }

    fun startDownload(appUpgradeResult: AppUpgradeResult) {
        // The guard keeps a single download in flight; the flag is cleared only in
        // installDownloadedApk.
        if (isDownloading) {
            AppLogger.logVerbose("AppDownloader", "is under downloading")
            return
        }
        val context = getApplication().applicationContext
        // The receiver is registered before the download exists and gets its id right after
        // enqueue, so it is listening by the time a completion can arrive.
        val downloadReceiver = DownloadReceiver(this, appUpgradeResult.apkName).apply { register(getApplication()) }
        val downloadUrl = appUpgradeResult.downloadUrl
        val request: DownloadManager.Request = DownloadManager.Request(Uri.parse(downloadUrl))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setTitle(appUpgradeResult.apkName)
        request.setAllowedOverRoaming(false)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setDestinationInExternalFilesDir(
            context,
            "AppUpgrade",
            appUpgradeResult.apkName
        )
        // Cleanup runs before enqueue, so a leftover file with the same name is gone before the
        // new one is written.
        clearOldApks(context, appUpgradeResult.apkName)
        currentDownloadId = downloadManager.enqueue(request)
        downloadReceiver.downloadId = currentDownloadId
        isDownloading = true
        AppLogger.logVerbose("AppDownloader", "startDownload mCurrentDownloadId $currentDownloadId, url $downloadUrl")
    }

    fun checkMarketDownloadStatus(context: Context, pkg: String) {
        val url = "content://com.xiaomi.market.provider.DirectMailProvider/status"
        val method = "queryDownloadStatus"
        val packageNames = listOf(pkg)
        val arg = Bundle();
        arg.putStringArrayList("packageNames", ArrayList(packageNames))

        val providerResult =
            context.contentResolver.call(Uri.parse(url), method, null, arg)


        // The reply reuses the packageNames key for a list of per-package bundles; a null reply or
        // list skips the loop.
        val resultArrayList = providerResult?.getParcelableArrayList<Bundle>(
            "packageNames"
        )
        Log.e("AppDownloader", "checkMarketDownloadStatus: ${providerResult}")
        if (resultArrayList != null) {
            for (bundle in resultArrayList) {
                val pkgName = bundle?.getString("packageName")
                val status = bundle?.getInt("status")
                val progress = bundle?.getInt("progress")
                Log.d(
                    "AppDownloader",
                    "packageName=$pkgName,status=$status,progress=$progress"
                )
                // Only a status of 3008 counts as installed; other statuses are just logged.
                if (bundle?.getInt("status") == 3008) {
                    onInstalled()
                }
            }
        }
    }

    val downloadManager: DownloadManager =
        getApplication().getSystemService(DownloadManager::class.java)
    /**
     * Id of the download in flight, 0 when none; each DownloadReceiver compares broadcast ids
     * against its own copy.
     */
    var currentDownloadId: Long = 0
    var isDownloading = false


    companion object {
        val FILE_PROVIDER_AUTHORITY = getApplication().packageName + ".AppUpgrade.fileProvider"
        val EMPTY_STRINGS = arrayOf("")
    }

}
