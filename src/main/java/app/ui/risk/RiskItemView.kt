/*
 * Shows one injury-risk entry: a level badge, a numbered risk-type line and a suggestion line.
 * Integer codes from a RiskTypeItem are turned into localized text through two lookup maps, which
 * are filled once per view instance. bindRisk is the only entry point and can be called again to
 * rebind the same view.
 */
package app.ui.risk

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.RiskItemBinding
import app.process.getString2
import app.res.R
import app.util2.DimenUtils
import com.mi.fitness.data.export.data.item.RiskTypeItem
import app.view.getDrawable

class RiskItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned in the init block below; bindRisk writes only to levelText, typeText and
     * suggestionText.
     */
    private val binding: RiskItemBinding

    init {
        // Passing true attaches the inflated views as children of this layout, so no separate
        // addView is needed.
        binding = RiskItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Risk-type codes 1 through 21 map to strings that are resolved once at construction. A code
     * outside that range has no entry here.
     */
    private val riskTypeLabels: Map<Int, String> = mapOf(
        1 to getString2(R.string.risk_type_1),
        2 to getString2(R.string.risk_type_2),
        3 to getString2(R.string.risk_type_3),
        4 to getString2(R.string.risk_type_4),
        5 to getString2(R.string.risk_type_5),
        6 to getString2(R.string.risk_type_6),
        7 to getString2(R.string.risk_type_7),
        8 to getString2(R.string.risk_type_8),
        9 to getString2(R.string.risk_type_9),
        10 to getString2(R.string.risk_type_10),
        11 to getString2(R.string.risk_type_11),
        12 to getString2(R.string.risk_type_12),
        13 to getString2(R.string.risk_type_13),
        14 to getString2(R.string.risk_type_14),
        15 to getString2(R.string.risk_type_15),
        16 to getString2(R.string.risk_type_16),
        17 to getString2(R.string.risk_type_17),
        18 to getString2(R.string.risk_type_18),
        19 to getString2(R.string.risk_type_19),
        20 to getString2(R.string.risk_type_20),
        21 to getString2(R.string.risk_type_21)
    )

    /**
     * Suggestion codes run from 0 through 24, unlike risk types, which start at 1.
     */
    private val riskSuggestionLabels = mapOf(
        0 to getString2(R.string.risk_suggestion_0),
        1 to getString2(R.string.risk_suggestion_1),
        2 to getString2(R.string.risk_suggestion_2),
        3 to getString2(R.string.risk_suggestion_3),
        4 to getString2(R.string.risk_suggestion_4),
        5 to getString2(R.string.risk_suggestion_5),
        6 to getString2(R.string.risk_suggestion_6),
        7 to getString2(R.string.risk_suggestion_7),
        8 to getString2(R.string.risk_suggestion_8),
        9 to getString2(R.string.risk_suggestion_9),
        10 to getString2(R.string.risk_suggestion_10),
        11 to getString2(R.string.risk_suggestion_11),
        12 to getString2(R.string.risk_suggestion_12),
        13 to getString2(R.string.risk_suggestion_13),
        14 to getString2(R.string.risk_suggestion_14),
        15 to getString2(R.string.risk_suggestion_15),
        16 to getString2(R.string.risk_suggestion_16),
        17 to getString2(R.string.risk_suggestion_17),
        18 to getString2(R.string.risk_suggestion_18),
        19 to getString2(R.string.risk_suggestion_19),
        20 to getString2(R.string.risk_suggestion_20),
        21 to getString2(R.string.risk_suggestion_21),
        22 to getString2(R.string.risk_suggestion_22),
        23 to getString2(R.string.risk_suggestion_23),
        24 to getString2(R.string.risk_suggestion_24)
    )

    /**
     * The lint warning is suppressed because typeText is built by string concatenation instead of
     * a formatted resource.
     */
    @SuppressLint("SetTextI18n")
    fun bindRisk(index: Int, riskTypeItem: RiskTypeItem) {

        // Levels 0 to 3 each set the badge text, text color and background drawable together, so
        // the three always match.
        when (riskTypeItem.riskLevel) {
            0 -> {
                binding.levelText.text = context.getString(R.string.risk_level_0)
                binding.levelText.setTextColor(DimenUtils.getColor(R.color.risk_level_0_color))
                binding.levelText.background =
                    this.getDrawable(R.drawable.bg_risk_level_0)
            }

            1 -> {
                binding.levelText.text = context.getString(R.string.risk_level_1)
                binding.levelText.setTextColor(DimenUtils.getColor(R.color.risk_level_1_color))
                binding.levelText.background =
                    this.getDrawable(R.drawable.bg_risk_level_1)

            }

            2 -> {
                binding.levelText.text = context.getString(R.string.risk_level_2)
                binding.levelText.setTextColor(DimenUtils.getColor(R.color.risk_level_2_color))
                binding.levelText.background =
                    this.getDrawable(R.drawable.bg_risk_level_2)
            }

            3 -> {
                binding.levelText.text = context.getString(R.string.risk_level_3)
                binding.levelText.setTextColor(DimenUtils.getColor(R.color.risk_level_3_color))
                binding.levelText.background =
                    this.getDrawable(R.drawable.bg_risk_level_3)
            }


            else -> {
                // Any other level, for example -1 or 4, reuses level 0's text, color and
                // background.
                binding.levelText.text = context.getString(R.string.risk_level_0)
                binding.levelText.setTextColor(DimenUtils.getColor(R.color.risk_level_0_color))
                binding.levelText.background =
                    this.getDrawable(R.drawable.bg_risk_level_0)
            }
        }

        // index is zero-based and shown one-based: index 0 with riskType 3 gives "1." followed by
        // the risk_type_3 string. An unknown type gives just "1.", and a null riskType throws at
        // the !! operator.
        binding.typeText.text = "${index + 1}.${getRiskTypeText(riskTypeItem.riskType!!)}"
        // A null riskSuggestion throws here as well; an unmapped code leaves the text empty.
        binding.suggestionText.text = getRiskSuggestionText(riskTypeItem.riskSuggestion!!)
    }

    private fun getRiskSuggestionText(riskSuggestion: Int): String {
        // Returns an empty string for codes with no entry, so the text view is cleared and no
        // exception is thrown.
        return riskSuggestionLabels[riskSuggestion] ?: ""
    }


    private fun getRiskTypeText(riskType: Int): String {
        // Same lookup as for suggestions: codes missing from riskTypeLabels give an empty string.
        return riskTypeLabels[riskType] ?: ""
    }
}
