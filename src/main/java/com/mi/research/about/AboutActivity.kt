package com.mi.research.about

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.DialogInterface
import android.os.Build
import android.view.View
import app.about.inject.AboutStringRes
import app.about.inject.AboutStyleRes
import app.about.inject.HiltAboutActivity
import app.binding.ItemTextBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.xiaomi.fitness.baseui.dialog.CommonDialog
import common.hasAllPermissions
import common.permission
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import timepicker.DialogParams

/**
 * ARouter opens this activity by this path, so renaming it breaks navigation to this screen.
 */
@Route(path = "/about/activity/content")
class AboutActivity : HiltAboutActivity<AboutViewModel, ItemTextBinding>() {

    override fun getCount(): Int {
        return AboutStyleRes.styleId
    }

    override fun ItemTextBinding.onBindingCreated() {
        // Tapping the label opens the repeat dialog.
        label.setOnClickListener { onButtonClick(this@AboutActivity, it) }
    }

    override val layoutId = -1

    fun showRepeatDialog() {
        // Reuses a dialog the fragment manager already holds under this tag instead of building
        // another one.
        var dialog = supportFragmentManager.findFragmentByTag("repeat") as BaseDialogFragment?
        if (dialog == null) {
            dialog = BaseDialogFragment.CommonDialogBuilder("repeat")
                .setMessageProvider(
                    DialogParams.FormattedText(
                        AboutStringRes.titleStringId,
                        viewModel.sessionId
                    )
                )
                .setPositiveButtonRes(AboutStringRes.summaryStringId)
                .setNegativeButtonRes(AboutStringRes.subtitleStringId)
                .create()
        }
        // The cast requires the dialog to be a CommonDialog, or a ClassCastException is thrown
        // here.
        dialog!!.addCallback(object : DialogCallback() {
            override fun onButtonClick(
                dialogName: String,
                dialog: DialogInterface,
                i: Int
            ) {
                super.onButtonClick(dialogName, dialog, i)
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    // Below Android Q the storage permission must be granted first. From Q on,
                    // stopRemote runs directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasAllPermissions(
                            this@AboutActivity,
                            WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        permission(
                            this@AboutActivity,
                            WRITE_EXTERNAL_STORAGE,
                            getString(
                                AboutStringRes.footerStringId
                            )
                        ) {
                            // On denial nothing happens, so logs are neither flushed nor exported.
                            setDenied { }
                            setGranted { viewModel.stopRemote() }
                        }

                    } else {
                        viewModel.stopRemote()
                    }
                }
            }

            override fun onMultiChoiceClick(dialogName: String, which: Int, isChecked: Boolean) {
                super.onMultiChoiceClick(dialogName, which, isChecked)
            }
        }) as CommonDialog<*>
        dialog.show(supportFragmentManager)
    }

    companion object {
        fun onButtonClick(fragment: AboutActivity, view: View) {
            fragment.showRepeatDialog()
        }
    }

}
