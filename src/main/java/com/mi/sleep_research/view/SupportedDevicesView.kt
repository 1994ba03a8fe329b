/*
 * Shows one supported device (name, intro and preview image) and opens a full device list page
 * when tapped. bindDevices stores the product list and rebuilds a model-to-intro map from the
 * support list, and the click handler later reads both to fill the Intent. Display depends on a
 * product whose model equals latestSupportModule; if there is none, or if the support list is
 * null, the content is hidden.
 */
package com.mi.sleep_research.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.mi.research.project.http.bean.DeviceModelInfo
import com.mi.sleep_research.activity.SupportedDevicesActivity
import app.sleep.binding.ListItemBinding
import com.xiaomi.fitness.device.manager.bean.Product

class SupportedDevicesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = ListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The keys are moduleInfo values; when a module appears twice, the later intro overwrites the
     * earlier one.
     */
    private val supportMap = mutableMapOf<String, String>()//键: 设备型号, 值: 简介

    /**
     * wearList is stored on every bind so that a later click can pass it to the next page.
     */
    private var wearList: List<Product>? = null

    init {
        binding.overlayLayout.setOnClickListener {
            openSupportedDevices(context, this, it)
        }
    }

    fun bindDevices(latestSupportModule: String, supportList: List<DeviceModelInfo>?, list: List<Product>) {
        this.wearList = list
        supportMap.clear()
        // 设备列表为null时, 不显示控件
        supportList?: run {
            binding.contentLayout.visibility = GONE
            return
        }
        supportList.forEach { supportMap[it.moduleInfo] = it.intro }// 构造Map, 记录设备与介绍的对应关系

        // 过滤型号与latestSupportModule一致的设备
        val filteredWearList = list.filter { it.model == latestSupportModule }
        // Only the first product whose model matches latestSupportModule is shown.
        if (filteredWearList.isEmpty()) {
            binding.contentLayout.visibility = GONE
        } else {
            // 从过滤结果中取展示的设备
            val productInfo = filteredWearList.first()
            binding.contentLayout.visibility = VISIBLE

            binding.titleText.text = productInfo.productName// 设置设备名
            // 获取module与latestSupportModule匹配的项作为简介
            val filterSupportList = supportList.filter { it.moduleInfo == latestSupportModule }
            // When no intro matches, the subtitle keeps whatever text it already had.
            if (filterSupportList.isNotEmpty()) {
                binding.subtitleText.text = filterSupportList.first().intro
            }

            Glide.with(context)
                .load(productInfo.bigPreview)
                .into(binding.icon)
        }
    }

    companion object {
        // 打开支持设备页面, 将wearList和supportMap放入intent
        fun openSupportedDevices(context: Context, devicesView: SupportedDevicesView, view: View) {
            val intent = Intent(context, SupportedDevicesActivity::class.java)
            // The as? cast yields null when the stored list is not an ArrayList, so the extra is
            // null then.
            intent.putParcelableArrayListExtra("wear_list", devicesView.wearList as? ArrayList<Product>)
            // Copying into a HashMap gives putExtra a Serializable snapshot that later binds
            // cannot change.
            intent.putExtra("support_list", HashMap(devicesView.supportMap))
            context.startActivity(intent)
        }
    }
}
