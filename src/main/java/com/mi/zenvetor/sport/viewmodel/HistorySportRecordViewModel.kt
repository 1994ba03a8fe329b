/*
 * View model holding an isLoading LiveData that starts as false; restoring state is left entirely
 * to the base class.
 */
package com.mi.zenvetor.sport.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.xiaomi.fitness.baseui.BaseViewModel
import app.factory.ProjectListViewModel

class HistorySportRecordViewModel : BaseViewModel<ProjectListViewModel>() {

    val isLoading = MutableLiveData(false)

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)

    }
}
