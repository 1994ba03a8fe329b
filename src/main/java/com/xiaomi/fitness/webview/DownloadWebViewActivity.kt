/*
 * Web view screen that adds a download button to the action bar container. Tapping it asks for
 * external storage read and write permissions on API levels below 29 when they are not already
 * held. It then runs initPdfName once they are granted, or at once when no request is needed, and
 * a denial logs and shows a long toast.
 */
package com.xiaomi.fitness.webview

import android.os.Build
import android.os.Bundle
import android.widget.Button
import app.log.AppLogger
import app.process.hasAllPermissions
import app.process.requestPermissions
import app.util2.DateUtils
import app.util2.ToastUtil
import com.mi.healthresearch.R

class DownloadWebViewActivity : WebViewActivity() {

    companion object

    fun requestStoragePermission() {
        // From API 29 on, no storage permission is requested and initPdfName runs directly.
        if (Build.VERSION.SDK_INT < 29 && !hasAllPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        ) {
            AppLogger.logVerbose("DownloadWebView", "request permission")
            requestPermissions(
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ),
                null
            ) {
                denied {
                    AppLogger.logVerbose("DownloadWebView", "permission denied")
                    ToastUtil.showLongToastRes(R.string.permission_denied)
                }
                allGranted {
                    initPdfName()
                }
            }
        } else {
            initPdfName()
        }
    }

    private fun initPdfName() {
        val mPdfName = intent.getStringExtra("key_pdf_name")
        // The date and title fallbacks apply only when the intent has no non-empty key_pdf_name.
        if (mPdfName.isNullOrEmpty()) {
            // Milliseconds become seconds here, e.g. 12345678 ms gives 12345.
            val date = DateUtils.format(System.currentTimeMillis() / 1000, "yyyyMMdd")
            if (pageTitle == null) {
                getString(R.string.app_name)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mButton = Button(this)
        mButton.background = getDrawable(R.drawable.ic_download)
        getActionBarContainer()?.J(mButton)
        mButton.setOnClickListener {
            requestStoragePermission()
        }
    }
}
