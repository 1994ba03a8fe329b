package binding2

/**
 * Binds one item, at the given position, into the supplied binding.
 */
interface ItemBinder<T> {

    fun bindItem(itemBinding: BloodPressureRecordDao<T>, position: Int, item: T)

}
