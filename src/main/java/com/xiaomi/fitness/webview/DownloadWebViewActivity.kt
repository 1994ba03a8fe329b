package com.xiaomi.fitness.webview

import android.os.Build
import android.os.Bundle
import android.widget.Button
import log.Logger
import permission.hasAllPermissions
import permission.requestPermissions
import res.R
import util.DateFormatUtil
import app.util2.ToastUtil

class DownloadWebViewActivity : WebViewActivity() {

    companion object

    fun requestStoragePermission() {
        // Legacy storage permissions are requested only below API 29; from API 29 on, the flow
        // goes straight to initPdfName.
        if (Build.VERSION.SDK_INT < 29 && !hasAllPermissions(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        ) {
            Logger.logVerbose("DownloadWebView", "request permission")
            requestPermissions(
                this,
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ),
                null
            ) {
                // On denial only a toast is shown, and initPdfName is not run.
                setOnDenied {
                    Logger.logVerbose("DownloadWebView", "permission denied")
                    ToastUtil.showLongToastRes(R.string.permission_denied)
                }
                // Both read and write must be granted before continuing.
                setOnAllGranted {
                    initPdfName()
                }
            }
        } else {
            initPdfName()
        }
    }

    private fun initPdfName() {
        val mPdfName = intent.getStringExtra("key_pdf_name")
        if (mPdfName.isNullOrEmpty()) {
            val date = DateFormatUtil.format("yyyyMMdd", System.currentTimeMillis())
            if (pageTitle == null) {
                getString(R.string.app_name)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mButton = Button(this)
        mButton.background = getDrawable(R.drawable.ic_download)
        // Skipped when I() returns null, but the click listener below is still attached.
        I()?.J(mButton)
        mButton.setOnClickListener {
            requestStoragePermission()
        }
    }
}
