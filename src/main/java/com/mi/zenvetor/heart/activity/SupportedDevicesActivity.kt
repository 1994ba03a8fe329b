/*
 * Lists the wear products whose model appears in a model-to-string map received through the
 * intent. onCreate reads the "wear_list" and "support_list" extras. buildDeviceMap pairs each
 * supported model with the first product of that model, and the resulting map goes to a
 * DeviceListAdapter.
 */
package com.mi.zenvetor.heart.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.grid.DeviceListAdapter
import com.xiaomi.fitness.device.manager.bean.Product
import heart.R
import miuix.recyclerview.widget.RecyclerView

class SupportedDevicesActivity : BaseActivity() {

    private var wearDevices: List<Product>? = null
    private var supportedModels: HashMap<String, String>? = null

    companion object;

    override fun getCount(): Int {
        return R.layout.activity_supported_devices
    }

    private fun initActionBar() {
        setActionBarSecondaryTitle(getString(R.string.ecg_supported_devices))
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(R.color.white)
    }

    /**
     * Keyed by Product, so two entries that resolve to the same product keep only the last one's
     * value.
     */
    private val groupedDevices = mutableMapOf<Product, String>()

    /**
     * If either extra is missing, the map stays empty and the list shows nothing; models with no
     * matching product are skipped.
     */
    private fun buildDeviceMap() {
        // product supported models
        supportedModels?.forEach { (model, mac) ->
            val devices = wearDevices?.filter { it.model == model }
            devices?.takeIf { it.isNotEmpty() }?.let {
                groupedDevices[it.first()] = mac
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initActionBar()

        window.statusBarColor = getColor(R.color.white)

        // product supported models
        wearDevices = intent.getParcelableArrayListExtra("wear_list")
        // An extra that is not a HashMap becomes null through the safe cast instead of throwing.
        supportedModels = intent.getSerializableExtra("support_list") as? HashMap<String, String>

        buildDeviceMap()

        findViewById<RecyclerView>(R.id.devicesListRv).apply {
            adapter = DeviceListAdapter(groupedDevices)
            layoutManager = LinearLayoutManager(this@SupportedDevicesActivity)
        }
    }

}
