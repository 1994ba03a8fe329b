/*
 * Base view model that holds a lateinit model of type M and does nothing when restoring saved
 * state.
 */
package com.xiaomi.fitness.baseui

import android.os.Bundle
import app.health.ConfigHolder

abstract class BaseViewModel<M : ConfigHolder> : AbsViewModel() {
    val tag: String = "BaseViewModel"
    lateinit var mModel: M

    override fun onRestoreState(savedInstanceState: Bundle?) {}

}
