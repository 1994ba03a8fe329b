/*
 * Hosts the blood pressure records list. On creation it records an exposure event, sets a flat,
 * non-resizable action bar with an empty secondary title, and puts BloodPressureRecordsFragment
 * into the fragment container.
 */
package com.mi.zenvetor.bloodpressure.settings

import android.os.Bundle
import app.base2.BaseActivity
import bloodpressure.records.BloodPressureRecordsFragment
import res.LayoutRes
import res.ViewIds
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack

class BloodPressureRecordsActivity : BaseActivity() {
    override fun getCount(): Int = LayoutRes.activityRecords

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Same exposure event as the settings screen, except that the last value names the records
        // page.
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean(
                "expose_v3",
                "1548.0.0.0.44123"
            ), "name", "subpage_settings_expose",
            "subpage_settings_expose",
            "pressure_records"
        )
        setActionBarSecondaryTitle("")
        setActionBarExpandState(0)
        setActionBarResizable(false)
        // The fragment is added only on a fresh start; a restored one is kept as it is.
        val fragmentManager = supportFragmentManager
        // A restored activity already holds its fragment, so adding another would stack a second
        // copy in the container.
        if (bundle == null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(ViewIds.fragmentContainer, BloodPressureRecordsFragment())
            transaction.commit()
        }
    }

    companion object
}
