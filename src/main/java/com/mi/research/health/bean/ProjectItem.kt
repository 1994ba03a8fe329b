/*
 * Extends Project with a fixed type code taken from the constants below, plus an optional mutable
 * project id that defaults to null.
 */
package com.mi.research.health.bean

import com.mi.research.project.http.bean.Project

open class ProjectItem(val type: Int, var itemProjectId: Int? = null) : Project() {
    companion object{
        /**
         * The codes run from 0 to 6 and are all distinct, so a type value matches at most one of
         * them.
         */
        const val TYPE_DEFAULT = 0
        const val TYPE_DAILY_SLEEP = 1
        const val TYPE_AMBULATORY_BLOOD_PRESSURE = 2
        const val TYPE_DYNAMIC_BLOOD_PRESSURE = 3
        const val TYPE_HEART_RATE = 4
        const val TYPE_SPORT_PRESSURE = 5
        const val TYPE_SLEEP_RESEARCH = 6
    }
}
