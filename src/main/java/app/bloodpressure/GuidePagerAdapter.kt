/*
 * Builds the two onboarding pages of a ViewPager and the row of dots beneath them. instantiateItem
 * inflates one page per position, fills in either the last-page or the earlier-page texts, wires
 * the button and adds the page to the container. It then stores that page's indicator layout and
 * calls setupIndicators, which adds one dot per page and registers a page-change listener that
 * relights the dots through updateIndicators. The button sends onNext or onFinish to
 * onClickListener depending on its text, so setGuideListener must be called before any tap.
 */
package app.bloodpressure

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.process.getString2
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds

/**
 * ViewPager 的adapter，作用是给引导Activity用，动态生成2个独立的页面
 *
 * @param context 用于加载布局和图标的context
 * @param viewPager 用于监听页面切换，同步底部小圆点
 */
class GuidePagerAdapter(
    val context: Context,
    val viewPager: ViewPager) : PagerAdapter() {

    // 引导页，一共2页
    val guidePages = listOf(GuidePage.GUIDE_FIRST, GuidePage.GUIDE_TWO)

    // 底部小圆点所在的布局
    var indicatorLayout: LinearLayout? = null

    /**
     * Being lateinit, this makes onButtonClick throw UninitializedPropertyAccessException if no
     * listener was set.
     */
    lateinit var onClickListener: GuideListener

    /**
     * A page is identified by its root view, which is the object instantiateItem returns.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * 动态填充具体的布局，每个GuidePage对应一个页面
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every position uses the same layout; only the icon and texts set below differ.
        val view = LayoutInflater.from(context).inflate(LayoutRes.guide_page, container, false)

        val iconView = view.findViewById<ImageView>(ViewIds.guideIcon)
        val titleView = view.findViewById<TextView>(ViewIds.guideTitle)
        val summaryView = view.findViewById<TextView>(ViewIds.guideSummary)
        val buttonView = view.findViewById<TextView>(ViewIds.guideButton)
        // This is overwritten on every call, so setupIndicators and later updateIndicators calls
        // act on the most recently instantiated page's layout.
        indicatorLayout = view.findViewById<LinearLayout>(ViewIds.indicatorLayout)

        // With two pages, position 1 is the last and gets the finish texts, while position 0 gets
        // the first-page texts and the next button.
        if (position == guidePages.size - 1) {
            // 最后一页，显示的是完成按钮文字
            buttonView.text = getString2(StringRes.guide_finish)
            iconView.setBackgroundResource(DrawableRes.guide_last_icon)
            titleView.text = getString2(StringRes.guide_last_title)
            summaryView.text = getString2(StringRes.guide_last_summary)
        } else {
            buttonView.text = getString2(StringRes.guide_next)
            iconView.setBackgroundResource(DrawableRes.guide_first_icon)
            titleView.text = getString2(StringRes.guide_first_title)
            summaryView.text = getString2(StringRes.guide_first_summary)
        }

        buttonView.setOnClickListener {
            onButtonClick(buttonView, it)
        }

        // The page is added before setupIndicators runs. The same root view is returned as the key
        // object that isViewFromObject and destroyItem expect.
        container.addView(view)

        setupIndicators(guidePages.size)
        return view
    }

    /**
     * 处理“下一步”和“完成”按钮的点击
     */
    private fun onButtonClick(buttonView: TextView, v: View) {
        // The action is chosen by comparing the button's current text with the guide_next string,
        // so any other text, guide_finish included, ends the guide.
        if (buttonView.text == getString2(StringRes.guide_next)) {
            // “下一步”按钮
            onClickListener.onNext()
        } else {
            onClickListener.onFinish()
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the root view that instantiateItem added to the container.
        container.removeView(obj as View)
    }

    /**
     * Always 2, the size of guidePages.
     */
    override fun getCount() = guidePages.size

    fun setGuideListener(onClickListener: GuideListener) {
        this.onClickListener = onClickListener
    }

    /**
     * 设置底部小圆点，和viewpager滑动同步
     *
     * - 每个页面对应底部一个小圆点
     *
     * @param count viewpager的页数（即GuidePage的总数量）
     */
    fun setupIndicators(count: Int) {
        // Each call creates count new ImageViews and appends them to the stored layout, after any
        // children it already holds.
        val indicators: Array<ImageView?> = arrayOfNulls(count)

        // 初始化小圆点背景图标
        for (i in 0 until count) {
            indicators[i] = ImageView(context)
            indicators[i]!!.setImageDrawable(
                ContextCompat.getDrawable(context, DrawableRes.indicator_normal)
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The margins are in pixels, 5 on the left and 8 on the right, so neighbouring dots
            // sit 13 pixels apart.
            params.setMargins(5, 0, 8, 0)
            // This requires instantiateItem to have set indicatorLayout first, and throws if it is still null.
            indicatorLayout!!.addView(indicators[i], params)
        }

        // With count 2, dot 0 gets indicator_selected and dot 1 gets indicator_normal.
        updateIndicators(0) // 初始长亮第 0 个位置

        // The onPageSelected override relights the dot at the reported position; the other two are left empty.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // 当选中了某个页面，更新对应位置的小点点，实现和页面同步滑动
                updateIndicators(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}
        })
    }

    /**
     * 具体的动态更新小圆点的背景
     * @param current  当前 ViewPager 选中的页面 viewPager.currentItem
     */
    fun updateIndicators(current: Int) {
        // 选中状态要亮，其余的是暗色
        val count = indicatorLayout!!.childCount
        // This walks every child of the stored layout, not just count dots, and only the child
        // whose index equals current gets indicator_selected. A current outside the range leaves
        // all the dots dark.
        for (i in 0 until count) {
            // 拿到一个小圆点的ImageView
            val imageView = indicatorLayout!!.getChildAt(i) as ImageView
            val resId = if (i == current)  {
                // 当前选中位置的小圆点，设置为高亮图标
                DrawableRes.indicator_selected
            } else {
                // 其余位置的小圆点，设置为暗色图标
                DrawableRes.indicator_normal
            }
            imageView.setImageDrawable(ContextCompat.getDrawable(context, resId))
        }
    }


    interface GuideListener {
        fun onNext()
        fun onFinish()
    }

    /**
     * 引导页面类型
     *
     * - 共2个类型。
     *
     * - 右下角的“下一步”、“完成”按钮显示哪个，取决于GuidePage所处的位置
     */
    enum class GuidePage {
        /**
         * Only the number of values is read, through guidePages.size; which texts a page shows
         * depends on its position, not on these values.
         */
        GUIDE_FIRST, GUIDE_TWO
    }
}
