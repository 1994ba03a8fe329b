package upgrade

import android.app.DownloadManager

object UpgradeConfig {
    /**
     * Where the user is taken once the apk download has started without the market: the system
     * downloads list.
     */
    const val downloadTarget = DownloadManager.ACTION_VIEW_DOWNLOADS
}
