/*
 * Carries sports injury risk and running ability scores that Gson reads and writes under
 * snake_case JSON names. The record timestamp property reads and writes the time field. Equality
 * and hashing use only the five constructor values.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

data class SportsInjuriesItem(
    @SerializedName("time")
    var time: Long,
    @SerializedName("risk_score")
    val riskScore: Int,
    @SerializedName("risk_level")
    val riskLevel: Int,
    @SerializedName("running_ability_score")
    val sportScore: Int,
    @SerializedName("running_ability_level")
    val sportLevel: Int,
) : DailyRecordItem() {

    /**
     * Gson sets this from risk_advises. It is declared outside the constructor, so two items that
     * differ only in their advice lists are equal and hash alike.
     */
    @SerializedName("risk_advises")
    var riskTypeList: List<RiskTypeItem>? = null

    // The record's timestamp is backed by the serialized "time" field.
    override var timestamp: Long
        get() = time
        set(value) {
            time = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportsInjuriesItem) return false
        if (time != other.time) return false
        if (riskScore != other.riskScore) return false
        if (riskLevel != other.riskLevel) return false
        if (sportScore != other.sportScore) return false
        if (sportLevel != other.sportLevel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + riskScore
        result = 31 * result + riskLevel
        result = 31 * result + sportScore
        result = 31 * result + sportLevel
        return result
    }

    override fun toString(): String {
        // The text form leaves out time and sportLevel, which equals still compares.
        return "SportsInjuriesItem（sportScore ${this.sportScore}  riskScore ${this.riskScore} riskLevel ${this.riskLevel} riskLevelList ${this.riskTypeList}）"
    }


}
