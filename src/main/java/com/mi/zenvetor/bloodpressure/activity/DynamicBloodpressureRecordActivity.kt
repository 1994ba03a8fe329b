package com.mi.zenvetor.bloodpressure.activity

import android.os.Bundle
import app.bloodpressure.ui.DynamicBloodPressureRecordFragment
import app.base2.BaseActivity
import res.LayoutRes
import res.ViewIds

class DynamicBloodpressureRecordActivity : BaseActivity() {

    override fun getCount() = LayoutRes.recordActivityLayout

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The title is cleared and the action bar made non-collapsible before the record fragment
        // is placed in the container.
        setActionBarSecondaryTitle("")
        setActionBarExpandState(0)
        setActionBarResizable(false)
        supportFragmentManager.beginTransaction().add(
            ViewIds.fragmentContainer,
            DynamicBloodPressureRecordFragment()
        ).commit()
    }

}
