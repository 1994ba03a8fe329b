/*
 * A horizontal row with a start icon, a title, a remind indicator and an end icon, inflated from
 * view_feature_item and set up at construction from styled attributes. The init block reads every
 * attribute first, recycles the array, then applies the values through the same public setters
 * that callers use later. The remind view has two forms: a square dot, shown as its background, or
 * wrap-content text. Each remind setter resets that view's size and visibility for the form it
 * shows. Icons are either set directly or loaded through Coil, with a circle or rounded-corner
 * transformation.
 */
package ui.feature

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Icon
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import app.view.getColor
import app.view.getDimen
import app.view.getDrawable
import app.view.hide
import app.view.setSize
import app.view.setVisible
import app.view.show

open class FeatureItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val startIcon: ImageView
    private val titleView: TextView
    /**
     * Public, unlike the other child views; it shows either the fixed-size dot or the remind text.
     */
    val tvFeatureItemRemind: TextView
    private val endIcon: ImageView

    init {
        // All attributes are copied into locals before recycle(), because a TypedArray can't be
        // read after it is recycled. The defaults are true for endIconVisible, background and
        // remindTextEnable, false for the other flags, and 0 for iconRounded, which means no
        // rounding.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeatureItemView)
        val icon = typedArray.getDrawable(R.styleable.FeatureItemView_icon)
        val iconCircle = typedArray.getBoolean(R.styleable.FeatureItemView_iconCircle, false)
        val iconRounded = typedArray.getFloat(R.styleable.FeatureItemView_iconRounded, 0.0F)
        val title = typedArray.getString(R.styleable.FeatureItemView_title)
        val remind = typedArray.getBoolean(R.styleable.FeatureItemView_remind, false)
        val endIconVisible = typedArray.getBoolean(R.styleable.FeatureItemView_endIconVisible, true)
        val remindColor = typedArray.getColor(
            R.styleable.FeatureItemView_remindColor,
            this.getColor(R.color.feature_item_remind_default
            )
        )
        val remindTextEnable = typedArray.getBoolean(R.styleable.FeatureItemView_remindTextEnable, true)
        val background = typedArray.getBoolean(R.styleable.FeatureItemView_background, true)
        val titleBold = typedArray.getBoolean(R.styleable.FeatureItemView_titleBold, false)
        val remindText = typedArray.getString(R.styleable.FeatureItemView_remindText)
        typedArray.recycle()
        setOrientation(HORIZONTAL)
        setGravity(Gravity.CENTER_VERTICAL)
        // With attachToRoot set to true, inflate returns this layout itself, so the background set
        // below goes on the whole row and findViewById searches the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_feature_item, this, true)
        startIcon = view.findViewById(R.id.iv_feature_item_start_icon)
        titleView = view.findViewById(R.id.tv_feature_item_title)
        tvFeatureItemRemind = view.findViewById(R.id.tv_feature_item_remind)
        endIcon = view.findViewById(R.id.iv_feature_item_more)
        setArrowViewPadding(icon = icon)
        setDrawableIcon(icon, iconCircle, iconRounded)
        setTitle(title)
        setEndIconVisible(endIconVisible)
        if (background) {
            view.setBackgroundResource(R.drawable.feature_item_background)
        }
        setRemindTextEnable(remindTextEnable)
        setTitleBold(titleBold)
        // With remind set and non-empty remindText, the text is shown. With remind set and no
        // text, a dot in remindColor is shown. Without remind, the view is hidden. For example,
        // remind=true with remindText="" gives a dot.
        if (remind) {
            when {
                !remindText.isNullOrEmpty() -> {
                    setRemindText(remindText)
                    setRemindTextEnable(remind)
                }
                else -> {
                    setRemindDotColor(remindColor)
                }
            }
        } else {
            tvFeatureItemRemind.hide()
        }
    }

    fun setArrowViewPadding(
        icon: Drawable? = null, iconRes: Int? = -1, iconDrawable: Icon? = null,
        iconUrl: String? = null
    ) {
        // Intentionally empty.
    }

    /**
     * A null drawable hides the icon. Otherwise iconCircle takes precedence over iconRounded, and
     * iconRounded counts only when it is above 0. For example, iconCircle=false with iconRounded=8
     * gives corners rounded by 8, which Coil reads as pixels.
     */
    fun setDrawableIcon(@Nullable drawable: Drawable?, iconCircle: Boolean, iconRounded: Float) {
        setArrowViewPadding(icon = drawable)
        if (drawable == null) {
            startIcon.hide()
        } else if (iconCircle) {
            setCircleIcon(drawable)
        } else if (iconRounded > 0) {
            setRoundedIcon(drawable, iconRounded)
        } else {
            setIcon(drawable)
        }
    }

    /**
     * Coil loads the drawable into startIcon asynchronously with rounded corners of iconRounded
     * pixels, and the icon is visible only when the drawable is non-null.
     */
    fun setRoundedIcon(@Nullable drawable: Drawable?, iconRounded: Float) {
        setArrowViewPadding(icon = drawable)
        startIcon.setVisible(drawable != null)
        startIcon.let {
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context)
                    .data(drawable)
                    .target(it)
                    .transformations(RoundedCornersTransformation(iconRounded))
                    .build()
            )
        }
    }

    /**
     * Always shows the icon and has Coil load the resource circle-cropped, asynchronously.
     */
    fun setCircleIcon(@DrawableRes resourceId: Int) {
        setArrowViewPadding(iconRes = resourceId)
        startIcon.show()
        startIcon.let {
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context)
                    .data(resourceId)
                    .target(it)
                    .transformations(CircleCropTransformation())
                    .build()
            )
        }
    }

    /**
     * Same circle crop as the resource overload, except that the icon's visibility follows whether
     * the drawable is non-null.
     */
    fun setCircleIcon(@Nullable drawable: Drawable?) {
        setArrowViewPadding(icon = drawable)
        startIcon.setVisible(drawable != null)
        startIcon.let {
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context)
                    .data(drawable)
                    .target(it)
                    .transformations(CircleCropTransformation())
                    .build()
            )
        }
    }

    /**
     * Sets the enabled state on the row and on its four child views. A button added by
     * setEndButton is not included.
     */
    open fun setEnable(enable: Boolean) {
        isEnabled = enable
        endIcon.isEnabled = enable
        startIcon.isEnabled = enable
        tvFeatureItemRemind.isEnabled = enable
        titleView.isEnabled = enable
    }

    /**
     * Detaches endIcon and appends btn as the last child. After this, setEndIconVisible and
     * setEndButtonIcon still act on the detached endIcon, so they no longer change the row. A
     * second call appends another button after the first.
     */
    fun setEndButton(@NonNull btn: View) {
        removeView(endIcon)
        addView(btn)
    }

    /**
     * Sets the resource on startIcon directly, without Coil, and always shows it.
     */
    fun setIcon(@DrawableRes resourceId: Int) {
        setArrowViewPadding(iconRes = resourceId)
        startIcon.show()
        startIcon.setImageResource(resourceId)
    }

    fun setEndIconVisible(visible: Boolean) {
        endIcon.setVisible(visible)
    }

    /**
     * A null drawable hides the icon. Otherwise the drawable is shown directly, without any
     * transformation.
     */
    fun setIcon(@Nullable drawable: Drawable?) {
        setArrowViewPadding(icon = drawable)
        startIcon.setVisible(drawable != null)
        startIcon.setImageDrawable(drawable)
    }

    /**
     * The icon is visible only for a non-empty url, which Coil loads asynchronously without any
     * transformation.
     */
    fun setIcon(@Nullable url: String?) {
        setArrowViewPadding(iconUrl = url)
        startIcon.setVisible(!url.isNullOrEmpty())
        startIcon.let {
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context)
                    .data(url)
                    .target(it)
                    .build()
            )
        }
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setTitle(@StringRes resId: Int) {
        titleView.setText(resId)
    }

    /**
     * Only switches the title to bold. Passing false leaves the current typeface unchanged, so it
     * does not undo an earlier bold.
     */
    fun setTitleBold(bold: Boolean) {
        if (bold) {
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    /**
     * Shows the remind view as a square dot of feature_item_remind_dot_size with res as its
     * background. Any remind text is left as it is.
     */
    fun setRemindDotDrawable(@DrawableRes res: Int) {
        tvFeatureItemRemind.show()
        val size = this.getDimen(R.dimen.feature_item_remind_dot_size).toInt()
        tvFeatureItemRemind.setSize(size, size)
        tvFeatureItemRemind.background = this.getDrawable(res)
    }

    /**
     * Only a GradientDrawable gets tinted to color; any other drawable keeps its own colour. The
     * dimension is truncated by toInt(), so 6.6 px gives a 6 px square.
     */
    fun setRemindDotColor(@ColorInt color: Int) {
        tvFeatureItemRemind.show()
        val drawable = this.getDrawable(R.drawable.feature_item_remind_dot)
        val size = this.getDimen(R.dimen.feature_item_remind_dot_size).toInt()
        tvFeatureItemRemind.setSize(size, size)
        if (drawable is GradientDrawable) {
            drawable.setColor(color)
        }
        tvFeatureItemRemind.background = drawable
    }

    /**
     * Changes only the remind view's enabled state, not its visibility or content.
     */
    fun setRemindTextEnable(enabled: Boolean) {
        tvFeatureItemRemind.isEnabled = enabled
    }

    fun setRemindTextColor(@ColorInt color: Int) {
        tvFeatureItemRemind.setTextColor(color)
    }

    fun setStartIconVisible(visible: Boolean) {
        startIcon.setVisible(visible)
    }

    /**
     * Shows wrap-content text. Unlike the String overload, it leaves any dot background in place.
     */
    fun setRemindText(@StringRes res: Int) {
        tvFeatureItemRemind.show()
        tvFeatureItemRemind.setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tvFeatureItemRemind.setText(res)
    }

    /**
     * Null or empty text hides the view. Otherwise the dot background is cleared first, so it does
     * not stay behind the text, and the view is set to wrap its content.
     */
    fun setRemindText(@Nullable text: String?) {
        if (text.isNullOrEmpty()) {
            tvFeatureItemRemind.hide()
        } else {
            tvFeatureItemRemind.background = null
            tvFeatureItemRemind.show()
            tvFeatureItemRemind.setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tvFeatureItemRemind.text = text
        }
    }

    /**
     * Changes only endIcon's image, not its visibility.
     */
    fun setEndButtonIcon(@DrawableRes iconRes: Int) {
        endIcon.setImageResource(iconRes)
    }

}
