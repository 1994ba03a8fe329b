/*
 * Enlarges a view's clickable area through a TouchDelegate set on its parent. It also throttles
 * clicks with one timestamp shared by every caller of isFastClick.
 */
package app.util2

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

object TouchAreaUtils {
    /**
     * 通过TouchDelegate为View扩展可点击区域
     *
     * @param view 要扩展的View
     * @param expandSize 向四周扩展的像素值
     */
    @JvmStatic
    fun expandTouchArea(view: View, expandSize: Int) {
        // 获取父View
        val parentView = view.parent as View
        // 在父View上设置TouchDelegate
        parentView.post { applyTouchDelegate(view, expandSize, parentView) }
    }

    @JvmStatic
    fun applyTouchDelegate(view: View, expandSize: Int, parentView: View) {
        val outRect = Rect()
        // The hit rect is in parent coordinates. Expanding a 100x40 view at (10,20) by 8 gives
        // (2,12)-(118,68).
        view.getHitRect(outRect)
        outRect.top -= expandSize
        outRect.bottom += expandSize
        outRect.left -= expandSize
        outRect.right += expandSize
        parentView.touchDelegate = TouchDelegate(outRect, view)
    }

    var lastClickTime: Long = 0

    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val interval = time - lastClickTime
        // Calls at most 500 ms apart count as too fast. The first call compares against 0 and
        // returns false, and every call updates the timestamp.
        val isClickTooFast = interval <= 500
        lastClickTime = time
        return isClickTooFast
    }
}
