/*
 * Exposes a HeartHealthDao service, looked up through getService the first time repository is read
 * and then cached by the lazy delegate.
 */
package com.mi.sleep_research.viewmodel

import android.os.Bundle
import com.zenvetor.fitness.BasicDataViewModel
import healthdata.query.HeartHealthDao

class ChartBarViewModel : BasicDataViewModel() {
    companion object
    val repository: HeartHealthDao by lazy {
        getService(HeartHealthDao::class.java)
    }
    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)

    }
}
