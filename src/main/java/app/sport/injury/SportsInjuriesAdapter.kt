/*
 * Shows sports injury risk records in a RecyclerView, one item_history row each, with the risk
 * level as title, the record date and the number of risk types. Taps and long presses go to an
 * OnGoPageClickListener set after construction.
 */
package app.sport.injury

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import app.process.getString2
import app.res.R
import app.util2.DateUtils

class SportsInjuriesAdapter(allSportInjuriesLimitData: List<SportsInjuriesItem>) :
    RecyclerView.Adapter<SportsInjuriesAdapter.ViewHolder>() {

    private  var allSportInjuriesLimitData2: List<SportsInjuriesItem>?
    private var onGoPageClickListener: OnGoPageClickListener? = null

    init {
        allSportInjuriesLimitData2 = allSportInjuriesLimitData
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Elvis binds tighter than ==, so this reads (riskLevel ?: 0) == 1; levels 1, 2 and 3 map
        // to low, medium and high, and null or any other value, such as 4, falls through to
        // unknown.
        if(allSportInjuriesLimitData2?.get(position)?.riskLevel?:0 == 1){
            viewHolder!!.titleView.setText(getString2(R.string.risk_low))
        }else{
            if(allSportInjuriesLimitData2?.get(position)?.riskLevel?:1 == 2){
                viewHolder!!.titleView.setText(getString2(R.string.risk_medium))
            }else{
                if(allSportInjuriesLimitData2?.get(position)?.riskLevel?:2 == 3){
                    viewHolder!!.titleView.setText(getString2(R.string.risk_high))
                }else{
                    viewHolder!!.titleView.setText(getString2(R.string.risk_unknown))
                }
            }
        }

        allSportInjuriesLimitData2?.get(position)?.dbTime?.let {
            // dbTime is treated as seconds and multiplied by 1000; the 月 and 日 replacements turn
            // text such as 3月5日 into 3/5.
            var dateEm = DateUtils.formatDate(it * 1000)
            dateEm = dateEm.replace("月", "/")
            dateEm = dateEm.replace("日", "")
            viewHolder!!.arrowView.setText(dateEm)
        }

        val riskTypeList = allSportInjuriesLimitData2?.get(position)?.riskTypeList
        // isEmpty() != false is true for both an empty list and a null one, so a record without
        // risk types shows a count of 0.
        if(riskTypeList?.isEmpty() != false ){
            viewHolder!!.contentView.setText("共0项风险")
        }else{
            val itemCount = allSportInjuriesLimitData2?.get(position)?.riskTypeList?.size
            viewHolder!!.contentView.setText("共${itemCount}项风险")
        }

        // Reads the item at the position captured when this row was bound, and passes nulls for
        // onGoPage's other two arguments.
        viewHolder.itemView.setOnClickListener {
            allSportInjuriesLimitData2?.get(position)?.let { item ->
                onGoPageClickListener?.onGoPage(item, null, null)
            }
        }

        viewHolder.itemView.setOnLongClickListener {
            if (allSportInjuriesLimitData2?.get(position) != null) {
                // Returns the listener's answer. With no listener, null == true
                // is false, so the long click is not consumed.
                onGoPageClickListener?.onItemLongClick(position, viewHolder.itemView) == true
            } else {
                false
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        var view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_history,
            viewGroup, false)
        return ViewHolder(view)
    }

    fun setOnGoPageClickListener(onGoPageClickListener: OnGoPageClickListener) {
        this.onGoPageClickListener = onGoPageClickListener
    }

    override fun getItemCount(): Int {
        return allSportInjuriesLimitData2!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView
        var arrowView: TextView
        var contentView: TextView

        /**
         * Looks up the three text views once per holder, so binding does not search the layout
         * again.
         */
        init {
            titleView = itemView.findViewById(R.id.tv_history_item)
            arrowView = itemView.findViewById(R.id.tv_arrow_history_item)
            contentView = itemView.findViewById(R.id.tv_content_history_item)
        }
    }

    interface OnGoPageClickListener {
        fun onGoPage(sportsInjuriesItem: SportsInjuriesItem?, integer: Int?, optionsCompat: ActivityOptions?)
        fun onItemLongClick(position: Int, view: View?): Boolean
    }
}
