package com.xiaomi.fitness.baseui

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

abstract class AbsViewModel : ViewModel(), DefaultLifecycleObserver {
    /**
     * Does nothing by default; overrides must accept a null bundle.
     */
    open fun onRestoreState(savedInstanceState: Bundle?) {}

}
