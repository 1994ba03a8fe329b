/*
 * Shows a row of exactly seven moon icons spread across the RecyclerView's width. Positions below
 * validDayNum get the lit drawable and the rest get the gray one, so a value of 7 or more lights
 * all of them and 0 or less lights none. Item widths are worked out on every bind from the
 * measured width. Odd positions take the spare pixels, and fractionCarry collects fractional
 * pixels across binds, so widths depend on the order in which rows are bound.
 */
package app.sleep.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.process.getApplication
import app.util2.DimenUtils
import belvavia.DrawableRes
import belvavia.IdRes
import belvavia.LayoutRes

class MoonAdapter(
    private val validDayNum: Int,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<MoonAdapter.MoonViewHolder>() {

    /**
     * Grows by each slot's fractional width on every bind and gives back one pixel when an odd
     * position consumes it. It is never reset.
     */
    private var fractionCarry = 0f


    override fun getItemCount(): Int = 7

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoonAdapter.MoonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_moon, parent, false)
        return MoonAdapter.MoonViewHolder(view)
    }

    override fun onBindViewHolder(holder: MoonAdapter.MoonViewHolder, position: Int) {

        // measuredWidth is 0 before the first measure pass, and then extraPixel clamps to 0 below.
        val rvWidth =
            recyclerView.measuredWidth - recyclerView.paddingRight - recyclerView.paddingLeft
        val moonDpWidth = (rvWidth / 7f)


        var defaultDpWidth = DimenUtils.dpToPx(31.67)

        // Spare pixels per slot. For example, if rvWidth is 700 the slot is 100 px, and if 31.67dp
        // converts to 95 px, extraPixel is 5.
        var extraPixel = moonDpWidth.toInt() - (defaultDpWidth)
        if (extraPixel < 0) {
            extraPixel = 0
        }
        fractionCarry += moonDpWidth - moonDpWidth.toInt()
        // Even positions keep the default width, while odd positions widen by extraPixel*2 plus
        // extraPixel*2/7 with integer division. With extraPixel 5, that is 95 + 10 + 1 = 106.
        if (position % 2 != 0) {
            //计算额外占用像素
            defaultDpWidth = defaultDpWidth + extraPixel * 2 + extraPixel * 2 / 7
        }

        // Only odd positions consume the carry, one pixel at a time. With a fraction of 0.43 per
        // bind, the carry passes 1 at the third bind, but the pixel is taken at the next odd
        // position.
        if (fractionCarry > 1f && position % 2 != 0) {
            fractionCarry -= 1f
            defaultDpWidth += 1
        }
        holder.moonItemView.setItemWidth(defaultDpWidth)

        if (position < validDayNum) {
            AppLogger.logVerbose(
                "SupportedDeviceListAdapter",
                "显示点亮月亮position:$position,validdaynum:$validDayNum"
            )
            holder.moonImage.background =
                getApplication().getDrawable(DrawableRes.ic_moon_light)
        } else {
            AppLogger.logVerbose(
                "SupportedDeviceListAdapter",
                "显示灰月亮position:$position,validdaynum:$validDayNum"
            )
            holder.moonImage.background =
                getApplication().getDrawable(DrawableRes.ic_moon_gray)
        }

    }

    /**
     * Also sets a fixed 34dp height. Reassigning layoutParams makes the view request a new layout.
     */
    fun View.setItemWidth(width: Int) {
        val layoutParams = this.layoutParams
        layoutParams.width = width
        layoutParams.height = DimenUtils.dpToPx(34)
        this.layoutParams = layoutParams
    }


    class MoonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var moonItemView: LinearLayout = view.findViewById(IdRes.moon_item_view)
        val moonImage: ImageView = view.findViewById(IdRes.moon_image)

    }

    companion object

}
