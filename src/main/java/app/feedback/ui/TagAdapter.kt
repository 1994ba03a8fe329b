/*
 * Item binding adapter for TagInfo entries. It declares two view holder classes, and both bind
 * through the same tagItem binding id, so they differ only by class.
 */
package app.feedback.ui

import android.view.View

import androidx.databinding.ViewDataBinding

import app.ui.recycler.ItemBindingAdapter

import com.mi.research.feedback.request.bean.TagInfo

import feedback.FeedbackBindingIds

class TagAdapter : ItemBindingAdapter<TagInfo>() {

    class TagViewHolder(view: View) : app.recycler.holder.BindingViewHolder<ViewDataBinding, TagInfo>(
        FeedbackBindingIds.tagItem, view)

    class TagViewHolderSecond(view: View) : app.recycler.holder.BindingViewHolder<ViewDataBinding, TagInfo>(
        FeedbackBindingIds.tagItem, view)

}
