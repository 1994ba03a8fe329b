/*
 * Declares a view model bound to SleepPageHost that restores no state.
 */
package com.mi.zenvetor.sleep

import android.os.Bundle
import com.xiaomi.fitness.baseui.BaseViewModel
import app.sleep.SleepPageHost

class MainViewModel : BaseViewModel<SleepPageHost>() {

    @Override
    override fun onRestoreState(bundle: Bundle?) {

    }
}
