package com.mi.sleep_research.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.sleep.adapter.DeviceListAdapter
import com.xiaomi.fitness.device.manager.bean.Product

class SupportedDevicesActivity : BaseActivity() {
    companion object {

    }
    private var wearList: List<Product>?= null
    private var supportList: HashMap<String, String>?=null
    /**
     * Filled by matchDevices before the adapter is built. The adapter receives this same map.
     */
    private var matchedDevices:MutableMap<Product,String> = mutableMapOf()

    /**
     * 初始化标题栏
     */
    private fun initTitle() {
        setActionBarSecondaryTitle(getString(belvavia.StringRes.supportedDevicesTitle))
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(belvavia.ChartColorRes.supportedToolbarColor)
    }

    /**
     * For each supported model, finds the wearable products with that model. If any match, the one
     * picked by first() is mapped to the display name. Models with no match are skipped, and a null
     * list on either side adds nothing.
     */
    private fun matchDevices() {

        supportList?.forEach { (model, name ) ->
            val matchedModels = wearList?.filter {  it.model == model }
            if (!matchedModels.isNullOrEmpty()) {
                matchedDevices[matchedModels.first()] = name
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle()
        window.statusBarColor = getColor(belvavia.ChartColorRes.supportedToolbarColor)
        // A missing extra leaves wearList null.
        wearList = intent.getParcelableArrayListExtra<Product>("wear_list")
        // A missing extra, or one that is not a HashMap, gives null, and the device list stays
        // empty.
        supportList = intent.getSerializableExtra("support_list") as? HashMap<String, String>
        matchDevices()
        val deviceListRv = findViewById<miuix.recyclerview.widget.RecyclerView>(belvavia.IdRes.devicesListRv)
        deviceListRv.adapter = DeviceListAdapter(matchedDevices)
        deviceListRv.layoutManager = LinearLayoutManager(this)

    }

    override fun getCount(): Int {
        return belvavia.LayoutRes.supportedDevicesLayout
    }

}
