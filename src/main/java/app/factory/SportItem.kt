/*
 * A TypedProject list item identified only by projId: equals, hashCode and toString use that one
 * field, ignoring type.
 */
package app.factory

class SportItem : TypedProject() {
    var projId: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportItem) return false

        return projId == other.projId
    }

    override fun hashCode(): Int {
        return projId
    }

    override fun toString(): String {
        return "SportItem(projId=$projId)"
    }
}
