/*
 * Shows the bound wearable whose model equals the current model, together with the intro text
 * listed for that model, and opens SupportedDevicesActivity when the card is tapped. bindDevices
 * stores the bound products and rebuilds a model-to-intro map. The click handler logs a tracking
 * event and hands both collections to the next screen, so a tap before any bind sends a null wear
 * list and an empty map.
 */
package com.mi.zenvetor.sleep.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.mi.zenvetor.sleep.SupportedDevicesActivity
import com.mi.research.project.http.bean.DeviceModelInfo
import app.ui.binding2.MultiViewBinding
import com.xiaomi.fitness.device.manager.bean.Product
import app.sleep.SleepFragment
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack

class SupportedDevicesView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val binding = MultiViewBinding.inflate(LayoutInflater.from(context), this, true)
    var wearList: List<Product>? = null // 已绑定的手环设备
    var supportMap = mutableMapOf<String, String>() // 支持的设备列表, <model,模型文案>

    init {
        binding.apply {
            containerLayout.setOnClickListener { onViewClicked(context, this@SupportedDevicesView, it) }
        }
    }

    fun bindDevices(
        currentModel: String,
        deviceModelInfoList: List<DeviceModelInfo>?,
        productInfoList: List<Product>
    ) {
        this.wearList = productInfoList
        // The map is cleared on every bind. When the model list is null it stays empty and the
        // card is hidden.
        supportMap.clear()
        if (deviceModelInfoList == null) {
            binding.contentLayout.visibility = View.GONE
            return
        }
        deviceModelInfoList.forEach {
            // A repeated moduleInfo keeps the intro of its last entry.
            supportMap[it.moduleInfo] = it.intro
        }
        val currentList = productInfoList.filter { it.model == currentModel }
        if (currentList.isEmpty()) {
            binding.contentLayout.visibility = View.GONE
            return
        }
        // If several bound products share the model, the last one is shown. Likewise the last
        // matching intro wins below, and with no match valueView keeps its previous text.
        val productInfo = currentList.last()
        // 显示设备信息
        binding.contentLayout.visibility = View.VISIBLE
        binding.nameView.text = productInfo.productName

        val modelInfoList = deviceModelInfoList.filter { it.moduleInfo == currentModel }
        if (modelInfoList.isNotEmpty()) {
            binding.valueView.text = modelInfoList.last().intro
        }
        Glide.with(context)
            .load(productInfo.bigPreview)
            .into(binding.iconView)
    }

    private fun onViewClicked(context: Context, supportedView: SupportedDevicesView, view: View?) {
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("click_V3", "1548.2.0.1.40531"),
            "name", "sleep_detail_supported_devices",
            "source", SleepFragment.trackSource)
        val intent = Intent(context, SupportedDevicesActivity::class.java)
        // The safe cast passes only an ArrayList; any other List type, or null, puts null under
        // wear_list.
        intent.putParcelableArrayListExtra("wear_list", supportedView.wearList as? ArrayList<Product>)
        intent.putExtra("support_list", HashMap(supportedView.supportMap))
        context.startActivity(intent)
    }
}
