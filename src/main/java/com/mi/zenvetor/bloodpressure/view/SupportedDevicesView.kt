/*
 * Shows a footer card for the newest supported device model. When tapped, it logs a click event
 * and opens the supported devices screen. updateDevices stores the wear product list and a map
 * from moduleInfo to intro. It then fills the card from the product and device whose model equals
 * latestSupportModule, or hides the footer when devices is null or no product matches. The click
 * handler sends those two stored values, so a tap before updateDevices passes no list and an empty
 * map.
 */
package com.mi.zenvetor.bloodpressure.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.mi.zenvetor.bloodpressure.activity.SupportedDevicesActivity
import com.mi.research.project.http.bean.DeviceModelInfo
import app.databinding.BloodPressureItemBase
import app.bloodpressure.ui.DynamicBloodPressureFragment
import app.process.getApplication
import app.process.getStringArray2
import app.track.api.OneTrackApi
import app.track.api.getOneTrack
import app.track.api.OneTrackStatBean
import y8.ArrayRes
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo

class SupportedDevicesView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Inflated and attached at construction, so the child views exist before init wires the click
     * listener.
     */
    private val binding = BloodPressureItemBase.inflate(LayoutInflater.from(context), this, true)
    private var supportMap = mutableMapOf<String, String>()
    private var dayUnit: String = "日"
    private var wearList: List<ProductInfo>? = null
    var defaultText: String = ""


    init {
        binding.containerLayout.setOnClickListener { view ->
            openSupportedDevices(context, this@SupportedDevicesView, view)
        }
    }

    companion object {
        @JvmStatic
        fun openSupportedDevices(
            context: Context, view: SupportedDevicesView,
            v: View,
        ) {
            val referrer =
                DynamicBloodPressureFragment.periodLabel
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.3.0.1.40535"),
                "name", "blood_pressure_detail_supported_devices",
                "source",
                referrer
            )
            val intent = Intent(context, SupportedDevicesActivity::class.java)
            val wearList = view.wearList
            // A safe cast: the extra is null if the stored list is not an ArrayList or
            // updateDevices has not run yet.
            intent.putParcelableArrayListExtra("wear_list", wearList as? ArrayList<ProductInfo>)
            // Copying into a HashMap gives the intent a snapshot of the map rather than the live
            // map.
            intent.putExtra("support_list", HashMap(view.supportMap))
            context.startActivity(intent)
        }
    }

    fun updateDevices(latestSupportModule: String, devices: MutableList<DeviceModelInfo>?, list: List<ProductInfo>) {
        this.wearList = list
        supportMap.clear()

        // The list and the cleared map are already updated at this point, so a later tap sends the
        // new list with an empty map.
        if(devices == null){
            binding.footerLayout.visibility = View.GONE
            return
        }

        devices.forEach {
            // A later device with the same moduleInfo overwrites the earlier intro.
            supportMap[it.moduleInfo] = it.intro
        }

        // Only the first matching product is used for the name and the image.
        val filteredProductInfos = list.filter { it.model == latestSupportModule }

        if(filteredProductInfos.isEmpty()){
            binding.footerLayout.visibility = View.GONE
            return
        }else{
            val productInfo = filteredProductInfos.first()

            binding.footerLayout.visibility = View.VISIBLE
            binding.valueView.text = productInfo.productName

            val filter = devices.filter { it.moduleInfo == latestSupportModule }
            if(filter.isNotEmpty()){
                binding.titleView.text = filter.first().intro
                // supportPressureType is treated as 1-based: type 1 reads the first entry of the
                // array.
                binding.unitView.text = getApplication().getStringArray2(ArrayRes.support_pressure_types)[filter.first().supportPressureType-1]
            }

            Glide.with(context)
                .load(productInfo.bigPreview)
                .into(binding.arrowImage)
        }
    }

}
