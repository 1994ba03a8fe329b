/*
 * Shows a list of evaluation lines as checkable rows and keeps a single-choice selection in the
 * items' own isChecked flags. Binding sets each row's two check boxes and its background from
 * isChecked. A row click only passes its position and item to the listener; the caller must then
 * call setSelectedPosition to move the check mark, which rebinds every row. getSelectedItem reads
 * the choice back by scanning for a checked item, and a null list behaves as an empty one.
 */
package app.sleep.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import sleep.research.SleepEvaluateFragment
import belvavia.DrawableRes
import belvavia.IdRes
import belvavia.LayoutRes

class CheckItemAdapter(data: List<SleepEvaluateFragment.BelvaViaEvaluateLine>?) :
    RecyclerView.Adapter<CheckItemAdapter.CheckItemViewHolder>() {
    private var items: List<SleepEvaluateFragment.BelvaViaEvaluateLine>? = null
    private var itemClickListener: ((Int, SleepEvaluateFragment.BelvaViaEvaluateLine) -> Unit)? =
        null
    private var clickEnabled = true

    init {
        items = data
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): CheckItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_check, parent, false)
        return CheckItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: CheckItemViewHolder, position: Int) {
        // The !! cannot fail here: a null list gives a count of zero, so no position is ever
        // bound.
        val item: SleepEvaluateFragment.BelvaViaEvaluateLine = items!![position]
        holder.textCheckBox.text = item.evaluateName
        holder.textCheckBox.isChecked = item.isChecked
        holder.checkBox.isChecked = item.isChecked
        if (item.isChecked) {
            holder.contentLayout.setBackgroundResource(DrawableRes.selected)
        } else {
            holder.contentLayout.setBackgroundResource(DrawableRes.normal)
        }
        // The click listener is replaced on every bind, so the position and item it captures are
        // the ones this row is currently showing.
        holder.contentLayout.setOnClickListener {
            if (clickEnabled && itemClickListener != null) {
                itemClickListener!!.invoke(position, item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun setItems(data: List<SleepEvaluateFragment.BelvaViaEvaluateLine>?) {
        items = data
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: ((Int, SleepEvaluateFragment.BelvaViaEvaluateLine) -> Unit)?) {
        this.itemClickListener = listener
    }


    /**
     * Example: with three items and position 1 the flags become false, true, false. A position
     * outside 0 until size unchecks every item, and a null or empty list returns without
     * notifying.
     */
    fun setSelectedPosition(position: Int) {
        if ((items?.size ?: 0) > 0) {
            for ((index, item) in items!!.withIndex()) {
                item.isChecked = index == position
            }
            notifyDataSetChanged()
        }
    }


    /**
     * Returns the first checked item, or null when the list is null or no item is checked.
     */
    fun getSelectedItem(): SleepEvaluateFragment.BelvaViaEvaluateLine? {
        for (item in items ?: return null) {
            if (item.isChecked) {
                return item
            }
        }
        return null
    }


    class CheckItemViewHolder(view: View)  :
        RecyclerView.ViewHolder(view) {
        var checkBox: CheckBox
        var textCheckBox: CheckBox
        var contentLayout: LinearLayout


        init {
            checkBox = view.findViewById<CheckBox>(IdRes.cb_checked)
            textCheckBox = view.findViewById<CheckBox>(IdRes.cb_text)
            contentLayout = view.findViewById<LinearLayout>(IdRes.ll_content)
        }
    }

    companion object
}
