/*
 * Walks the user through a tag tree one screen per level. The root instance loads tags through the
 * view model; tapping a tag with children opens a new instance of this activity carrying the
 * children and the tapped tag as parent. A leaf tag either opens a web page first when hasFaq is
 * set, or goes straight to FeedbackActivity with the parent and leaf labels and ids as extras. A
 * web page result can still lead on to FeedbackActivity.
 */
package com.mi.research.feedback.ui

import android.content.Intent
import android.view.View
import app.feedback.databinding.FeedbackQuestionBinding
import app.log.AppLogger
import app.util2.NetworkUtils
import app.util2.ToastUtils
import app.base2.BaseBindingActivity
import androidx.lifecycle.ViewModelProvider
import app.feedback.ui.FeedbackInjector
import viewmodel.ViewModelFactoryUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.mi.research.feedback.request.bean.TagInfo
import com.xiaomi.fitness.webview.healthwebview.HealthWebViewActivity
import feedback.FeedbackBindingIds
import feedback.FeedbackLayoutIds
import feedback.FeedbackStrings
import feedback.FeedbackThemes

@Route(path = "/feedback/activity/tags")
class FeedbackQuestionActivity : BaseBindingActivity<FeedbackQuestionViewModel, FeedbackQuestionBinding>(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    // Injected from the activity component; view models come from the component's factory.
    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener { (generatedComponent() as FeedbackInjector).inject(this) }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    companion object {
        private const val KEY_INTENT_ITEMS = "key_intent_items"
        private const val KEY_INTENT_PARENT = "key_intent_parent"
        private const val MODULE_ID_FEEDBACK = 644
        private const val TAG = "FeedbackQuestionActivity"
    }

    /**
     * Null on the root instance, so a leaf picked there sends null for selected_type and
     * main_tag_id, which FeedbackActivity reads as no label and id 0.
     */
    private var parentTag: TagInfo? = null

    override fun FeedbackQuestionBinding.onBindingCreated() {
        setTheme(FeedbackThemes.DEFAULT)
        // Taps on the tag with id 13 are ignored; other tags open the next level or, when they
        // have no children, the leaf handling.
        getViewModel().repository.setItemClickListener { item: TagInfo, _: Int, _: View ->
            if (item.tagId == 13) { // hard code
                return@setItemClickListener
            }
            val items = item.tagList
            // A null or empty child list marks the tag as a leaf.
            if (items.isNullOrEmpty()) {
                AppLogger.logVerboseDefault(item.tagContent + " has not sub item list, show detail")
                handleTagClick(item)
            } else {
                val intent = Intent(this@FeedbackQuestionActivity, FeedbackQuestionActivity::class.java)
                intent.putParcelableArrayListExtra(KEY_INTENT_ITEMS, item.tagList)
                // The tapped tag travels whole as a parcelable and becomes parentTag and the title
                // of the next screen.
                intent.putExtra(KEY_INTENT_PARENT, item)
                startActivity(intent)
            }
        }
        val items = intent.getParcelableArrayListExtra<TagInfo>(KEY_INTENT_ITEMS)
        // No items in the intent means this is the root: tags load from the view model. Otherwise
        // the passed children replace whatever tagList held.
        if (items.isNullOrEmpty()) {
            getViewModel().loadTags()
            setTitle(FeedbackStrings.TITLE)
        } else {
            getViewModel().tagList.clear()
            getViewModel().tagList.addAll(items)
            parentTag = intent.getParcelableExtra(KEY_INTENT_PARENT)
            title = parentTag?.tagContent
        }
    }

    private fun startFeedback(tag: TagInfo) {
        val application = application
        // Checked here before launch; FeedbackActivity checks the network again on submit.
        val check = NetworkUtils.isNetworkConnected(application)
        if (!check) {
            ToastUtils.showResToastShort(application, FeedbackStrings.NETWORK_ERROR)
            return
        }
        val intent = Intent()
        // These keys match those read in FeedbackActivity.onCreate; module_id is not read there.
        intent.putExtra("selected_type", parentTag?.tagContent)
        intent.putExtra("showContent_type", tag.tagContent)
        intent.putExtra("main_tag_id", parentTag?.tagId)
        intent.putExtra("sub_tag_id", tag.tagId)
        intent.putExtra("module_id", MODULE_ID_FEEDBACK)
        val mainId = parentTag?.tagId
        val subId = tag.tagId
        AppLogger.logDebug(TAG, "main:$mainId , sub:$subId")
        intent.setClass(this, FeedbackActivity::class.java)
        startActivity(intent)
    }

    private fun handleTagClick(tag: TagInfo) {
        AppLogger.logDebug(TAG, " url = " + tag.tagContent)
        if (tag.hasFaq) {
            openFaqPage(tag)
        } else {
            startFeedback(tag)
        }
    }

    private fun openFaqPage(tag: TagInfo) {
        val url = ""
        AppLogger.logDebug(TAG, " url = $url")
        val intent = Intent(this, HealthWebViewActivity::class.java)
        intent.putExtra("data4", tag.tagContent)
        intent.putExtra("is_title_bar_show", true)
        intent.putExtra("URL", url)
        // Only resultCode 100 goes on; null data or a true result ends here, while a false or
        // missing result opens the feedback screen for this tag.
        startActivityWithCallback(intent) { resultCode, data ->
            if (resultCode != 100) {
                return@startActivityWithCallback
            }
            if (data == null) return@startActivityWithCallback
            if (!data.getBooleanExtra("result", false)) {
                startFeedback(tag)
            }
        }
    }

    override fun getCount() = FeedbackLayoutIds.FEEDBACK_ACTIVITY_QUESTION

    override fun getLayoutId() = FeedbackBindingIds.viewModel
}
