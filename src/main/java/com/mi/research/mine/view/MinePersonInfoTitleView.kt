/*
 * Compound row view that inflates a layout with a left icon, title, subtitle and right icon into
 * itself, then fills those children from the CardStyleSetView styleable attributes. Construction
 * runs in a fixed order: inflate the layout from getLayoutRes, look up the child views, let
 * parseAttributes read extra attributes, and apply title, subtitle and icon visibility from the
 * same TypedArray before recycling it. After construction, setTitle, setSubTitle and
 * setLeftIconRes change the children at runtime, and cardRoot is exposed to callers.
 */
package com.mi.research.mine.view

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.mine.IdRes
import app.mine.LayoutRes
import app.mine.StyleableAttrs

class MinePersonInfoTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var leftIcon: ImageView? = null
    private var title: TextView? = null
    private var rightIcon: ImageView? = null
    private var subTitle: TextView? = null
    var cardRoot: View? = null

    /**
     * initViews must run after inflation and before setValue, because setValue dereferences the
     * child fields with !!, which throws if an id is missing from the inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(getLayoutRes(), this)

        val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.CardStyleSetView)
        initViews()
        parseAttributes(context, attrs, ta)
        setValue(ta)

        // The TypedArray is recycled only after both parseAttributes and setValue have read it, so
        // neither may hold on to it.
        ta.recycle()
    }

    private fun setValue(ta: TypedArray?) {
        ta ?: return

        val titleStr = ta.getString(StyleableAttrs.CardStyleSetView_title)
        val subTitleStr = ta.getString(StyleableAttrs.CardStyleSetView_subTitle)
        // showRightIcon defaults to true, and the right icon is only ever hidden, never shown
        // again, by this class.
        val showRightIcon = ta.getBoolean(StyleableAttrs.CardStyleSetView_showRightIcon, true)
        if (!showRightIcon) {
            rightIcon!!.isVisible = false
        }
        // A leftIcon resource id of 0 means the attribute is absent, so the icon is hidden instead
        // of being set.
        val leftIconRes = ta.getResourceId(StyleableAttrs.CardStyleSetView_leftIcon, 0)
        if (leftIconRes == 0) {
            leftIcon!!.isVisible = false
        } else {
            leftIcon!!.setImageResource(leftIconRes)
        }
        title!!.text = titleStr
        // Going through setSubTitle hides the subtitle when the attribute is missing or empty.
        setSubTitle(subTitleStr)
    }

    open fun parseAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: TypedArray) {
        // No extra attributes by default
    }

    open fun getLayoutRes(): Int {
        return LayoutRes.personInfoTitle
    }

    private fun initViews() {
        leftIcon = findViewById(IdRes.leftIcon)
        title = findViewById(IdRes.title)
        rightIcon = findViewById(IdRes.rightIcon)
        subTitle = findViewById(IdRes.subTitle)
        cardRoot = findViewById(IdRes.cardRoot)
    }

    override fun setBackgroundResource(resid: Int) {
        // Background resource changes are ignored
    }

    fun setTitle(title: String?) {
        this.title!!.text = title
    }

    /**
     * An id of 0 hides the icon, and any other id makes it visible and sets the drawable, which
     * undoes an earlier hide.
     */
    fun setLeftIconRes(res: Int) {
        if (res != 0) {
            leftIcon!!.isVisible = true
            leftIcon!!.setImageResource(res)
        } else {
            leftIcon!!.isVisible = false
        }
    }

    /**
     * Null or empty text hides the subtitle view. For example, setSubTitle("") after
     * setSubTitle("abc") hides it again.
     */
    fun setSubTitle(text: String?) {
        if (TextUtils.isEmpty(text)) {
            subTitle!!.isVisible = false
        } else {
            subTitle!!.text = text
            subTitle!!.isVisible = true
        }
    }
}
