/*
 * Shows each entry of a product-to-string map as one list row. The product's name and the mapped
 * text go into two text views, and an icon is loaded into the row with Glide. Row order is the
 * map's iteration order, and the adapter reads the map by position on every bind without changing
 * it.
 */
package app.grid

import com.mi.healthresearch.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.fitness.device.manager.bean.Product
import app.process.getApplication
import com.bumptech.glide.Glide

class DeviceListAdapter(val data: Map<Product, String>) :
    RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    companion object {

    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // elementAt walks the entry set from its start, so binding position n steps through n
        // entries before it reaches the row.
        val entry = data.entries.elementAt(position)
        holder.deviceNameView.text = entry.key.productName
        holder.deviceDescView.text = entry.value

        val productInfo = entry.key
        // Prefers smallIcon and falls back to bigPreview, so the model handed to Glide is null
        // when a product has neither.
        val iconUri: String? = productInfo.smallIcon ?: productInfo.bigPreview

        // The load is scoped to the application context, not the row's view or its activity.
        Glide.with(getApplication())
            .load(iconUri)
            .into(holder.headshot)
    }

    /**
     * 创建Item视图
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
        return DeviceViewHolder(view)
    }

    /**
     * 返回列表大小
     */
    override fun getItemCount(): Int {
        return data.size
    }

    class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headshot: ImageView = view.findViewById(R.id.headshot)
        val deviceNameView: TextView = view.findViewById(R.id.deviceName)
        val deviceDescView: TextView = view.findViewById(R.id.deviceDesc)
}
}
