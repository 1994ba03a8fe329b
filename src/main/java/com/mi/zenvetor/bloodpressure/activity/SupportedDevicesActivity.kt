/*
 * Lists the wearable products that appear both in the caller's product list and in its support
 * map. onCreate reads wear_list and support_list from the Intent. filterDevices pairs each
 * supported model with the first product of that model. ProductListAdapter then shows the
 * resulting map in a vertical list.
 */
package com.mi.zenvetor.bloodpressure.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.bloodpressure.ProductListAdapter
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo
import res.ColorIds
import res.LayoutRes
import res.StringRes
import res.ViewIds

class SupportedDevicesActivity : BaseActivity() {
  var wearList: List<ProductInfo>? = null
  var supportMap: HashMap<String, String>? = null
  private val deviceMap = mutableMapOf<ProductInfo, String>()

  private fun initToolbar() {
    setActionBarSecondaryTitle(getString(StringRes.supported_devices_title))
    setActionBarExpandState(1)
    setActionBarResizable(false)
    setActionBarBackgroundColorRes(ColorIds.supported_devices_background)
  }

  /**
   * For each support entry, the first product whose model equals the key gets the entry's value,
   * and unmatched models are skipped. Example: support {"m1": "a"} with products m1, m1, m2 gives
   * one entry, the first m1 mapped to "a". If either extra is missing, deviceMap stays empty.
   */
  private fun filterDevices() {
    supportMap?.run {
      forEach {
        wearList?.filter { item -> item.model == it.key }
          ?.run {
            if (isNotEmpty()) {
              deviceMap[first()] = it.value
            }
          }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    initToolbar()

    window.statusBarColor = getColor(ColorIds.supported_devices_background)
    wearList = intent.getParcelableArrayListExtra("wear_list")
    // A missing extra, or one that is not a HashMap, becomes null through the as? cast, and no
    // devices are listed.
    supportMap = intent.getSerializableExtra("support_list") as? HashMap<String, String>
    filterDevices()

    val recyclerView: miuix.recyclerview.widget.RecyclerView = findViewById(ViewIds.devicesListRv)
    // filterDevices must run before this line, because the adapter receives deviceMap as it stands
    // now.
    recyclerView.adapter = ProductListAdapter(deviceMap)
    recyclerView.layoutManager = LinearLayoutManager(this)
  }

  override fun getCount(): Int = LayoutRes.activity_supported_devices

  companion object
}
