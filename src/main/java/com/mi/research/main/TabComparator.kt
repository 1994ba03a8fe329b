/*
 * Orders main tabs by ascending index so they are added in that order.
 */
package com.mi.research.main

import app.about.binding.MainTab
import java.util.Comparator

internal class TabComparator : Comparator<MainTab> {
    override fun compare(o1: MainTab, o2: MainTab): Int {
        return compareValues(o1.index, o2.index)
    }
}
