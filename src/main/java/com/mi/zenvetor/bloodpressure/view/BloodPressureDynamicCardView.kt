/*
 * Shows one blood pressure schedule card. bindSchedule always sets the unit and status labels for
 * the chosen CardType. Only when a DynamicScheduleItem is given does it also fill pressure and
 * pulse, with missing or non-positive numbers shown as "--".
 */
package com.mi.zenvetor.bloodpressure.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ItemBloodPressureBinding
import res.StringRes
import com.mi.fitness.data.export.data.item.DynamicScheduleItem

internal class BloodPressureDynamicCardView : ConstraintLayout {

    private val binding: ItemBloodPressureBinding =
        ItemBloodPressureBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun bindSchedule(point: DynamicScheduleItem?, cardType: CardType) {
        when (cardType) {
            CardType.RESULT_TYPE -> {
                binding.unitText.text = context.getString(StringRes.measure_result)
                binding.statusText.text = context.getString(StringRes.result)
            }
            CardType.AWAKE_TYPE -> {
                binding.unitText.text = context.getString(StringRes.bs_daytime)
                binding.statusText.text = context.getString(StringRes.daytime)
            }
            CardType.SLEEP_TYPE -> {
                binding.unitText.text = context.getString(StringRes.bs_nighttime)
                binding.statusText.text = context.getString(StringRes.nighttime)
            }
        }
        // A null point leaves the previous pressure and pulse texts on screen; only the labels
        // change.
        point?.let {
            val highPressure = it.scheduleHighPressure
            val lowPressure = it.scheduleLowPressure
            // The text reads high/low, so a missing low value gives something like "120/--".
            binding.titleText.text = String.format(
                "%s/%s",
                formatValue(highPressure),
                formatValue(lowPressure)
            )
            binding.valueText.text = formatValue(point.schedulePlus)
        }
    }

    private fun formatValue(value: Int?): String {
        // Null, zero and negative values all show "--", so 0 is never displayed as a reading.
        return if (value == null || value <= 0) "--" else value.toString()
    }

    enum class CardType {
        RESULT_TYPE,
        AWAKE_TYPE,
        SLEEP_TYPE
    }

}
