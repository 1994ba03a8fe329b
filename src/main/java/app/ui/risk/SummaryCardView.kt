/*
 * A ConstraintLayout that inflates the SingleTextBinding layout into itself when constructed;
 * @JvmOverloads allows creation from code or from XML attributes.
 */
package app.ui.risk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.SingleTextBinding

class SummaryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding: SingleTextBinding

    init {
        binding = SingleTextBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    private fun init() {
    }


}
