/*
 * Lists the supported devices the user wears. It reads a Product list and a model-to-label map
 * from intent extras, pairs them in buildDeviceMap, and hands the resulting map to
 * ProductListAdapter in a vertical list. buildDeviceMap must finish before the adapter is created,
 * because the adapter receives deviceMap itself.
 */
package com.mi.zenvetor.sleep

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.devicelist.ProductListAdapter
import miuix.recyclerview.widget.RecyclerView
import com.xiaomi.fitness.device.manager.bean.Product
import app.sleep.ColorRes
import app.sleep.LayoutIds
import sleep.StringRes
import app.sleep.ViewIds

class SupportedDevicesActivity : BaseActivity() {

    private var wearList: ArrayList<Product>? = null
    private var supportList: HashMap<String, String>? = null
    private val deviceMap: MutableMap<Product, String> = linkedMapOf()

    override fun getCount() = LayoutIds.supportedDevices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar()

        window.statusBarColor = getColor(ColorRes.primary)

        wearList = intent.getParcelableArrayListExtra<Product>("wear_list")
        val supportExtra = intent.getSerializableExtra("support_list")
        // The as? cast yields null when the extra is missing or has another type; buildDeviceMap
        // then adds nothing and the list shows empty.
        supportList = supportExtra as? HashMap<String, String>

        buildDeviceMap()

        val productList: RecyclerView = findViewById(ViewIds.devicesListRv)
        productList.adapter = ProductListAdapter(deviceMap)
        productList.layoutManager = LinearLayoutManager(this)
    }

    private fun initToolbar() {
        setActionBarSecondaryTitle(getString(StringRes.supportedDevices))
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(ColorRes.primary)
    }

    // Pairs the first worn device of each supported model with its label
    private fun buildDeviceMap() {
        // deviceMap keeps insertion order, so rows follow supportList's iteration order, which
        // HashMap does not define.
        supportList?.entries?.forEach {
            val first = wearList?.filter { info ->
                info.model == it.key
            }
            // Example: two worn products of model "x" with support entry "x" → "Band" give one
            // row, the first of the two, labelled "Band"; a model that no worn product has is
            // skipped.
            if (!first.isNullOrEmpty()) {
                deviceMap[first.first()] = it.value
            }
        }

    }

    companion object
}
