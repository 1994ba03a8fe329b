/*
 * Lists products in a RecyclerView, one row per map entry, showing the key's name and icon with
 * the value as its description. onCreateViewHolder inflates a row and ProductViewHolder looks up
 * its three views once, then onBindViewHolder fills them for a position. Both the row count and
 * the row order come from the map.
 */
package app.devicelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.process.getApplication
import app.sleep.LayoutIds
import app.sleep.ViewIds
import com.bumptech.glide.Glide
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo

class ProductListAdapter(private val products: Map<ProductInfo, String>) :
    RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var headshot: ImageView = view.findViewById(ViewIds.headshot)
        var deviceName: TextView = view.findViewById(ViewIds.deviceName)
        var deviceDesc: TextView = view.findViewById(ViewIds.deviceDesc)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // elementAt walks the entries from the start on every bind, so row order is the map's
        // iteration order and each bind takes time linear in position.
        val entry = products.entries.elementAt(position)
        holder.deviceName.text = entry.key.productName
        holder.deviceDesc.text = entry.value
        // smallIcon is preferred, and bigPreview is loaded only when smallIcon is null.
        Glide.with(getApplication())
            .load(entry.key.smallIcon ?: entry.key.bigPreview)
            .into(holder.headshot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ProductViewHolder(
            inflater.inflate(
                LayoutIds.deviceListItem,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return products.size
    }

    companion object {
    }
}
