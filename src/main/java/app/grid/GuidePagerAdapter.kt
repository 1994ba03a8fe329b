/*
 * Builds the onboarding pager. Each page is inflated from one layout and filled with either
 * last-page or first-page text, depending on whether its position is the final one. Its button is
 * routed to an OnGuideActionListener as next or skip. Every instantiated page gets its own row of
 * indicator dots. A single page-change listener on the ViewPager recolours the dots in whichever
 * container was assigned most recently. setOnGuideActionListener must be called before any button
 * is tapped.
 */
package app.grid

import com.mi.healthresearch.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.process.getString2
import androidx.core.content.ContextCompat

class GuidePagerAdapter(
    private val context: Context,
    private val viewPager: ViewPager
) : PagerAdapter() {

    enum class GuidePage {
        GUIDE_FIRST,
        GUIDE_TWO
    }

    /**
     * Only the size of this list is used: it sets the page count and which position counts as
     * last. The enum values themselves never pick content.
     */
    private var pages = listOf(GuidePage.GUIDE_FIRST, GuidePage.GUIDE_TWO)
    private var indicatorContainer: LinearLayout? = null
    /**
     * Stops setupIndicators from registering another page-change listener every time a page is
     * instantiated.
     */
    private var pageChangeListenerAdded = false

    fun setOnGuideActionListener(onClickListener: OnGuideActionListener) {
        this.onClickListener = onClickListener
    }

    private fun onPageButtonClick(
        actionBtn: TextView,
        view: View
    ) {
        // The callback is chosen by comparing the button's current label. The "next" string calls
        // onNext, and any other label, such as the last page's start text, calls onSkip. Changing
        // either label in instantiateItem therefore changes which callback fires.
        if(actionBtn.text == getString2(R.string.guide_next)) {
            onClickListener.onNext()
        } else {
            onClickListener.onSkip()
        }
    }

    /**
     * lateinit, so a button tap before setOnGuideActionListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClickListener: OnGuideActionListener

    interface OnGuideActionListener {
        fun onNext()
        fun onSkip()
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.guide_page, container, false)

        val icon = view.findViewById<ImageView>(R.id.guideIcon)
        val title = view.findViewById<TextView>(R.id.guideTitle)
        val desc = view.findViewById<TextView>(R.id.guideSummary)
        val actionBtn = view.findViewById<TextView>(R.id.guideButton)
        indicatorContainer = view.findViewById(R.id.indicatorLayout)

        // 设置内容
        when (position) {
            // With two pages, position 1 equals pages.size - 1 and gets the last-page texts and
            // drawable. Position 0 falls through to else and gets the first-page ones.
            pages.size - 1 -> {
                actionBtn.text = getString2(R.string.guide_start)
                icon.setBackgroundResource(R.drawable.guide_page_last)
                title.text = getString2(R.string.guide_last_title)
                desc.text = getString2(R.string.guide_last_desc)
            }
            else -> {
                actionBtn.text = getString2(R.string.guide_next)
                icon.setBackgroundResource(R.drawable.guide_page_first)
                title.text = getString2(R.string.guide_first_title)
                desc.text = getString2(R.string.guide_first_desc)
            }
        }

        // 设置按钮点击
        actionBtn.setOnClickListener { onPageButtonClick(actionBtn, it) }

        // The view is attached by hand and returned as the page key, which isViewFromObject and
        // destroyItem depend on. Indicators are then built into this page's own container.
        container.addView(view)
        // 初始化指示器
        setupIndicators(pages.size)
        return view
    }

    private fun setupIndicators(count: Int) {
        // A fresh set of dots is created on each call. Since each inflated page has its own
        // container, each page gets pages.size dots.
        val indicators = Array(count) { ImageView(context) }
        for (i in indicators.indices) {
            indicators[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indicator_normal ))

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // These margins are raw pixels, not dp.
            params.setMargins(5, 0, 8, 0)
            // The !! relies on instantiateItem having just assigned the container from the
            // inflated page.
            indicatorContainer!!.addView(indicators[i], params)
        }
        // 默认选中第一页
        updateIndicators(0)

        // 注册页面变化监听器
        if (!pageChangeListenerAdded) {
            // The flag is set before registering, so later pages skip this block and only one
            // listener is ever attached.
            pageChangeListenerAdded = true
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    // Recolours the dots of the container held at the moment of selection, which
                    // is the page instantiated last.
                    updateIndicators(position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }
            })
        }
    }

    /**
     * Public, but it dereferences indicatorContainer, so calling it before any page is
     * instantiated throws. A position outside 0 until childCount leaves every dot in the normal
     * state.
     */
    fun updateIndicators(position: Int) {
        for (i in 0 until indicatorContainer!!.childCount) {
            val dot = indicatorContainer!!.getChildAt(i) as ImageView
            if (i == position) {
                dot.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indicator_selected))
            } else {
                dot.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indicator_normal))
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the inflated view itself.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
