/*
 * Carries a risk type, a suggestion code and a risk level as nullable Ints mapped to snake_case
 * Gson keys; toString prints all three.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

data class RiskTypeItem(
    @SerializedName("risk_type")
    var riskType: Int?,
    // 不同风险水平的建议
    @SerializedName("risk_suggestion")
    var riskSuggestion: Int?,
    @SerializedName("risk_level")
    var riskLevel: Int?
) {

    override fun toString(): String {
        return "RiskTypeItem(riskType=$riskType, riskSuggestion=$riskSuggestion, riskLevel=$riskLevel)"
    }
}
