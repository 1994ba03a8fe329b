/*
 * Runs a two-step calibration intro screen. onViewCreated first sets up the action bar, then wires
 * the button. The click handler reads the button's own label to decide which step it is on. The
 * first press swaps the label to the next-step text, fills the five action tips and hides the six
 * plain tips. A press while the next-step label shows opens a confirmation dialog: confirming
 * launches the calibration guide activity and then finishes this one, and declining only dismisses
 * the dialog.
 */
package app.calibrate

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.base2.BaseFragment
import bloodpressure.LayoutRes
import bloodpressure.StringRes
import bloodpressure.ViewIds
import com.mi.zenvetor.bloodpressure.activity.UnsensibleBloodpressureCalibrationGuideActivity
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import timepicker.DialogParams
import app.view.setVisible

class CalibrateFragment : BaseFragment(LayoutRes.fragmentCalibrate) {
  @Suppress("UNUSED_PARAMETER")
  private fun onCalibrateButtonClick(
    calibrateAction: Button,
    tipAction0: TextView?,
    tipAction1: TextView?,
    tipAction2: TextView?,
    tipAction3: TextView?,
    tipAction4: TextView?,
    tip0: TextView?,
    tip1: TextView?,
    tip2: TextView?,
    tip3: TextView?,
    tip4: TextView?,
    tip5: TextView?,
    view1: View
  ) {
    Log.i("BaseFragment", "initView: 开始校准按钮点击动作")
    // The step is stored nowhere except in the button text, so this comparison against the
    // resource strings decides the branch. If the label matches neither string, a press does
    // nothing.
    if (getString(StringRes.calibrateStart) == calibrateAction.text) {
        calibrateAction.text = getString(StringRes.calibrateNext)
        tipAction0?.text = getString(StringRes.calibrateTipAction0)
        tipAction1?.text = getString(StringRes.calibrateTipAction1)
        tipAction2?.text = getString(StringRes.calibrateTipAction2)
        tipAction3?.text = getString(StringRes.calibrateTipAction3)
        tipAction4?.text = getString(StringRes.calibrateTipAction4)
        tip0?.setVisible(false)
        tip1?.setVisible(false)
        tip2?.setVisible(false)
        tip3?.setVisible(false)
        tip4?.setVisible(false)
        tip5?.setVisible(false)
      } else if (getString(StringRes.calibrateNext) == calibrateAction.text) {
        startCalibration()
      }
  }

  private fun startCalibration() {
    // Back press, cancel and outside touches are all disabled, so the dialog closes only through
    // its positive or negative button.
    val dialog =
      BaseDialogFragment.Builder("begin_calibrate")
        .setTitleProvider(DialogParams.FormattedText(StringRes.calibrateDialogTitle))
        .setMessageProvider(DialogParams.FormattedText(StringRes.calibrateDialogMessage))
        .setPositiveButtonRes(StringRes.calibrateDialogPositive)
        .setNegativeButtonRes(StringRes.calibrateDialogNegative)
        .setBackDismissible(false)
        .setCancelable(false)
          .setCanceledOnTouchOutside2(false)
        .create()
    dialog.addCallback<BaseDialogFragment<*>>(object : DialogCallback() {
      override fun onButtonClick(id: String?, view: DialogInterface?, clickType: Int) {
        when (clickType) {
          DialogInterface.BUTTON_POSITIVE -> {
            // requireActivity throws if the fragment is no longer attached when the dialog button
            // is tapped.
            this@CalibrateFragment.requireActivity()
              .startActivity(Intent(this@CalibrateFragment.requireActivity(), UnsensibleBloodpressureCalibrationGuideActivity::class.java))
            this@CalibrateFragment.finishActivity()
          }
          DialogInterface.BUTTON_NEGATIVE -> {
            dialog.dismiss()
          }
        }
      }
    })
    dialog.show(parentFragmentManager)

  }
  private fun setupHeader() {
    setActionBarTitle(getString(StringRes.calibrateTitle))
    setActionBarExpandState(0)
    setActionBarResizable(false)
  }
  /**
   * Lookups go through getView, so calling this before the view exists binds nothing. Only a
   * missing button stops the listener from being attached; missing tip views are simply passed on
   * as null.
   */
  private fun bindViews() {
    val view = view
    val calibrateAction: Button? = view?.findViewById(ViewIds.calibrateAction)
    val tipAction0: TextView? = view?.findViewById(ViewIds.tipAction0)
    val tipAction1: TextView? = view?.findViewById(ViewIds.tipAction1)
    val tipAction2: TextView? = view?.findViewById(ViewIds.tipAction2)
    val tipAction3: TextView? = view?.findViewById(ViewIds.tipAction3)
    val tipAction4: TextView? = view?.findViewById(ViewIds.tipAction4)
    val tip0: TextView? = view?.findViewById(ViewIds.tip0)
    val tip1: TextView? = view?.findViewById(ViewIds.tip1)
    val tip2: TextView? = view?.findViewById(ViewIds.tip2)
    val tip3: TextView? = view?.findViewById(ViewIds.tip3)
    val tip4: TextView? = view?.findViewById(ViewIds.tip4)
    val tip5: TextView? = view?.findViewById(ViewIds.tip5)
    calibrateAction?.setOnClickListener { view1 ->
      onCalibrateButtonClick(calibrateAction, tipAction0, tipAction1, tipAction2, tipAction3, tipAction4, tip0, tip1, tip2, tip3, tip4, tip5, view1) }
  }

  /**
   * setupHeader runs before bindViews. bindViews relies on getView, which already returns the
   * created view by the time onViewCreated runs.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupHeader()
    bindViews()
  }
}
