/*
 * Card that shows the newest supported device model and, when tapped, opens
 * SupportedDevicesActivity with the product list and a model-to-intro map. updateDevices stores
 * both in fields that the click handler reads later, so a tap before any update sends a null list
 * and an empty map.
 */
package com.mi.zenvetor.heart.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.mi.zenvetor.heart.activity.SupportedDevicesActivity
import com.mi.research.project.http.bean.DeviceModelInfo
import com.xiaomi.fitness.device.manager.bean.Product
import heart.databinding.SummaryItemBaseBinding

/**
 * <pre>
 *     desc   : 支持设备视图，点击跳转至支持设备列表页面
 * </pre>
 */
class SupportedDevicesView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: SummaryItemBaseBinding =
        SummaryItemBaseBinding.inflate(LayoutInflater.from(context), this, true)

    private var wearList: List<Product>? = null

    private var supportList: MutableMap<String, String> = mutableMapOf()

    init {
        // The fields are read at tap time, so the latest update is what gets sent.
        binding.rootLayout.setOnClickListener {
            openSupportedDevices(context, this, it)
        }
    }

    fun updateDevices(latestSupportModule: String, modelList: List<DeviceModelInfo>?, list: List<Product>) {
        wearList = list
        // Cleared before the null check, so a null model list leaves an empty map for the next
        // tap.
        supportList.clear()

        if (modelList == null) {
            binding.contentLayout.visibility = GONE
            return
        }

        modelList.forEach {
            // A repeated moduleInfo keeps the intro of its last occurrence.
            supportList[it.moduleInfo] = it.intro
        }

        val filterList = list.filter { it.model == latestSupportModule }
        if (filterList.isEmpty()) {
            binding.contentLayout.visibility = GONE
            return
        }
        val product: Product = filterList.first()

        binding.contentLayout.visibility = VISIBLE
        binding.subtitleText.text = product.productName

        val listFilter = modelList.filter { it.moduleInfo == latestSupportModule }
        // If no intro matches, the title keeps whatever text it had before.
        if (listFilter.isNotEmpty()) {
            with(binding) {
                titleText.text = listFilter.first().intro
            }
        }
        Glide.with(context).load(product.bigPreview).into(binding.arrowImage)
    }

    private fun openSupportedDevices(
        context: Context,
        supportedDevicesView: SupportedDevicesView,
        clickedView: View
    ) {
        val targetActivityClass: Class<*> = SupportedDevicesActivity::class.java
        val intent = Intent(context, targetActivityClass).apply {
            putParcelableArrayListExtra(
                "wear_list", supportedDevicesView.wearList as? ArrayList<Product>
            )
            // Copying into a HashMap gives a Serializable snapshot that later updates do not
            // change.
            putExtra("support_list", HashMap(supportedDevicesView.supportList))
        }
        context.startActivity(intent)
    }
}
