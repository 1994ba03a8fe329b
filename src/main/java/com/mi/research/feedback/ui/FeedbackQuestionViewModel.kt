/*
 * Keeps the feedback tag list for a data-bound list. loadTags fetches tags through the model's
 * request, replaces the contents of tagList and appends a TagInfo(13) entry. itemBinding then maps
 * each entry to a layout, and viewHolderFactory maps that layout to a view holder.
 */
package com.mi.research.feedback.ui

import android.view.View
import androidx.databinding.ObservableArrayList
import com.mi.research.feedback.request.bean.TagInfo
import com.xiaomi.fitness.baseui.BaseViewModel
import app.feedback.ui.FeedbackRequestHolder
import app.feedback.ui.TagAdapter
import app.feedback.ui.TypesLogger
import app.recycler.holder.LifecycleViewHolder
import binding2.ItemBinder
import binding2.ItemBinding
import feedback.FeedbackBindingIds
import feedback.FeedbackLayoutIds

class FeedbackQuestionViewModel : BaseViewModel<FeedbackRequestHolder>() {

    val tagList = ObservableArrayList<TagInfo>()
    val repository by lazy { TagAdapter() }

    val itemBinding = ItemBinding.of<TagInfo>(ItemBinder { binding, _, item ->
        // tagId 为 13 的是末尾的添加项
        if (item.tagId == 13) {
            binding.set(FeedbackBindingIds.all, FeedbackLayoutIds.FEEDBACK_LAYOUT_ITEM_BOTTOM)
        } else {
            binding.set(FeedbackBindingIds.tagInfo, FeedbackLayoutIds.FEEDBACK_ITEM_APP_QUESTION)
        }
    })
    /**
     * The Int is the layout id chosen by itemBinding. Question items get TagViewHolder, and any
     * other layout, including the trailing tagId 13 entry, gets TagViewHolderSecond. The view must
     * not be null.
     */
    val viewHolderFactory: (View?, Int) -> LifecycleViewHolder<TagInfo> = { view, viewModel ->
        when (viewModel) {
            FeedbackLayoutIds.FEEDBACK_ITEM_APP_QUESTION -> TagAdapter.TagViewHolder(view!!)
            else -> TagAdapter.TagViewHolderSecond(view!!)
        }
    }

    fun loadTags() {
        mModel.mRequest.getFeedbackTags({
            tagList.clear()
            tagList.addAll(it)
            // Appending after addAll keeps the add entry last on every reload.
            tagList.add(TagInfo(13))
        }, TypesLogger)
    }

}
