/*
 * Supplies the list's item binding, choosing a binding variable and row layout from each
 * TypedProject's type. A type other than 0 or 1 sets nothing on itemBinding.
 */
package app.factory

import app.health.ConfigHolder
import app.res.R
import app.res.SpacingOffsets
import binding2.ItemBinder
import binding2.ItemBinding

class ProjectListViewModel : ConfigHolder() {

    val items = ItemBinding.of(ItemBinder<TypedProject> { itemBinding, position, item ->
        when (item.type) {
            0 ->
                itemBinding.set(SpacingOffsets.secondOffset, R.layout.item_project_type_zero)
            1 ->
                itemBinding.set(SpacingOffsets.thirdOffset, R.layout.item_project_type_one)
        }
    })
}
