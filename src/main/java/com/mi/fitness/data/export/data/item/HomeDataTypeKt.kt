/*
 * Answers three yes/no questions identically for every HomeDataType: false, true, false.
 */
@file:JvmName("HomeDataTypeKt")

package com.mi.fitness.data.export.data.item

// 当映射到fitness入库类型时，应该标记是否需要删除
fun HomeDataType.canDeleteData(): Boolean {
    return false
}

fun HomeDataType.needSaveDailyReport(): Boolean {
    return true
}

fun HomeDataType.needCareSid(): Boolean {
    return false
}
