/*
 * Lists dynamic blood pressure records through a month-grouped expandable adapter supplied to the
 * base class. Clicks on a group entry do nothing. After the base class creates the view,
 * applyLoadState is called with this fragment and true.
 */
package app.bloodpressure.ui

import android.os.Bundle
import android.view.View
import app.bloodpressure.BloodPressureExpandableAdapter
import app.expandable.GroupTime
import app.expandable.MonthAdapter
import app.expandable.applyLoadState
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import com.mi.zenvetor.bloodpressure.bean.DynamicBloodpressureRecordItem
import com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureRecordViewModel

class DynamicBloodPressureRecordFragment :
    BaseBasicDataFragment<DynamicBloodpressureRecordViewModel, DynamicBloodpressureRecordItem, DynamicBloodPressureItem>() {

    override fun createAdapter(): MonthAdapter<DynamicBloodpressureRecordItem, DynamicBloodPressureItem> {
        return BloodPressureExpandableAdapter()
    }

    override fun onDataItemClick(data: GroupTime) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyLoadState(this, true)
    }

}
