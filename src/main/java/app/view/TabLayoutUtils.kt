/*
 * Extension helpers for View. They throttle clicks by keeping the delay and the last click time in
 * view tags, change visibility only when it differs, set the size through layout params, and look
 * up colors, dimensions and drawables from the view's resources.
 */
package app.view

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import ui.feature.R

/**
 * 点击防抖
 *
 * @return true 可以继续, false 防抖中
 */
private val <T : View> T.isClickBlocked: Boolean
    get() {
        // Returns true when at least triggerDelay ms have passed, or when the clock went
        // backwards. The timestamp is updated on every click, including blocked ones. For example,
        // with a delay of 500 and clicks at 1000, 1300 and 1700: the first passes, the second is
        // blocked (300 ms), and the third is blocked too (400 ms after 1300).
        val currentTime = System.currentTimeMillis()
        val canClick = (currentTime - lastTriggerTime) >= triggerDelay ||
                (lastTriggerTime > currentTime)
        lastTriggerTime = currentTime

        return canClick
    }

/**
 * 扩展属性，用于存储触发延迟
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.trigger_delay) != null) (getTag(R.id.trigger_delay) as Long) else -1
    set(value) {
        setTag(R.id.trigger_delay, value)
    }

/**
 * 扩展属性，用于存储上一次触发的时间
 */
private var <T : View> T.lastTriggerTime: Long
    get() = if (getTag(R.id.trigger_last_time) != null) (getTag(R.id.trigger_last_time) as Long) else 0
    set(value) {
        setTag(R.id.trigger_last_time, value)
    }

fun <T : View> T.clickWithTrigger(delay: Long = 500, block: T.() -> Unit) {
    triggerDelay = delay
    // Replaces any click listener already on the view.
    setOnClickListener {
        if (isClickBlocked) {
            block()
        }
    }
}

/**
 * The property is written only when the value differs.
 */
fun  View.hide(){
    if (visibility != View.GONE)
        visibility = View.GONE
}

fun View.setVisible(vis:Boolean) = if(vis) show() else hide()

fun View.setSize(width: Int, height: Int) {

    // Requires the view to have layout params already, such as after it has been added to a
    // parent.
    val params = layoutParams as ViewGroup.LayoutParams
    params.width = width
    params.height = height
    layoutParams = params
}

fun View.show(){
    if (visibility != View.VISIBLE)
        visibility = View.VISIBLE
}

fun View.getColor(@ColorRes colorRes: Int): Int {
    return ResourcesCompat.getColor(resources, colorRes,null)
}

fun View.getDimen(@DimenRes dimen: Int): Float {
    return resources.getDimension(dimen)
}

fun View.getDrawable(@DrawableRes drawable: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources ,drawable,  null)
}
