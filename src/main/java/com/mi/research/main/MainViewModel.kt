/*
 * View model for the main screen; restoring saved state does nothing.
 */
package com.mi.research.main

import android.os.Bundle
import com.xiaomi.fitness.baseui.BaseViewModel
import app.main.MainModule

class MainViewModel : BaseViewModel<MainModule>() {
    override fun onRestoreState(savedState: Bundle?) {
    }
}
