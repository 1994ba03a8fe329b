package app.factory

import com.mi.research.project.http.bean.Project

/**
 * Adapter list item model; [type] selects the item layout
 */
open class TypedProject : Project() {
    /**
     * Only 0 and 1 are mapped to a layout in ProjectListViewModel; any other value gets no layout.
     */
    var type = 0

    companion object EMPTY
}
