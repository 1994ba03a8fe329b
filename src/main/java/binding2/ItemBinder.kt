/*
 * A single-method callback that binds one item at its position through an ItemBinding.
 */
package binding2

fun interface ItemBinder<T> {

    fun bindItem(itemBinding: ItemBinding<T>, position: Int, item: T)

}
