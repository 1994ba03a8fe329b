/*
 * Pairs one grouped data record with its group header state; setItem returns the same wrapper for
 * chaining.
 */
package app.expandable

/**
 * 包裹原始数据和HeaderInfo数据
 */
class ExpandableItem<T : GroupTime> {
    // header，分组标签，包含分组中的一些状态数据
    var status: HeaderInfo? = null

    // 原始数据
    var item: T? = null
        private set

    /**
     * 加上这个相当于Builder设计模式
     */
    fun setItem(item: T): ExpandableItem<T> {
        this.item = item
        return this
    }
}
