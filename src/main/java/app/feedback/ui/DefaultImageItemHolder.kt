/*
 * Binds image items in the feedback list. At construction it passes the shared image child view
 * ids to addChildViewIds, and it builds an android.resource URI for the default image drawable.
 */
package app.feedback.ui

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

import app.process.getApplication
import app.ui.recycler.ItemBindingAdapter

import feedback.FeedbackDrawableIds
import feedback.FeedbackViewIds

/** 图片条目的 adapter */
class DefaultImageItemHolder : ItemBindingAdapter<ImageItem>() {
    init {
        addChildViewIds(*FeedbackViewIds.imageChildIds)
    }

    fun getDefaultImageUri(): Uri {
        val resources: Resources = getApplication().resources
        val drawableId = FeedbackDrawableIds.defaultImage
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + resources.getResourcePackageName(drawableId)
                    + '/' + resources.getResourceTypeName(drawableId)
                    + '/' + resources.getResourceEntryName(drawableId)
        )
    }
}
