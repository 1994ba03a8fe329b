package binding2

/**
 * Which binding variable and item layout a list item is shown with; the binder chooses them for
 * each item.
 */
class ItemBinding<T> private constructor(private val binder: ItemBinder<T>) {

    var variableId: Int = 0
        private set

    var layoutRes: Int = 0
        private set

    fun set(variableId: Int, layoutRes: Int): ItemBinding<T> {
        this.variableId = variableId
        this.layoutRes = layoutRes
        return this
    }

    fun onItemBind(position: Int, item: T) {
        binder.bindItem(this, position, item)
    }

    companion object {
        @JvmStatic
        fun <T> of(binder: ItemBinder<T>): ItemBinding<T> = ItemBinding(binder)
    }
}
