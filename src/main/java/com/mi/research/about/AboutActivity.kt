/*
 * About screen reached through the router path "/about/activity/content", where tapping the label
 * opens a confirmation dialog that shows the view model's log directory. Choosing the positive
 * button exports logs through the view model's stopRemote. Below Android Q, the
 * write-external-storage permission is checked first and requested if missing, and the export runs
 * only once it is granted. The dialog is looked up by the tag "repeat", so an instance that is
 * already attached is reused before a new one is built.
 */
package com.mi.research.about

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.DialogInterface
import android.os.Build
import android.view.View
import app.about.inject.AboutLayoutIds
import app.about.inject.AboutStringRes
import app.about.inject.HiltAboutActivity
import app.binding.ItemTextBinding
import com.alibaba.android.arouter.facade.annotation.Route
import app.process.hasAllPermissions
import app.process.requestPermission
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import timepicker.DialogParams

@Route(path = "/about/activity/content")
class AboutActivity : HiltAboutActivity<AboutViewModel, ItemTextBinding>() {

    override fun getCount(): Int {
        return AboutLayoutIds.about_activity
    }

    override fun ItemTextBinding.onBindingCreated() {
        label.setOnClickListener { onButtonClick(this@AboutActivity, it) }
    }

    override fun getLayoutId() = -1

    fun showRepeatDialog() {
        // Looking up the tag first reuses a dialog that is already attached, such as one restored
        // with the fragment manager, instead of building a second one.
        var dialog = supportFragmentManager.findFragmentByTag("repeat") as BaseDialogFragment<*>?
        if (dialog == null) {
            dialog = BaseDialogFragment.Builder("repeat")
                .setMessageProvider(
                    DialogParams.FormattedText(
                        AboutStringRes.titleStringId,
                        getViewModel().sessionId
                    )
                )
                .setPositiveButtonRes(AboutStringRes.summaryStringId)
                .setNegativeButtonRes(AboutStringRes.subtitleStringId)
                .create()
        }
        // A callback is added each time this method runs, whether the dialog was reused or newly
        // built.
        dialog!!.addCallback<BaseDialogFragment<*>>(object : DialogCallback() {
            override fun onButtonClick(
                dialogName: String,
                dialog: DialogInterface,
                i: Int
            ) {
                super.onButtonClick(dialogName, dialog, i)
                // Only the positive button leads to an export; other buttons get just the
                // superclass handling.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    // On Q and later the permission check is skipped and the export runs directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !this@AboutActivity.hasAllPermissions(
                            WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        this@AboutActivity.requestPermission(
                            WRITE_EXTERNAL_STORAGE,
                            getString(
                                AboutStringRes.footerStringId
                            )
                        ) {
                            // Denial does nothing, so no export takes place in that case.
                            onDenied { }
                            onGranted { getViewModel().stopRemote() }
                        }

                    } else {
                        getViewModel().stopRemote()
                    }
                }
            }

            override fun onMultiChoiceClick(dialogName: String, which: Int, isChecked: Boolean) {
                super.onMultiChoiceClick(dialogName, which, isChecked)
            }
        })
        dialog.show(supportFragmentManager)
    }

    companion object {
        /**
         * Called by the label's click listener and opens the dialog on the given activity.
         */
        fun onButtonClick(fragment: AboutActivity, view: View) {
            fragment.showRepeatDialog()
        }
    }

}
