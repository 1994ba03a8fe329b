/*
 * Contract for supplying component registration tables: delegates and event tasks keyed by string,
 * and init callback lists grouped by integer key, nested one level deeper for background
 * initialization.
 */
package com.xiaomi.fitness.component

import androidx.annotation.Keep
import component.ComponentBase
import component.NavigationCallbacks

@Keep
interface ComponentConfiguration {

    fun createAppComponentDelegates(): Map<String, ComponentBase<*>>

    fun createOnEventTaskMap(): Map<String, NavigationCallbacks>

    fun createMainComponentInitMap(): Map<Int, List<NavigationCallbacks>>
    fun createBackgroundComponentInitMap(): Map<Int, Map<Int, List<NavigationCallbacks>>>

}
