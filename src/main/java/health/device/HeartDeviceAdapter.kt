/*
 * Shows a list of device products in a RecyclerView, one row each, with the product name, an
 * optional alias line and a Glide-loaded image. The outer screen registers an OnItemClickListener
 * and receives the position of the tapped row. Each row is inflated from item_heart_device, and
 * its holder looks up the three views once so later binds can reuse them.
 */
package health.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.process.getApplication
import com.bumptech.glide.Glide
import device.R
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo
import app.view.hide

/**
 * The list is indexed by position in every bind and sizes the adapter through getItemCount.
 */
internal class HeartDeviceAdapter(private val data: List<ProductInfo>) :
    RecyclerView.Adapter<HeartDeviceAdapter.DeviceViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps before then do nothing because
     * of the safe call.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headshot: ImageView = view.findViewById(R.id.headshot)
        val deviceName: TextView = view.findViewById(R.id.deviceName)
        val deviceDesc: TextView = view.findViewById(R.id.deviceDesc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_heart_device, parent, false)
        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.deviceName.text = data[position].productName
        val alias = data[position].alias
        // A null or empty alias hides the description line. Visibility is set back to VISIBLE in
        // the other branch because a recycled holder may have been hidden by an earlier row.
        if (alias != null && alias.length > 0) {
            holder.deviceDesc.text = data[position].alias
            holder.deviceDesc.visibility = View.VISIBLE
        } else {
            holder.deviceDesc.hide()
        }
        // Prefer the big preview, fall back to the small icon
        Glide.with(getApplication())
            .load(data[position].bigPreview ?: data[position].smallIcon)
            .into(holder.headshot)
        // The position in effect at bind time is captured in the lambda and passed to the
        // listener.
        holder.itemView.setOnClickListener { listener?.onItemClick(position) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    companion object
}
