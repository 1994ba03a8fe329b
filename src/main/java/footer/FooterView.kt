/*
 * A footer view that inflates its own layout, finds the state TextView and centers it in the
 * parent with a ConstraintSet. Callers pass a FooterState to updateState, which picks a
 * DialogTheme text resource and routes it through showState to one of the setters. Each setter
 * writes that resource into stateView. The constructor must inflate the layout before
 * findViewById, or stateView would not be found.
 */
package footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.log.AppLogger

import res.DialogTheme
import res.PickerViewIds
import res.UiResourceIds

class FooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    val stateView: TextView

    init {
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(UiResourceIds.footerLayout, this, true)

        val constraintViewId = PickerViewIds.mStateView
        stateView = findViewById(constraintViewId)

        // clone copies the constraints the inflated children already have, so only the state
        // view's centering changes when applyTo writes them back; 0 in the centering calls is the
        // parent id.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.centerHorizontally(constraintViewId, 0)
        constraintSet.centerVertically(constraintViewId, 0)
        constraintSet.applyTo(this)
    }

    /**
     * For example, FAIL selects DialogTheme.failText, which showState passes to setFailText.
     */
    fun updateState(status: FooterState) {
        AppLogger.logDebug("FooterView", "updateState: $status")
        when (status) {
            FooterState.LOADING -> {
                AppLogger.logDebug("FooterView", "STATE_LOADING: ")
                showState(status, DialogTheme.loadingText)
            }

            FooterState.FAIL -> {
                showState(status, DialogTheme.failText)
            }

            FooterState.MORE -> showState(status, DialogTheme.moreText)
            FooterState.DONE -> showState(status, DialogTheme.doneText)
            else -> Unit
        }
    }

    /**
     * LOADING and FAIL use i; MORE and DONE call their setters with no argument, so those setters
     * use their default DialogTheme resources.
     */
    fun showState(status: FooterState, i: Int) {
        when (status) {
            FooterState.LOADING -> this.setLoadingText(i)
            FooterState.FAIL -> this.setFailText(i)
            FooterState.MORE -> this.setMoreText()
            FooterState.DONE -> this.setDoneText()
            else -> Unit
        }
    }

    fun setMoreText(i: Int = DialogTheme.moreText) {
        stateView.setText(i)
    }

    fun setFailText(textResId: Int) {
        stateView.setText(textResId)
    }

    fun setLoadingText(textResId: Int) {
        stateView.setText(textResId)
    }

    fun setDoneText(textResId: Int = DialogTheme.doneText) {
        stateView.setText(textResId)
    }
}
