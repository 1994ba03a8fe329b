/*
 * Hosts DynamicBloodPressureRecordFragment in an activity whose component comes from Hilt's
 * ActivityComponentManager. onCreate injects itself, sets up the action bar, and adds the fragment
 * only on a fresh start.
 */
package com.mi.zenvetor.bloodpressure.activity

import android.os.Bundle
import app.bloodpressure.ui.DynamicBloodPressureRecordFragment
import app.base2.BaseActivity
import app.calibrate.CalibrateInjector
import component.ComponentOwner
import dagger.hilt.android.internal.managers.ActivityComponentManager
import res.LayoutRes
import res.ViewIds

class DynamicBloodpressureRecordActivity : BaseActivity(), ComponentOwner {

    /**
     * The activity component the record fragment builds its own from.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getCount() = LayoutRes.recordActivityLayout

    override fun onCreate(bundle: Bundle?) {
        (generatedComponent() as CalibrateInjector).inject(this)
        super.onCreate(bundle)
        setActionBarSecondaryTitle("")
        setActionBarExpandState(0)
        setActionBarResizable(false)
        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would create a second copy.
        if (bundle == null) supportFragmentManager.beginTransaction().add(
            ViewIds.fragmentContainer,
            DynamicBloodPressureRecordFragment()
        ).commit()
    }

}
