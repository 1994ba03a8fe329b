/*
 * Singleton decoration that puts a left gap before every item except the one at adapter position
 * 0, for horizontal lists.
 */
package app.feedback.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** 横向排列的 RecyclerView 条目改用这个修饰 */
object ItemSpaceDecoration : RecyclerView.ItemDecoration() {

    private var space: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // 只需要设置最左侧的位置为 0 即可，只支持横向滑动。
        if (position > 0) {
            outRect.left = space
        }
    }

    /**
     * Changes the shared gap for every list using this object and returns the object so calls can
     * be chained.
     */
    fun setSpace(space: Int): RecyclerView.ItemDecoration {
        this.space = space
        return this
    }
}
