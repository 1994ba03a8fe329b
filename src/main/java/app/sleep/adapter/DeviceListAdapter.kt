/*
 * Lists devices from a map whose key is the product and whose value is a description line, one row
 * per entry. Rows follow the map's iteration order, and each bind finds its entry by position,
 * then fills in the name, the description and an icon.
 */
package app.sleep.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.process.getApplication
import com.bumptech.glide.Glide
import belvavia.IdRes
import belvavia.LayoutRes
import com.xiaomi.fitness.device.manager.bean.Product

class DeviceListAdapter(private val data: Map<Product, String>) :
    RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DeviceViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_device, parent, false)

        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // elementAt walks the entry set from the start, so each bind takes time linear in the
        // position; the adapter never notifies changes, so positions assume the map keeps its
        // contents.
        val entry = data.entries.elementAt(position)
        holder.deviceName.text = entry.key.productName
        holder.deviceDesc.text = entry.value
        // Uses the small icon and falls back to the big preview only when smallIcon is null.
        val previewImage = entry.key.smallIcon ?: entry.key.bigPreview
        // Glide is given the application context rather than the row's, so the load is not bound
        // to an activity's lifecycle.
        Glide.with(getApplication()).load(previewImage).into(holder.headshot)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var headshot: ImageView
        var deviceName: TextView
        var deviceDesc: TextView


        init {

            headshot = view.findViewById<ImageView>(IdRes.headshot)
            deviceName = view.findViewById<TextView>(IdRes.deviceName)
            deviceDesc = view.findViewById<TextView>(IdRes.deviceDesc)
        }
    }

    companion object
}
