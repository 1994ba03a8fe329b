/*
 * Lists products from a map, one row per entry: the key supplies the name and image, and the value
 * supplies the description. Rows follow the map's iteration order, and data.size gives the row
 * count.
 */
package app.bloodpressure

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.process.getApplication
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo
import app.res.LayoutRes
import app.res.ViewIds
import com.bumptech.glide.Glide

class ProductListAdapter(val data: Map<ProductInfo, String>) :
    RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes.product_list_item, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // 拿到数据
        val currentItem = data.entries.elementAt(position)
        // 设置名字
        holder.nameView.text = currentItem.key.productName

        // 设置描述
        holder.descView.text = currentItem.value

        // 加载图片
        val imgUrl = currentItem.key.smallIcon ?: currentItem.key.bigPreview
        // The image comes from smallIcon, or from bigPreview when smallIcon is null. Glide is
        // given the application context, so the load is not tied to any Activity's lifecycle.
        Glide.with(getApplication()).load(imgUrl).into(holder.headshotView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var headshotView: ImageView = view.findViewById(ViewIds.headshot)
        var nameView: TextView = view.findViewById(ViewIds.deviceName)
        var descView: TextView = view.findViewById(ViewIds.deviceDesc)
    }
}
