/*
 * Source-only annotation whose companion constants give string keys for view scopes: home, hours,
 * days, report, weeks, months and statistic.
 */
package com.mi.fitness.data.export.data.annotation

@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.LOCAL_VARIABLE
)
/**
 * With SOURCE retention the annotation is not kept in compiled classes, so reflection cannot find
 * it.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ViewTag {

    companion object {
        const val HOME = "home"       // 首页数据
        const val HOUR = "hours"      // 小时
        const val DAY = "days"        // 天
        const val REPORT = "report"   // 报告
        const val WEEK = "weeks"      // 周
        const val MONTH = "months"    // 月
        const val STATISTIC = "statistic"     // 统计
    }
}
