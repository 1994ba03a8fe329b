/*
 * Fits the month-grouped expandable records screen to blood pressure by fixing the view model,
 * record item and aggregated item types, and by supplying a BloodPressureAdapter.
 */
package bloodpressure.records

import android.os.Bundle
import android.view.View
import app.bloodpressure.BloodPressureAdapter
import app.expandable.GroupTime
import app.expandable.MonthAdapter
import app.expandable.BaseMonthExpandableAllRecordsFragment
import app.expandable.applyLoadState
import com.mi.fitness.data.export.data.aggregation.BloodPressureItem
import com.mi.zenvetor.bloodpressure.bean.BloodpressureRecordItem
import com.mi.zenvetor.bloodpressure.settings.BloodPressureRecordsViewModel

class BloodPressureRecordsFragment :
    BaseMonthExpandableAllRecordsFragment<BloodPressureRecordsViewModel, BloodpressureRecordItem, BloodPressureItem>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the base class finishes its own view setup first.
        applyLoadState(this, true)
    }

    override fun createAdapter(): MonthAdapter<BloodpressureRecordItem, BloodPressureItem> = BloodPressureAdapter()

    /**
     * Tapping a month group does nothing here, because the override body is empty.
     */
    override fun onDataItemClick(data: GroupTime) {

    }
}
