/*
 * Shows research settings with two entries: how many days to keep trashed data, and stopping the
 * research. The keep-days dialog is a number picker over a string array. Scrolling only records
 * the pick in pickedDaysValue; OK copies it into keepDaysValue and rewrites the card's
 * description, while Cancel leaves it untouched. The stop dialog uses a custom layout whose
 * confirm button requests the privacy result and checks the project join state. On success it
 * clears preferences, refreshes the user profile and exits the app.
 */
package com.mi.research.mine.activity

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import app.base2.BaseActivity
import app.instance.getInstance
import app.log.AppLogger
import app.mine2.MinePreferences
import app.privacy.PrivacyComplianceImpl
import app.userprofile2.UserProfileSource
import com.xiaomi.fitness.baseui.widget.NumberPickerView
import com.xiaomi.fitness.widget.view.CardStyleSetView
import lifecycle.AppManager
import mineres.R
import miuix.appcompat.app.AlertDialog
import project.join.ProjectJoinManager

class SettingActivity : BaseActivity() {

    /**
     * Card whose description shows keepDaysValue followed by the day suffix string.
     */
    private lateinit var keepDays: CardStyleSetView
    private lateinit var stopResearchView: CardStyleSetView
    /**
     * Shown as the description until OK confirms another pick.
     */
    private var keepDaysValue: String = "30"
    /**
     * Pick from the picker that is not yet confirmed; it is reset to keepDaysValue each time the
     * dialog opens.
     */
    private var pickedDaysValue: String = keepDaysValue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActionBarTitle(getString(R.string.research_about))
        setActionBarExpandState(1)
        setActionBarResizable(false)
        keepDays = findViewById(R.id.keepDays)
        stopResearchView = findViewById(R.id.StopResearch)
        // The first description uses the default "30", so the card shows it before any dialog is
        // opened.
        keepDays.setDes("$keepDaysValue${getString(R.string.research_trash_day_description)}")
        val activity = this
        activity?.let{
            it.findViewById<CardStyleSetView>(R.id.keepDays).setOnClickListener {
                activity.showKeepDaysDialog()
            }
            it.findViewById<CardStyleSetView>(R.id.StopResearch).setOnClickListener {
                activity.showStopResearchDialog()
            }
        }
    }

    private fun showKeepDaysDialog() {
        val root = layoutInflater.inflate(R.layout.dialog_keep_days, null)
        val numberPickerView = root.findViewById<NumberPickerView>(R.id.number_picker)
        val displayedValues = resources.getStringArray(R.array.mine_keep_days)
        numberPickerView.setDisplayedValues(displayedValues)
        numberPickerView.setMinAndMaxIndex(0, displayedValues.size - 1)
        // indexOf returns -1 when keepDaysValue is not one of the array entries, so the starting
        // index depends on "30" and every later pick coming from this same array.
        numberPickerView.value = displayedValues.indexOf(keepDaysValue)
        // Resetting here drops a pick left over from a cancelled dialog. For example: scroll to
        // another entry, press Cancel, reopen and press OK without scrolling, and keepDaysValue
        // stays as it was.
        pickedDaysValue = keepDaysValue
        // When the dialog opens, the description shows the current keepDaysValue, the value last
        // confirmed.
        keepDays.setDes("$keepDaysValue${getString(R.string.research_trash_day_description)}")
        val activity = this
        val builder = AlertDialog.Builder(this)
        numberPickerView.setOnValueChangedListener { picker, oldVal, newVal ->
            onKeepDaysChanged(activity, displayedValues, picker, oldVal, newVal)

        }
        builder.setView(root)
            .setPositiveButton( getString(R.string.button_ok)) { dialog, _ -> onKeepDaysConfirm(activity, dialog, true) }
            .setNegativeButton( getString(R.string.cancel)) { dialog, _ -> onDialogCancel(dialog, false) }
            .show()
    }

    /**
     * Confirm dismisses first and then starts the same exit sequence as the About screen, but
     * without its network check, and it reaches the profile source through getInstance rather than
     * a field. Cancel only dismisses.
     */
    private fun showStopResearchDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_remove_research, null)
        val btnView = dialogView.findViewById<Button>(R.id.btn_view)
        val btnConfirm = dialogView.findViewById<Button>(R.id.btn_confirm)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)

        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()

        btnView.setOnClickListener { }
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            PrivacyComplianceImpl(this).requestPrivacyResult {
                // On error the toast is posted with runOnUiThread so it is shown on the main
                // thread.
                ProjectJoinManager.getInstanceLazy().checkProjectJoinState(success = {
                    MinePreferences.clearPrefs(null)
                    UserProfileSource.getInstance().refresh()
                    AppManager.getInstance().exitApp()
                }, error = {
                    AppLogger.logVerbose("SettingActivity", "stop research fail , e:$it")
                    runOnUiThread { Toast.makeText(this@SettingActivity, R.string.network_error, Toast.LENGTH_SHORT).show() }
                })
            }
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
    }


    override fun getCount(): Int {
        return R.layout.activity_setting
    }

    /**
     * newVal is an index into days, the same array given to the picker as its displayed values.
     */
    private fun onKeepDaysChanged(activity: SettingActivity, days: Array<String>, picker: NumberPickerView, oldVal: Int, newVal: Int) {
        // Held on every scroll; only OK makes it the current value.
        activity.pickedDaysValue = days[newVal]
    }

    /**
     * Copies the held pick into keepDaysValue; the chosen value is kept only in this field, so
     * each new activity instance starts again at "30".
     */
    private fun onKeepDaysConfirm(activity: SettingActivity, dialog: DialogInterface, confirmed: Boolean) {
        activity.run {
            keepDaysValue = pickedDaysValue
            // Confirming refreshes the description from keepDaysValue, e.g. "30" followed by the
            // day suffix string.
            keepDays.setDes("$keepDaysValue${getString(R.string.research_trash_day_description)}")
        }
    }

    /**
     * Cancel path: it only dismisses, so keepDaysValue and the card text stay unchanged.
     */
    private fun onDialogCancel(dialog: DialogInterface, confirmed: Boolean) {
        dialog.dismiss()
    }

    companion object
}
