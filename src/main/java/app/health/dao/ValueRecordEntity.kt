/*
 * Gives record entities a stored value column. value is lateinit, so reading it before a bind or
 * setValueText throws.
 */
package app.health.dao

import androidx.room.ColumnInfo
import androidx.room.Ignore

sealed class ValueRecordEntity : BaseRecordEntity() {

    @ColumnInfo(name = "value")
    override lateinit var value: String

    @Ignore
    fun getValueText(): String {
        return value
    }

    @Ignore
    fun setValueText(text: String) {
        this.value = text
    }
}
