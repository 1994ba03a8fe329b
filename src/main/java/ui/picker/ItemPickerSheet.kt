/*
 * Shows a bottom-sheet dialog with a vertical list of date entries. Tapping an entry reports its
 * position through onSelected and closes the dialog. The entries are supplied later through
 * setItems, which passes them to the adapter created in the constructor.
 */
package ui.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sleep.adapter.SleepDateAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import materialres.MaterialIds
import sleep.research.SleepEvaluateFragment
import belvavia.IdRes
import belvavia.LayoutRes

/**
 * 日期选择 BottomSheet 封装，选中后回调位置并关闭。
 */
final class ItemPickerSheet(context: Context) : BottomSheetDialog(context) {
    var onSelected: ((Int) -> Unit)? = null

    private var adapter: SleepDateAdapter? = null

    init {
        val root = LayoutInflater.from(context).inflate(LayoutRes.itemPickerSheet, null)
        setContentView(root)

        val list = root.findViewById<RecyclerView>(IdRes.itemList)
        list.layoutManager = LinearLayoutManager(list.context)
        adapter = SleepDateAdapter(null).also { list.adapter = it }
        // onSelected is read at the moment of the tap, so it can be set after construction; while
        // it is null, a tap only dismisses the dialog.
        adapter?.setDateListener { position, item ->
            onSelected?.invoke(position)
            dismiss()
        }

        // When the sheet's container view is found, its background is made transparent.
        findViewById<View?>(MaterialIds.bottomSheet)?.apply {
            setBackgroundResource(android.R.color.transparent)
        }
        setCanceledOnTouchOutside(true)
    }

    fun setItems(items: List<SleepEvaluateFragment.BelvaViaEvaluateHeader>?) {
        // A null list is passed straight to the adapter.
        adapter?.setDates(items)
    }
}
