package com.mi.zenvetor.bloodpressure.activity

import android.os.Bundle
import app.bloodpressure.ui.DynamicBloodPressureRecordFragment
import app.calibrate.CalibrateBaseActivity
import res.LayoutRes
import res.ViewIds

class DynamicBloodpressureRecordActivity : CalibrateBaseActivity() {

    override fun getLayoutId() = LayoutRes.recordActivityLayout

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The title is cleared and the action bar made non-collapsible before the record fragment
        // is placed in the container.
        setActionBarSecondaryTitle("")
        setActionBarTitleRes(0)
        setActionBarCollapsible(false)
        supportFragmentManager.beginTransaction().b(
            ViewIds.fragmentContainer,
            DynamicBloodPressureRecordFragment()
        ).h()
    }

}
