/*
 * Card view that inflates its advice layout into itself during construction, attaching it as a
 * child. initViews runs from the init block, after the binding property has been assigned, because
 * initialisers run in declaration order.
 */
package com.mi.zenvetor.sport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.SportRiskAdviceCardBinding

class SportRiskAdviceCardView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context,
    attrs
) {
    val binding = SportRiskAdviceCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    fun initViews() {

    }
}
