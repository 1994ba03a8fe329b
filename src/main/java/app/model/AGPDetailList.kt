/*
 * Holds one AGP detail row, a type code plus top and bottom float series, with value equality over
 * all three fields.
 */
package app.model

class AGPDetailList {
    var typeValue: Int = 0
    lateinit var listValueTop: List<Float>
    lateinit var listValueBottom: List<Float>
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AGPDetailList) return false

        if (typeValue != other.typeValue) return false
        if (listValueTop != other.listValueTop) return false
        if (listValueBottom != other.listValueBottom) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31 to match equals; both lists are lateinit, so hashing or
     * comparing an instance before they are assigned throws.
     */
    override fun hashCode(): Int {
        return 31 * (31 * typeValue + listValueTop.hashCode()) + listValueBottom.hashCode()
    }


    override fun toString(): String {
        return "AGPDetailList(typeValue=" + typeValue + ", listValueTop=" + listValueTop + ", listValueBottom=" + listValueBottom + ")"
    }
}
