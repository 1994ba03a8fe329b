package app.expandable

/**
 * @param expandStatus 是否展开
 * @param showArrow 是否显示展开图标
 */
class HeaderInfo(
    expandStatus: Boolean,
    val headerTimeMillis: Long,
    val headerFormat: String,
    val showArrow: Boolean
) {
    // 标记是否展开
    var isExpanded: Boolean = expandStatus
}
