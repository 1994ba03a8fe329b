package com.mi.research.feedback.ui

import android.view.View
import androidx.databinding.ObservableArrayList
import com.mi.research.feedback.request.bean.TagInfo
import com.xiaomi.fitness.baseui.BaseViewModel
import app.feedback.ui.FeedbackRequestHolder
import app.feedback.ui.TagAdapter
import app.feedback.ui.TypesLogger
import app.recycler.holder.LifecycleViewHolder
import ids.BR
import ids.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class FeedbackQuestionViewModel : BaseViewModel<FeedbackRequestHolder>() {

    val tagList = ObservableArrayList<TagInfo>()
    val repository by lazy { TagAdapter() }

    val itemBinding = ItemBinding.of<TagInfo>(OnItemBind { binding, _, item ->
        // tagId 为 13 的是末尾的添加项
        if (item.tagId == 13) {
            binding.set(BR.tagAdd, R.layout.tag_add)
        } else {
            binding.set(BR.tag, R.layout.tag_item)
        }
    })
    /**
     * Every layout other than tag_item, including tag_add, gets TagViewHolderSecond, and the view
     * must be non-null.
     */
    val viewHolderFactory: (View?, Int) -> LifecycleViewHolder<TagInfo> = { view, viewModel ->
        when (viewModel) {
            R.layout.tag_item -> TagAdapter.TagViewHolder(view!!)
            else -> TagAdapter.TagViewHolderSecond(view!!)
        }
    }

    fun loadTags() {
        model.request.fetchFeedbackTags({
            tagList.clear()
            tagList.addAll(it)
            // The tagId 13 entry is appended after each load so the add item always comes after
            // the fetched tags.
            tagList.add(TagInfo(13))
        }, TypesLogger)
    }

}
