/*
 * Builds a settings row of a start icon, a title, an optional subtitle and a trailing switch, laid
 * out horizontally and centred vertically. The constructor reads the XML attributes, inflates the
 * row into itself, and then passes each value through the same public setters that callers use
 * later. Rounded and circle icons are loaded through Coil requests, while plain and resource icons
 * are set directly on the ImageView.
 */
package com.xiaomi.fitness.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.xiaomi.fitness.widget.button.SwitchButton.OnCheckedChangeCallback
import com.xiaomi.fitness.widget.button.SwitchButton
import app.view.hide
import app.view.setVisible
import app.view.show
import ui.feature.R

open class FeatureItemSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    protected val startIconView: ImageView
    protected val titleView: TextView
    protected val subtitleView: TextView
    protected val switchButton: SwitchButton

    init {
        // Every attribute is copied into a local and the array is recycled before inflation,
        // because the views do not exist yet to receive the values.
        val array = context.obtainStyledAttributes(attrs, R.styleable.FeatureItemSwitchView)
        val drawable = array.getDrawable(R.styleable.FeatureItemSwitchView_icon)
        val isCircle = array.getBoolean(R.styleable.FeatureItemSwitchView_circle, false)
        val radius = array.getFloat(R.styleable.FeatureItemSwitchView_radius, 0f)
        val title = array.getString(R.styleable.FeatureItemSwitchView_title)
        val subtitle = array.getString(R.styleable.FeatureItemSwitchView_subtitle)
        val switch = array.getBoolean(R.styleable.FeatureItemSwitchView_switchChecked, false)
        array.recycle()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // With attachToRoot true, the layout's children are added to this LinearLayout, and the
        // ids below are looked up among them.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_feature_item_switch, this, true)
        startIconView = view.findViewById(R.id.iv_feature_item_start_icon)
        titleView = view.findViewById(R.id.feature_item_title)
        subtitleView = view.findViewById(R.id.tv_feature_item_subtitle)
        switchButton = view.findViewById(R.id.switch_btn)
        updateIcon(drawable, isCircle, radius)
        setTitle(title)
        setSubtitle(subtitle)
        setSwitch(switch)
    }

    /**
     * Picks one icon style by priority: a null drawable hides the view, the circle flag wins over
     * any radius, a positive radius rounds the corners, and anything else is shown as is. For
     * example, circle=true with radius=8 still gives a circle crop.
     */
    private fun updateIcon(drawable: Drawable?, isCircle: Boolean, radius: Float) {
        if (drawable == null) {
            startIconView.hide()
        } else if (isCircle) {
            setCircleIcon(drawable)
        } else if (radius > 0) {
            setRoundedIcon(drawable, radius)
        } else {
            setIcon(drawable)
        }
    }

    /**
     * Visibility follows whether a drawable was passed, and the corners are rounded by the given
     * radius in the Coil request.
     */
    protected fun setRoundedIcon(
        drawable: Drawable?,
        radius: Float,
    ) {
        startIconView.setVisible(drawable != null)
        startIconView.load(drawable) {
            transformations(RoundedCornersTransformation(radius))
        }
    }

    fun setCircleIcon(drawable: Drawable?) {
        startIconView.setVisible(drawable != null)
        startIconView.load(drawable) {
            transformations(CircleCropTransformation())
        }
    }

    fun setIcon(drawable: Drawable?) {
        startIconView.setVisible(drawable != null)
        startIconView.setImageDrawable(drawable)
    }


    /**
     * Null or empty text hides the subtitle. Otherwise the subtitle is shown again before its text
     * is set, which undoes an earlier hide.
     */
    fun setSubtitle(subtitle: String?) {
        if (subtitle.isNullOrEmpty()) {
            subtitleView.hide()
        } else {
            subtitleView.show()
            subtitleView.text = subtitle
        }
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    /**
     * Shows the icon view unconditionally, even when it was hidden because the XML gave no icon.
     */
    fun setIcon(resId: Int) {
        startIconView.show()
        startIconView.setImageResource(resId)
    }

    /**
     * Unlike the String overload, this leaves visibility untouched, so a subtitle hidden by an
     * empty value stays hidden.
     */
    fun setSubtitle(resId: Int) {
        subtitleView.setText(resId)
    }

    fun setCircleIcon(resId: Int) {
        startIconView.show()
        startIconView.load(resId) {
            transformations(CircleCropTransformation())
        }

    }

    fun setOnCheckedChangeCallback(callback: OnCheckedChangeCallback) {
        switchButton.setOnCheckedChangeCallback(callback)
    }

    fun setSwitch(on: Boolean) {
        switchButton.setChecked(on)
    }
}
