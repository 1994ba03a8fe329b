/*
 * Builds a card-style row with a left icon, title, description, subtitle and right icon from an
 * overridable layout. Construction inflates the layout, looks up the views, lets subclasses read
 * extra attributes through parseAttributes, and then applies the card's own attributes. That order
 * matters because every setter dereferences the looked-up views with !!. A layout returned by
 * getLayoutRes therefore has to contain the same view ids.
 */
package com.xiaomi.fitness.widget.view

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.feature.R

open class CardStyleSetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    protected var leftIconView: ImageView? = null
    protected var titleView: TextView? = null
    protected var desView: TextView? = null

    protected var subtitleView: TextView? = null
    protected var rightIconView: ImageView? = null
    var cardRoot_: View? = null

    init {
        // getLayoutRes runs during base construction, so an override must not depend on subclass
        // properties, which are not initialised at that point.
        LayoutInflater.from(context).inflate(getLayoutRes(), this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardStyleSetView)
        initViews()
        parseAttributes(context, attrs, typedArray)
        setValue(typedArray)
        typedArray.recycle()
    }

    /**
     * A hook for subclasses. It is called with the styled array before the array is recycled, and
     * the base class does nothing with it.
     */
    protected open fun parseAttributes(
        context: Context?, attrs: AttributeSet?, defStyleAttr: TypedArray
    ) {
    }

    open fun getLayoutRes(): Int {
        return R.layout.layout_card_style_set
    }

    /**
     * Any call to setBackgroundResource on this view is ignored.
     */
    override fun setBackgroundResource(resId: Int) {
        // no-op
    }

    private fun setValue(typedArray: TypedArray?) {
        typedArray?.let {
            val title = it.getString(R.styleable.CardStyleSetView_cardTitle)
            val des = it.getString(R.styleable.CardStyleSetView_des)
            val subtitle = it.getString(R.styleable.CardStyleSetView_cardSubtitle)
            // The right icon defaults to visible and is only ever hidden here; nothing in this
            // class shows it again.
            it.getBoolean(R.styleable.CardStyleSetView_rightIconVisible, true).let {
                if (!it) {
                    rightIconView!!.visibility = View.GONE
                }
            }
            // A missing leftIcon reference reads as 0, which hides the left icon.
            it.getResourceId(R.styleable.CardStyleSetView_leftIcon, 0).let {
                if (it == 0) {
                    leftIconView!!.visibility = View.GONE
                } else {
                    leftIconView!!.setImageResource(it)
                }
            }
            titleView!!.text = title
            desView!!.text = des
            setSubTitle(subtitle)
        }
    }

    protected fun initViews() {
        leftIconView = findViewById(R.id.iv_card_left_icon)
        titleView = findViewById(R.id.tv_card_title)
        desView = findViewById(R.id.tv_card_des)
        rightIconView = findViewById(R.id.iv_card_right_icon)
        subtitleView = findViewById(R.id.tv_card_subtitle)
        cardRoot_ = findViewById(R.id.card_root)
    }

    /**
     * A resId of 0 hides the icon; any other id shows the icon with that image.
     */
    fun setLeft_(resId: Int) {
        if (resId != 0) {
            leftIconView!!.visibility = View.VISIBLE
            leftIconView!!.setImageResource(resId)
        } else {
            leftIconView!!.visibility = View.GONE
        }
    }

    fun setTitle(title: String?) {
        titleView!!.text = title
    }

    fun setSubTitle(subTitle: String?) {
        if (TextUtils.isEmpty(subTitle)) {
            subtitleView!!.visibility = View.GONE
        } else {
            subtitleView!!.text = subTitle
            subtitleView!!.visibility = View.VISIBLE
        }
    }

    fun setDes(des: String) {
        desView!!.text = des
    }
}
